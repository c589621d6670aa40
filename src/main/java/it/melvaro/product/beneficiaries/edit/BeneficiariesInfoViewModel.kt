/*
 * View model for the beneficiaries info page. initViewModel injects dependencies through the
 * application component, and as a HeaderUpdater it returns its text field, which starts empty, as
 * the header title.
 */
package it.melvaro.product.beneficiaries.edit

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel

class BeneficiariesInfoViewModel @JvmOverloads constructor(application: Application = Application()) : NavigationViewModel(application),
    HeaderUpdater {
    private var text: String = ""

    override fun initViewModel(){
        ProductAppApplication.getInstance().component.inject(this)
    }

    override fun computeTitle(): String {
        return text
    }
}
