/*
 * Lets other code switch paging gestures off. When swipeEnabled is false, both touch hooks return
 * false without calling the superclass, so the pager neither takes touches from its children nor
 * changes page.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

        /** Boolean to indicate whether swiping is enabled or not.  */
        var swipeEnabled: Boolean = false

        /**
         * {@inheritDoc}
         */
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            // Returning false leaves the touch with the child views.
            return if (this.swipeEnabled) {
                super.onInterceptTouchEvent(event)
            } else {
                false;
            }

        }

        /**
         * {@inheritDoc}
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return if (this.swipeEnabled) {
                super.onTouchEvent(event)
            } else {
               false;
            }
        }

        /**
         * Swiping is on after construction until someone turns it off.
         */
        init {
            // Swiping is enabled by default.
            this.swipeEnabled = true
        }
    }
