package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.showTooltipAt
import it.melvaro.product.viewutils.EditTextUtils
import it.sephiroth.android.library.xtooltip.Tooltip

/**
 * A decorated Edit Text, which can display a tooltip when the user presses on the end (right or left) where an icon can be displayed.
 */
class InputEditTextWithTooltip(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * Adds a tooltip containing a certain string, when the user clicks on a specified side of the Edit Text.
     * @param stringRes The string that will be used as tooltip.
     * @param position The side (right or left) where the user must press to activate the tooltip.
     */
    fun attachTooltip(@StringRes stringRes: Int, position: SwipeSide = SwipeSide.RIGHT) {
        // This replaces any earlier touch listener on this view.
        setOnTouchListener { iconView, event ->
            when (position) {
                SwipeSide.RIGHT -> {
                    // In compoundDrawables, index 2 is the right drawable. The order is left, top,
                    // right, bottom.
                    val drawableRight = 2
                    if (event.action == MotionEvent.ACTION_UP) {
                        val coordinates = intArrayOf(0, 0)
                        iconView.getLocationOnScreen(coordinates)
                        // Only a release over the drawable's width at the end counts. For example,
                        // with the view at screen x 0, width 500 and a 48 px drawable, rawX must
                        // be at least 452.
                        if (event.rawX >= coordinates[0] + width - compoundDrawables[drawableRight].bounds.width()) {
                            ViewUtils.hideKeyboard(this)
                            // The tooltip appears 200 ms after the keyboard hide is requested.
                            postDelayed({
                                context.showTooltipAt(
                                    context.getString(stringRes),
                                    this@InputEditTextWithTooltip,
                                    EditTextUtils.getDrawableEndPoint(this@InputEditTextWithTooltip),
                                    Tooltip.Gravity.LEFT
                                )
                            }, 200L)
                            // The EditText's own handling then sees a cancel instead of an up.
                            // Because the listener returns false, that handling still runs, so the
                            // icon tap is not treated as a normal tap.
                            event.action = MotionEvent.ACTION_CANCEL
                        }
                    }
                }
                SwipeSide.LEFT -> {
                    // Index 0 in compoundDrawables is the left drawable.
                    val drawableLeft = 0
                    if (event.action == MotionEvent.ACTION_UP) {
                        val coordinates = intArrayOf(0, 0)
                        iconView.getLocationOnScreen(coordinates)
                        // With the view at screen x 0 and a 48 px drawable, rawX must be at most
                        // 48.
                        if (event.rawX <= coordinates[0] + compoundDrawables[drawableLeft].bounds.width()) {
                            ViewUtils.hideKeyboard(this)
                            postDelayed({
                                context.showTooltipAt(
                                    context.getString(stringRes),
                                    this@InputEditTextWithTooltip,
                                    EditTextUtils.getDrawableStartPoint(this@InputEditTextWithTooltip),
                                    Tooltip.Gravity.RIGHT
                                )
                            }, 200L)
                            event.action = MotionEvent.ACTION_CANCEL
                        }
                    }
                }
            }
            // Returns false so the EditText still processes every event.
            false
        }
    }
}
