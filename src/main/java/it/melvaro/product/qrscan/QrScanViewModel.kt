/*
 * Supplies the QR scanner screen's title, read once from string resources when the view model is
 * built, and injects its dependencies through the application component in initViewModel.
 */
package it.melvaro.product.qrscan

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

/**
 * ViewModel for the QR scanner screen.
 * */
class QrScanViewModel(application: Application = Application()) : NavigationViewModel(application) {
    private var title = ProductAppApplication.instance.getString(R.string.fragment_qrscan_title)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
