/*
 * Stops an optional CustomViewPager from paging while a pinch zoom is in progress: starting a
 * scale turns swiping off, and reset turns it back on.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import com.jsibbold.zoomage.ZoomageView

open class CustomZoomageImageView(c: Context, atts : AttributeSet) : ZoomageView(c, atts){

        var viewPager : CustomViewPager? = null
        override fun reset(flag: Boolean) {
            viewPager?.swipeEnabled = true
            super.reset(flag)
        }

        override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
           viewPager?.swipeEnabled = false
            return super.onScaleBegin(detector)
        }

    }
