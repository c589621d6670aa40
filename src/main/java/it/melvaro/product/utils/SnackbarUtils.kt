/*
 * Builds Material snackbars from a view and either a string resource or plain text, and gives them
 * one shared look: text on the snackbar_text view capped at four lines and, in the styled
 * variants, coloured with text_emphasis_reverse. The base builders create the snackbar with
 * Snackbar.make, set the line cap and call show() at once. The styled and action helpers call a
 * base builder, then restyle the already shown snackbar and attach an action. makeMessageSnackbar
 * and View.snackbar do the styling without showing, so the caller must call show(). The extension
 * functions and the SnackbarUtils object only forward to the top-level functions, adding default
 * lengths where they differ.
 */
package it.melvaro.product.utils

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

import it.melvaro.product.R

import org.jetbrains.anko.textColorResource

/**
 * The colour is set after makeSnackbar has already called show(), so the snackbar is restyled
 * while it is queued or on screen.
 */
fun makeStyledSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snackbar = makeSnackbar(view, stringRes, length)
    val sbView = snackbar.view
    sbView.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    return snackbar
}

/**
 * With isTop left false, the snackbar keeps its default bottom placement and only the text styling
 * applies.
 */
fun makeTextSnackbarAtTop(view: View, text: String, isTop: Boolean = false, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snackbar = makeTextSnackbar(view, text, length)
    val sbView = snackbar.view
    sbView.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    if(isTop){
        // Snackbar.make attaches to a CoordinatorLayout or a FrameLayout parent, so the view's
        // params are one of these two kinds and each needs its own gravity field.
        if (snackbar.view.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams
            params?.gravity = Gravity.TOP
            // Assigning the params back makes the view request a new layout, so the TOP gravity
            // takes effect.
            snackbar.view.layoutParams = params
        } else {
            val params = snackbar.view.layoutParams as? FrameLayout.LayoutParams
            params?.gravity = Gravity.TOP
            snackbar.view.layoutParams = params
        }
    }
    return snackbar
}

/**
 * Shows an indefinite snackbar that stays until it is dismissed, either by its action or by a tap
 * on its body.
 */
fun makeIndefiniteActionSnackbar(view: View, @StringRes stringRes: Int, @StringRes actionRes: Int, onClickListener: View.OnClickListener): Snackbar{
    val snackbar = makeIndefiniteSnackbar(view, stringRes)
    val sbView = snackbar.view
    sbView.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    snackbar.setAction(actionRes, onClickListener)
    // Without this tap-to-dismiss, an indefinite snackbar with no action click would stay on
    // screen.
    snackbar.view.setOnClickListener { snackbar.dismiss() }
    return snackbar
}

/**
 * length has no default here; rootActionSnackbar supplies LENGTH_LONG when callers leave it out.
 */
fun makeActionSnackbar(view: View, @StringRes stringRes: Int, @StringRes actionRes: Int, onClickListener: View.OnClickListener, length: Int): Snackbar{
    val snackbar = makeSnackbar(view, stringRes, length)
    val sbView = snackbar.view
    sbView.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    snackbar.setAction(actionRes, onClickListener)
    snackbar.view.setOnClickListener { snackbar.dismiss() }
    return snackbar
}

/**
 * Takes literal text and always uses the short default length of makeTextSnackbar.
 */
fun makeTextActionSnackbar(view: View, text: String, @StringRes actionRes: Int, onClickListener: View.OnClickListener): Snackbar{
    val snackbar = makeTextSnackbar(view, text)
    val sbView = snackbar.view
    sbView.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    snackbar.setAction(actionRes, onClickListener)
    snackbar.view.setOnClickListener { snackbar.dismiss() }
    return snackbar
}

/**
 * Only the line cap is set, so the text keeps the default colour; the snackbar is already shown
 * when it is returned.
 */
fun makeIndefiniteSnackbar(view: View, @StringRes stringRes: Int): Snackbar {
    val snackbar = Snackbar.make(view, stringRes, Snackbar.LENGTH_INDEFINITE)
    val sbView = snackbar.view
    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
    textView.maxLines = 4
    snackbar.show()
    return snackbar
}

/**
 * Base builder for resource text: it sets the four-line cap and shows the snackbar before
 * returning, so callers only adjust a visible snackbar.
 */
fun makeSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snackbar = Snackbar.make(view, stringRes, length)
    val sbView = snackbar.view
    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
    textView.maxLines = 4
    snackbar.show()
    return snackbar
}

/**
 * Same as the resource builder, but the text is taken as given, with no resource lookup.
 */
fun makeTextSnackbar(view: View, text: String, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val snackbar = Snackbar.make(view, text, length)
    val sbView = snackbar.view
    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
    textView.maxLines = 4
    snackbar.show()
    return snackbar
}

/**
 * Resolves the id through the view's context and then uses the String overload; an unknown id
 * throws Resources.NotFoundException from getString.
 */
fun makeTextSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
    makeTextSnackbar(view, view.context.getString(stringRes), length)

/**
 * Styled like makeStyledSnackbar, but not shown: the caller shows it.
 */
fun makeMessageSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    // Colour and line cap are applied before any show() call, so the first frame on screen already
    // has the styled text.
    val snackbar = Snackbar.make(view, stringRes, length)
    snackbar.view.findViewById<TextView>(R.id.snackbar_text).apply {
        textColorResource = R.color.text_emphasis_reverse
        maxLines = 4
    }
    return snackbar
}

/**
 * Alias of makeStyledSnackbar, so the snackbar is shown and then recoloured.
 */
fun showSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
    makeStyledSnackbar(view, stringRes, length)

/**
 * Defaults to LENGTH_LONG, while most other helpers here default to LENGTH_SHORT.
 */
fun rootActionSnackbar(view: View, @StringRes stringRes: Int, @StringRes actionRes: Int, onClickListener: View.OnClickListener, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    makeActionSnackbar(view, stringRes, actionRes, onClickListener, length)

/**
 * Without the rename, this extension compiles to makeSnackbar(View, int, int), the same JVM
 * signature as the top-level function in this file. The three-argument call inside resolves to
 * that top-level function.
 */
@JvmName("makeViewSnackbar")
fun View.makeSnackbar(@StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
    makeSnackbar(this, stringRes, length)

/**
 * Not shown: the caller shows it.
 */
fun View.snackbar(@StringRes stringRes: Int, length: Int = Snackbar.LENGTH_LONG): Snackbar =
    makeMessageSnackbar(this, stringRes, length)

/**
 * The helpers of this file called as SnackbarUtils.x(...).
 */
object SnackbarUtils {
    // Each member names the top-level function by its full path, because the bare name inside the
    // object would resolve to the member itself and recurse.
    fun makeStyledSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeStyledSnackbar(view, stringRes, length)
    fun makeTextSnackbarAtTop(view: View, text: String, isTop: Boolean = false, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeTextSnackbarAtTop(view, text, isTop, length)
    fun makeIndefiniteActionSnackbar(view: View, @StringRes stringRes: Int, @StringRes actionRes: Int, onClickListener: View.OnClickListener): Snackbar =
        it.melvaro.product.utils.makeIndefiniteActionSnackbar(view, stringRes, actionRes, onClickListener)
    fun makeActionSnackbar(view: View, @StringRes stringRes: Int, @StringRes actionRes: Int, onClickListener: View.OnClickListener, length: Int): Snackbar =
        it.melvaro.product.utils.makeActionSnackbar(view, stringRes, actionRes, onClickListener, length)
    fun makeSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeSnackbar(view, stringRes, length)
    fun makeTextSnackbar(view: View, text: String, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeTextSnackbar(view, text, length)
    fun makeTextSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeTextSnackbar(view, stringRes, length)
    fun makeMessageSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.makeMessageSnackbar(view, stringRes, length)
    fun showSnackbar(view: View, @StringRes stringRes: Int, length: Int = Snackbar.LENGTH_SHORT): Snackbar =
        it.melvaro.product.utils.showSnackbar(view, stringRes, length)
}

/**
 * Renamed so that it does not clash with the top-level makeTextActionSnackbar(View, String, int,
 * OnClickListener) on the JVM.
 */
@JvmName("makeViewTextActionSnackbar")
fun View.makeTextActionSnackbar(text: String, @StringRes actionRes: Int, onClickListener: View.OnClickListener): Snackbar =
    makeTextActionSnackbar(this, text, actionRes, onClickListener)
