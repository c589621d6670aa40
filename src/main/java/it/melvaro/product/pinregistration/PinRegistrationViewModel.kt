/*
 * Holds the parsed QR code shared with the fragment and sends the device registration through
 * twoFARepository, built from the code's command id and string. A loading indicator is shown while
 * the request runs. When the request completes, the callback hides loading and passes the result
 * to checkAction with a retry that repeats the same registration. It then hands the result to the
 * caller. The view model also stores the PIN and fingerprint seed.
 */
package it.melvaro.product.pinregistration

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoginFlowHelper
import it.melvaro.product.bean.application.ABQrCodeParsed
import it.melvaro.product.bean.application.request.ABRegDeviceRequest
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

/**
 * ViewModel for the [PinRegistrationFragment] screen.
 */
class PinRegistrationViewModel(application: Application = Application()) : LoginFlowHelper(application), HeaderUpdater {

    /**
     * Read once at construction from the application instance and returned unchanged by
     * computeTitle.
     */
    private var title: String =  ProductAppApplication.instance.getString(
        R.string.fragment_pin_registration)

    /**
     * This screen supplies no input validation map.
     */
    override val validationMap: Map<Int, InputTextValidation>?
        get() = null

    val qrCodeLiveData: LiveData<ABQrCodeParsed> = MutableLiveData()


    override fun computeTitle() = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun registerDevice(onComplete: (Any) -> Unit) {
        // Does nothing when no QR code has been set; the first lambda shows the loading indicator.
        qrCodeLiveData.value?.run {
            twoFARepository.postDeviceRegistration( {
                    showLoading()
                }, ABRegDeviceRequest(commandId), qrcodeString, RegistrationCallback(onComplete)
            )
        }
    }

    /**
     * onComplete runs after checkAction for every result, errors included.
     */
    private inner class RegistrationCallback(private val onComplete: (Any) -> Unit) : (Any) -> Unit {
        override fun invoke(qrCodeResult: Any) {
            hideLoading()
            checkAction(
                bean = qrCodeResult,
                retry = RegistrationRetry()
            )
            onComplete(qrCodeResult)
        }

        /**
         * A retry reads qrCodeLiveData again and reuses the original onComplete.
         */
        private inner class RegistrationRetry : () -> Unit {
            override fun invoke() {
                registerDevice(onComplete)
            }
        }
    }

    fun saveQrCodePin(seed: String, pin: String) {
        twoFARepository.storeQrcode(seed, pin)
    }

    fun storeAuthSeed(seed: String) {
        // The preference is switched only when it is not already enabled, so an enabled setting is
        // never toggled off.
        if(!settingsRepository.isFingerprintEnabled())
            settingsRepository.switchBooleanPreference("fingerprint")
        twoFARepository.storeQrcodeAuth(seed)
    }
}
