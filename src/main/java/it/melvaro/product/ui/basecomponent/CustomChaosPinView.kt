/*
 * Shrinks the pin boxes when an exact width is too narrow for them at their starting width, and
 * restores that starting width otherwise.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import com.chaos.view.PinView

class CustomChaosPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PinView(context, attrs, defStyleAttr) {

    /**
     * Captured once at construction, so the width restored in onMeasure is the one the view began
     * with.
     */
    val desireItemWidth = itemWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val desiredWidth =
            desireItemWidth * itemCount + itemSpacing * (itemCount - 1)

        // For example, 6 boxes of width 48 with spacing 8 need 328. With exactly 300 available,
        // each box becomes (300 - 40) / 6 = 43 by integer division.
        if ((widthMode == MeasureSpec.EXACTLY) && (desiredWidth > widthSize)) {
            // Screen too small
            itemWidth = (widthSize - itemSpacing * (itemCount - 1)) / itemCount
        } else {
            itemWidth = desireItemWidth
        }
    }
}
