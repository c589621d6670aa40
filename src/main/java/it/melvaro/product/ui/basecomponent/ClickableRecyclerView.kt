/*
 * Turns a single tap anywhere on the list into a click on the RecyclerView itself, so an
 * OnClickListener set on the list fires. Each touch goes to the gesture detector first and then
 * through normal dispatch, whose result is returned, so scrolling and child touches keep working.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] which can be clicked
 */
class ClickableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, GestureListener())

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return super.dispatchTouchEvent(e)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Fires when the first tap lifts, without waiting to rule out a double tap.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    }

}
