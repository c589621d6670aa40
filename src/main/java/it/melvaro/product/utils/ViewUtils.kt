/*
 * Converts between dp, sp and px, reads a content Uri's display name, shows and hides the soft
 * keyboard, parses HTML into Spanned text and measures the screen and system bars. Most
 * conversions use Resources.getSystem() metrics, which do not depend on any context. The context
 * overloads read the given context's display metrics instead. The extension functions and the
 * ViewUtils object forward to the top-level functions, and @JvmName keeps their JVM signatures
 * apart.
 */
package it.melvaro.product.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * Truncates toward zero: at density 2.75, 10 dp gives 27.5, which becomes 27 px.
 */
fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * At density 2.75, 100 px gives 36.36, which truncates to 36 dp.
 */
fun pxToDpInt(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Float variant, so no rounding happens: at density 2.75, 10f dp gives 27.5f px.
 */
fun dpToPxFloat(dp: Float): Float = (dp * Resources.getSystem().displayMetrics.density)

fun pxToDpFloat(px: Float): Float = (px / Resources.getSystem().displayMetrics.density)

// metodo per ottenere il nome del file tramite l'uri
fun getFileName(context: Context, uri: Uri): String {
    // Stays empty when the query returns null, the column is missing, there are no rows or the
    // stored name is null.
    var result = ""
    val cursor = context.contentResolver.query(uri, null, null, null, null)
    if (cursor != null) {
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // moveToFirst() is false for an empty result, so the name is read only from an existing
        // first row.
        if (nameIndex >= 0 && cursor.moveToFirst()) result = cursor.getString(nameIndex) ?: ""
        cursor.close()
    }
    return result
}

fun toUrl(url: String): String {
    return url
}

//permette di mostrare la tastiera
fun showKeyboard(editText: EditText, context: Context) {
    // Focus comes first so the field is the view that receives the keyboard input.
    editText.requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Uses the view's window token, so any view in the window can close the keyboard, not only the
 * focused field.
 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

//conversione da px a dp senza contesto
fun pxToDpWithContext(context: Context, px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

//conversione da dp a px tramite il contesto
fun dpToPxInt(context: Context, dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

// conversione da html a String
@Suppress("DEPRECATION")
fun fromHtml(string: String, textView: TextView? = null): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // From API 24 on, a given TextView gets an HtmlImageGetter to load img tags; without one,
    // images are not fetched.
    if (textView != null) Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY, HtmlImageGetter(textView), null) else Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
} else Html.fromHtml(string)

// permette di ottenere l'altezza della status bar da codice
fun getStatusBarHeight(activity: Activity): Int {
    val rectangle = Rect()
    val window = activity.window
    // The visible frame excludes areas covered by system bars, so its top is the status bar height
    // while that bar is visible.
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}

/**
 * Returns a Pair with height first and width second, for example 1920 to 1080 on a portrait
 * 1080x1920 display.
 */
fun getScreenSize(context: Context): Pair<Int, Int> {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    return outMetrics.heightPixels to outMetrics.widthPixels
}

fun getNavigationBarHeight(c: Context): Int {
    // Looks up the platform dimen by name; getIdentifier returns 0 when the resource does not
    // exist.
    val resourceId = c.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return (if (resourceId > 0) c.resources.getDimensionPixelSize(resourceId) else 0)
}

/**
 * Uses the system scaledDensity, so the user's font scale is included: 14 sp at scaledDensity 3.0
 * gives 42 px.
 */
fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

// dp to px through the context, rounded as dpToPxInt(context, dp)
fun dpToPx(context: Context, dp: Int): Int = dpToPxInt(context, dp)

/**
 * Renamed because this extension would compile to fromHtml(String, TextView), which clashes with
 * the top-level function.
 */
@JvmName("fromHtmlOf")
fun String.fromHtml(textView: TextView? = null): Spanned = fromHtml(this, textView)

/**
 * Renamed to avoid the JVM clash with getScreenSize(Context).
 */
@JvmName("getScreenSizeOf")
fun Context.getScreenSize(): Pair<Int, Int> = getScreenSize(this)

/**
 * Renamed to avoid the JVM clash with showKeyboard(EditText, Context).
 */
@JvmName("showKeyboardOn")
fun EditText.showKeyboard(context: Context) = showKeyboard(this, context)

/**
 * Same behaviour as View.hideKeyboard, under a name that needs no JVM rename.
 */
fun View.dismissKeyboard() = hideKeyboard(this)

@JvmName("hideKeyboardFrom")
fun View.hideKeyboard() = hideKeyboard(this)

/**
 * The helpers of this file called as ViewUtils.x(...).
 */
object ViewUtils {
    // The calls use full paths so each member reaches the top-level function instead of calling
    // itself.
    fun dpToPxInt(dp: Int): Int = it.melvaro.product.utils.dpToPxInt(dp)
    fun dpToPxInt(context: Context, dp: Int): Int = it.melvaro.product.utils.dpToPxInt(context, dp)
    fun pxToDpInt(px: Int): Int = it.melvaro.product.utils.pxToDpInt(px)
    fun dpToPxFloat(dp: Float): Float = it.melvaro.product.utils.dpToPxFloat(dp)
    fun pxToDpFloat(px: Float): Float = it.melvaro.product.utils.pxToDpFloat(px)
    fun spToPx(sp: Float): Float = it.melvaro.product.utils.spToPx(sp)
    fun pxToDpWithContext(context: Context, px: Int): Int = it.melvaro.product.utils.pxToDpWithContext(context, px)
    fun getFileName(context: Context, uri: Uri): String = it.melvaro.product.utils.getFileName(context, uri)
    fun showKeyboard(editText: EditText, context: Context) = it.melvaro.product.utils.showKeyboard(editText, context)
    fun hideKeyboard(view: View) = it.melvaro.product.utils.hideKeyboard(view)
    fun fromHtml(string: String, textView: TextView? = null): Spanned = it.melvaro.product.utils.fromHtml(string, textView)
    fun getStatusBarHeight(activity: Activity): Int = it.melvaro.product.utils.getStatusBarHeight(activity)
    fun getScreenSize(context: Context): Pair<Int, Int> = it.melvaro.product.utils.getScreenSize(context)
    fun getNavigationBarHeight(c: Context): Int = it.melvaro.product.utils.getNavigationBarHeight(c)
}
