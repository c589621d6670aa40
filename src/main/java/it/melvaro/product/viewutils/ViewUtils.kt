/*
 * Small view helpers for app bar elevation based on a scroll value, inflating a layout into a
 * parent, and setting a height given in dp.
 */
package it.melvaro.product.viewutils

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.state.DefaultToggleFlag
import it.melvaro.product.utils.dpToPx
import it.melvaro.product.utils.dpToPxFloat

/**
 * Sets the app bar elevation to 5dp when next is non-zero and to 0 at zero; nothing happens unless
 * DefaultToggleFlag.flag is set.
 */
fun setAppBarElevation(sv: NestedScrollView?, activity: AppCompatActivity?, next: Int) {
    if (DefaultToggleFlag.flag) {
        // Only need to set elevation on API v21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (next != 0) {
                activity?.findViewById<AppBarLayout>(ViewIds.appbar)?.elevation = dpToPxFloat(5.0f)
            } else {
                activity?.findViewById<AppBarLayout>(ViewIds.appbar)?.elevation = 0.0f
            }
        }
    }
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {

    // With the default attachToRoot of false, the view is returned unattached but takes its layout
    // params from this parent.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun View.setHeight(dpValue : Int) {
    // The view must already have layoutParams; reassigning them below makes the new height take
    // effect.
    val params = this.layoutParams
    params.height = dpToPx(this.context, dpValue)
    this.layoutParams = params
}

fun ViewGroup.inflate2(@LayoutRes layoutRes: Int): View = inflate(layoutRes)

fun ViewGroup.inflate3(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = inflate(layoutRes, attachToRoot)
