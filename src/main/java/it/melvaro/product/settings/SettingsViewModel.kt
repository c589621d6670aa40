/*
 * Backs the settings screen: it supplies the title, has its repositories injected by the
 * application component, and wraps twoFARepository for PIN validation and for storing QR
 * authorisation. validatePin drives the loading indicator and sends errors to the caller, and most
 * of them also to errorLiveData.
 */
package it.melvaro.product.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.R

class SettingsViewModel constructor(application: Application = Application()) : NavigationViewModel(application) {

    /**
     * Read once from application resources when the view model is built.
     */
    private val title: String = ProductAppApplication.instance.getString(R.string.action_settings)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun saveQrcodeAuth(qrCode: String?) {
        twoFARepository.apply {
            // A null code, or one getQrcode cannot turn into an auth object, stores nothing.
            if (qrCode != null) {
                getQrcode(qrCode)?.let { twoFaQrCodeAuth ->
                    storeQrcodeAuth(twoFaQrCodeAuth)
                }
            }
        }
    }

    fun validatePin(onComplete: (Any) -> Unit) {
        // TOTP init follows whether fingerprint is enabled; loading is hidden before any result is
        // forwarded.
        twoFARepository.getValidatePin(
            initWithTotp = settingsRepository.isFingerprintEnabled(),
            onStart = { showLoading() },
            completion = { result ->
                hideLoading()
                if (result is ErrorBean){
                    onComplete(result)
                    // Set after the caller is notified; retrying reruns validatePin with the same
                    // callback.
                    result.retryCallback = { validatePin(onComplete) }
                    // OTP_AUTH_ERROR is left to the caller's dialog. Other errors also go to
                    // errorLiveData, which must be a MutableLiveData at runtime for this cast.
                    if (!result.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR.code)) { //se è un errore diverso da quello visualizzato nel dialog
                        (errorLiveData as MutableLiveData<Any?>).value = result
                    }
                }else
                    onComplete(result)
            }
        )
    }
}
