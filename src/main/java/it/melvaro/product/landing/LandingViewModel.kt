/*
 * Backs the landing screen with a fixed title, the stored user profile and PIN validation.
 * userRepository is filled from the app component in initViewModel, so that must run before
 * loadUserProfile. validatePin reports every result to its caller, and it also posts errors to
 * errorLiveData with a retry callback attached.
 */
package it.melvaro.product.landing

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.R
import javax.inject.Inject

class LandingViewModel(application: Application = Application()) :
    NavigationViewModel(application), HeaderUpdater {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Read once from app resources when the view model is built.
     */
    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_landing_title)

    override fun computeTitle(): String {
        return title
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun loadUserProfile() {
        (userRepository.getMeFromDB() as? ProfileApplicationBean)?.let {
            applicationBeanLiveData.value = it
        }
    }

    fun validatePin(onComplete: (any: Any) -> Unit) {
        // The fingerprint-enabled setting is passed along with the request, the loader shows when
        // the request starts and hides when it completes.
        twoFARepository.getValidatePin(settingsRepository.isFingerprintEnabled(), { showLoading() }) {
            hideLoading()
            (it as? ErrorBean)?.let { bean ->
                bean.retryCallback = { validatePin(onComplete) }
                errorLiveData.value = bean
            }
            onComplete.invoke(it)
        }

    }

}
