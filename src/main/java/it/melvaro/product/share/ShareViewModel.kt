/*
 * Supplies the share screen's header title, which is read once from app resources through the
 * application singleton when the model is built. Dependencies are injected in initViewModel.
 */
package it.melvaro.product.share

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class ShareViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_share_title)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

}
