/*
 * Drives the OTP registration form: it validates the input fields, keeps the request data, sends
 * the registration and handles its result. The validation map and the request bean are both built
 * on first read and stored in LiveData. Those LiveData holders, and loginRepository, are not
 * declared here. validateMap checks only the fields that apply to the chosen OTP channel and to
 * whether credentials are already stored. It then saves the credentials and calls onComplete.
 * performRegistration posts the request bean through loginRepository. LoginResultCallback then
 * stores the result or handles the error, and offers a retry through checkAction.
 */
package it.melvaro.product.otpregistration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.R
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoginFlowHelper
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.getOtpError
import it.melvaro.product.operation.detail.createEmailComparisonValidation
import it.melvaro.product.operation.detail.createEmailValidation
import it.melvaro.product.operation.detail.createPhoneComparisonValidation
import it.melvaro.product.operation.detail.createPhoneValidation
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.utils.ResponseCode

class OtpRegistrationViewModel(application: Application = Application()) : LoginFlowHelper(application), HeaderUpdater {

    override fun openEditPasswordScreen(activity: BaseActivity<*>) {
        goTo(activity, NavigationDestinations.ScreenKey.LOGIN_EDIT_PASSWORD, false)
    }

    override fun computeTitle(): String {
        return title
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Read once from a string resource when the object is built; computeTitle returns this same
     * string every time.
     */
    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_otp_registration)

    /**
     * A no-op handler, passed to checkAction as the handler for a bean result.
     */
    private class EmptyBeanHandler : (ApplicationBean) -> Unit {
        override fun invoke(bean: ApplicationBean) {
        }
    }

    /**
     * The map is built only while validationStates is empty, so later reads return the same
     * validation objects and their state. Each confirm field gets the matching base validation, so
     * its check compares against the value of the first field. The username field is checked
     * against the fiscal code regex.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        if (validationStates.value == null) {
            val phoneValidation = createPhoneValidation(this, false)
            val emailValidation = createEmailValidation(this, false)

            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                R.id.otp_registration_username_text to InputTextValidation(
                    ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code),
                    validationFunction = { charSequence, observableField, s ->
                        InputTextValidation.validateRegex(InputTextValidation.fiscalCodeRegex, charSequence, observableField, s)
                    }),
                R.id.otp_registration_password_text to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_login_password)),
                R.id.otp_registration_email_text to emailValidation,
                R.id.otp_registration_email_text_confirm to createEmailComparisonValidation(this, emailValidation, false),
                R.id.otp_registration_sms_text to phoneValidation,
                R.id.otp_registration_sms_text_confirm to createPhoneComparisonValidation(this, phoneValidation, false),
            ).toMutableMap()
        }
        return validationStates.value
    }

    fun hasMissingCredentials(): Boolean {
        // Credentials count as missing if either the stored username or the stored password is
        // null.
        return loginRepository.getUsername() == null || loginRepository.password == null
    }

    // Fields of the channel not chosen are skipped; credential fields only count when none are stored.
    override fun validateMap(list: List<Int>?,
                             onError: (Int?) -> Unit,
                             onComplete: () -> Unit) {
        // Read once, so both the field filter below and the credential save after it use the same
        // answer.
        val missingCredentials = hasMissingCredentials()
        val requestBean = requestBean as OtpRegistrationRequestApplicationBean
        // The two branches differ only in the username and password fields, which are checked only
        // when no credentials are stored. any stops at the first failing field, so onError fires
        // at most once, with that field's id in map order.
        val validationFailed = if (missingCredentials) {
            validationStates.value?.asSequence()?.any { (int, validation) ->
                if ((requestBean.otpChannel == OtpRegistrationRequestApplicationBean.Companion.OtpChannel.EMAIL.channel) && (int == R.id.otp_registration_sms_text || int == R.id.otp_registration_sms_text_confirm)) {
                    return@any false
                }
                if (requestBean.otpChannel == OtpRegistrationRequestApplicationBean.Companion.OtpChannel.SMS.channel) {
                    if ((int == R.id.otp_registration_email_text || int == R.id.otp_registration_email_text_confirm)) {
                        return@any false
                    }
                }
                if (!validation.validate()) {
                    onError(int)
                    return@any true
                }
                return@any false
            } ?: false
        } else {
            validationStates.value?.asSequence()?.any { (int, validation) ->
                if ((int == R.id.otp_registration_username_text || int == R.id.otp_registration_password_text)) {
                    return@any false
                }

                if ((requestBean.otpChannel == OtpRegistrationRequestApplicationBean.Companion.OtpChannel.EMAIL.channel) && (int == R.id.otp_registration_sms_text || int == R.id.otp_registration_sms_text_confirm)) {
                    return@any false
                }
                if (requestBean.otpChannel == OtpRegistrationRequestApplicationBean.Companion.OtpChannel.SMS.channel) {
                    if ((int == R.id.otp_registration_email_text || int == R.id.otp_registration_email_text_confirm)) {
                        return@any false
                    }
                }
                if (!validation.validate()) {
                    onError(int)
                    return@any true
                }
                return@any false
            } ?: false
        }
        if (!validationFailed) {
            val user = requestBean.user
            val password = requestBean.password
            // Blank or null values count as absent.
            val userExist = user != null && user.isNotBlank()
            val passwordExist = password != null && password.isNotBlank()

            // Credentials are saved when none are stored, or when both fields hold text. With
            // stored credentials and user "", nothing is saved, but onComplete still runs.
            if (missingCredentials || userExist && passwordExist) {
                loginRepository.storeCredentialForLogin(SignInFormApplicationBean(requestBean.user, requestBean.password))
            }
            onComplete()
        }
    }

    val requestBean: ApplicationBean?
        get() {
            // First read creates a request with the EMAIL channel and empty strings; later reads
            // return whatever the LiveData holds.
            if (applicationBeanLiveData.value == null) {
                (applicationBeanLiveData as MutableLiveData<ApplicationBean>).value = OtpRegistrationRequestApplicationBean(
                    "",
                    "",
                    OtpRegistrationRequestApplicationBean.Companion.OtpChannel.EMAIL.channel,
                    "",
                    "",
                    "",
                    ""
                )
            }
            return applicationBeanLiveData.value
        }

    fun performRegistration(onStart: () -> Unit,
                            onError: (ErrorBean) -> Unit,
                            onComplete: (SignInApplicationBean) -> Unit) {
        // onStart is passed both to the repository and to the callback, so a retry can start the
        // same flow again.
        loginRepository.postOtpRegistration(onStart, requestBean as OtpRegistrationRequestApplicationBean,
            LoginResultCallback(onComplete, onError, onStart))
    }

    private inner class LoginResultCallback constructor(private val onComplete: (SignInApplicationBean) -> Unit,
                                                        private val onError: (ErrorBean) -> Unit,
                                                        private val onStart: () -> Unit) : (Any) -> Unit {
        override fun invoke(bean: Any) {
            if (bean is SignInApplicationBean) {
                (applicationBeanLiveData as MutableLiveData<ApplicationBean?>).value = bean
                loginRepository.storeCredentialAfterLogin(bean)
                onComplete(bean)
            } else if (bean is ErrorBean) {
                // Unauthorized errors get ACTION.NONE before they reach onError and checkAction.
                if (bean.code == ResponseCode.UNAUTHORIZED.code) {
                    bean.action = ErrorBean.Companion.ACTION.NONE
                }
                // The stored password is cleared unless the error carries an OTP-specific error.
                if (bean.getOtpError() == null) {
                    loginRepository.clearPassword()
                }
                onError(bean)
            }
            // Runs after both success and error. RetryRegistrationAction is the action checkAction
            // can run to repeat the request.
            checkAction(applicationBeanLiveData, bean, EmptyBeanHandler(), RetryRegistrationAction())
        }

        private inner class RetryRegistrationAction : () -> Unit {

            override fun invoke() {
                // Repeats the registration with the same three callbacks, so a retry reports to
                // the same caller.
                performRegistration(onStart, onError, onComplete)
            }
        }

    }

}
