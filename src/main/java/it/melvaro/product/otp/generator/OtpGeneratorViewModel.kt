/*
 * Supplies the one-time-code sheet's header title and, on init, injects its dependencies through
 * the application component.
 */
package it.melvaro.product.otp.generator

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class OtpGeneratorViewModel(application: Application = Application()) :
        NavigationViewModel(application),
        HeaderUpdater {

    /**
     * Read from the resources once, when the view model is built, so the title does not follow
     * later resource changes.
     */
    private var title: String = ProductAppApplication.instance.getString(R.string.twofa_operation_generate_otp)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
