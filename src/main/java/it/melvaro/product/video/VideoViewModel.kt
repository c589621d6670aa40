/*
 * A full-screen view model whose title is the video fragment string. That string is read once at
 * construction from the application instance, and initialization injects the view model through
 * the application component.
 */
package it.melvaro.product.video

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ui.activities.fullscreen.FullscreenViewModel
import it.melvaro.product.R

class VideoViewModel(application: Application = Application()) : FullscreenViewModel(application) {

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_video)
    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
