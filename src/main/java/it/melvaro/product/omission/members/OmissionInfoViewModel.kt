/*
 * View model behind the omission info screen; its header title is a private text field that starts
 * empty and is never reassigned here, and initialisation injects its dependencies through the
 * application component.
 */
package it.melvaro.product.omission.members

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel

class OmissionInfoViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {
    private var text: String = ""
    override fun computeTitle(): String {
        return text
    }

    override fun initViewModel() {
        ProductAppApplication.getInstance().component.inject(this)
    }
}
