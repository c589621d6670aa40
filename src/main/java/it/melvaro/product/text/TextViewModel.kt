/*
 * A navigation view model whose title is its text field, empty from construction. Its
 * initialization injects it through the application component.
 */
package it.melvaro.product.text

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel

class TextViewModel(application: Application = Application()) : NavigationViewModel(application) {

  private var text = ""

  override fun computeTitle(): String = text

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
