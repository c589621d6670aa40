/*
 * Drives the login screen. signIn stores the credentials, posts them while showing a loader, and
 * routes the result either straight to the caller or through the shared action handling. Password
 * recovery clears the stored password before navigating. The form bean and the field validation
 * map are created the first time they are read, then kept in their LiveData.
 */
package it.melvaro.product.login2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoginFlowHelper
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.extensions.getTwoFactorAuthError
import it.melvaro.product.repositories.GuestRepository
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class LoginViewModel(application: Application = Application()) : LoginFlowHelper(application), HeaderUpdater {

    override fun computeTitle(): String {
        return title
    }

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_login_title)

    fun startPasswordRecovery(activity: BaseActivity<*>) {
        // The stored password is cleared before navigation, so the recovery flow does not start
        // with the old password.
        loginRepository.clearPassword()
        goTo(activity, NavigationDestinations.ScreenKey.PASSWORD_RECOVERY_FIRST)
    }

    fun signIn(
        activity: BaseActivity<*>,
        signInApplicationBean: SignInFormApplicationBean,
        onComplete: (Any?) -> Unit
    ) {
        loginRepository.storeCredentialForLogin(signInApplicationBean)
        // show loader here
        loginRepository.postSignIn(
            ::showLoading
        ) { result ->
            hideLoading()
            // When OTP is not enabled and the error carries a two-factor error, the result goes
            // straight to the caller, and checkAction and its retry are skipped.
            if (!loginRepository.isOtpEnabled() && ((result as? ErrorBean)?.getTwoFactorAuthError() != null)) {
                // handle signInResponse for otp
                onComplete(result)
                return@postSignIn
            }
            // The retry calls signIn again with the same activity, form and callback, so the
            // credentials are stored again before they are reposted.
            checkAction(bean = result, retry = { signIn(activity, signInApplicationBean, onComplete) })
            onComplete(result)
        }
    }


    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * The configuration is read from the database on every access and is not cached.
     */
    val configuration: ConfigurationApplicationBean? get() = configurationRepository.getConfigurationFromDb()
    val signInForm: ApplicationBean?
        get() {
            // An empty form with blank values is seeded on first read, so later reads return that
            // same bean.
            if (applicationBeanLiveData.value == null) {
                (applicationBeanLiveData as MutableLiveData<ApplicationBean>).value = SignInFormApplicationBean("", "")
            }
            return applicationBeanLiveData.value
        }


    val username2: String?
        get() = loginRepository.getUsername()


    override val validationMap: Map<Int, InputTextValidation>? get() {
        // The map is built once. The username field must match the fiscal-code regex. The password
        // entry supplies only an error message and no custom validation function.
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                R.id.login_username_text to InputTextValidation(
                    ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code),
                    validationFunction = { charSequence, observableField, s ->
                        InputTextValidation.validateRegex(
                            InputTextValidation.fiscalCodeRegex, charSequence, observableField, s
                        )
                    }
                ),
                R.id.login_password_text to InputTextValidation(
                    ProductAppApplication.instance
                        .getString(R.string.error_edittext_login_password)
                )
            ).toMutableMap()
        }
        return validationStates.value
    }

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var guestRepository: GuestRepository
    lateinit var userPreferences: SecurePreferences
}
