/*
 * Supplies the privacy dialog's title from string resources and injects dependencies through the
 * application component, inheriting everything else from PrivacyViewModel.
 */
package it.melvaro.product.privacy

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.PrivacyViewModel
import it.melvaro.product.R

class PrivacyDialogViewModel(application: Application = Application()) : PrivacyViewModel(application) {

    override fun computeTitle(): String = ProductAppApplication.instance.getString(R.string.privacy_dialog_title)

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
