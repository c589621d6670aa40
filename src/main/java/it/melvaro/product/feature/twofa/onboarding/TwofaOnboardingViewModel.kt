package it.melvaro.product.feature.twofa.onboarding

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class TwofaOnboardingViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

  override fun computeTitle(): String? {
    return title
  }

  override fun initViewModel() {
    ProductAppApplication.instance.component.inject(this)
  }

  override fun updateHeader(headerFragment: DocumentsHeaderFragment?, key: String?, title: String?) {
    super<HeaderUpdater>.updateHeader(headerFragment, key, title)
  }

  override fun updateFullHeader(headerFragment: DocumentsHeaderFragment?, text: String?, helpUrl: String?, title: String?) {
    super<HeaderUpdater>.updateFullHeader(headerFragment, text, helpUrl, title)
  }

  /**
   * Resolved once, when the view model is constructed.
   */
  private val title: String = ProductAppApplication.instance.getString(R.string.fragment_twofa_onboarding)

  fun requestQrCode(completion: (Any) -> Unit) {
    twoFARepository.getQrCode(
            {
              showLoading()
            },
            {
              // checkAction may re-issue the whole request with the same completion; completion
              // and hideLoading still run for this response either way.
              checkAction(response = it) {
                requestQrCode(completion)
              }
              completion(it)
              hideLoading()
            }
    )
  }
}
