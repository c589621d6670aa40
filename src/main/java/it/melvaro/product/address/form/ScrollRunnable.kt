/*
 * Runnable posted by LazyFragment.loadData that sets the host activity's app bar elevation from
 * the scroll view's current vertical offset.
 */
package it.melvaro.product.address.form

import androidx.core.widget.NestedScrollView
import it.melvaro.product.viewutils.setAppBarElevation

class ScrollRunnable(private val view: NestedScrollView,
                     private val fragment: LazyFragment<*>) : Runnable {

    override fun run() {
        val activity = fragment.activity
        setAppBarElevation(view, activity as? BaseActivity<*>, view.scrollY)
    }
}
