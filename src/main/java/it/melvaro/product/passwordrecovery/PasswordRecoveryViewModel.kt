/*
 * Backs the password recovery screen. It builds the input validation rules, keeps the request bean
 * in live data, and sends one of three recovery calls through loginRepository depending on the
 * request's recovery type. validationMap stores its rules in validationStates, and validateMap
 * later reads them from there. requestRecovery reads requestBean, which lives in cityResult, and
 * picks a route. Each route's result callback hides loading and hands the result to checkAction
 * with a success lambda and a retry lambda that re-enters requestRecovery. It then forwards any
 * ErrorBean to onError.
 */
package it.melvaro.product.passwordrecovery

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.addressbinding.PasswordRecoveryCopier
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class PasswordRecoveryViewModel(application: Application = Application()) :
    AddressViewModel(application), HeaderUpdater {


    /**
     * Builds the rules only on the first read and stores them in validationStates, so later reads
     * and validateMap work on the same InputTextValidation instances. The fiscal code is checked
     * against a regex, while the subscription number rule takes the constructor's second argument.
     */
    override val validationMap: Map<Int, InputTextValidation>
        get() {
            if (validationStates.value == null) {
                (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                    R.id.password_recovery_fiscal_code to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code),
                        validationFunction = { charSequence, observableField, s ->
                            InputTextValidation.validateRegex(
                                InputTextValidation.fiscalCodeRegex,
                                charSequence,
                                observableField,
                                s
                            )
                        }),
                    R.id.password_recovery_subscription_number to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_edittext_subscription_number),
                        true)
                )
            }
            // Not null here because the branch above fills the value whenever it is missing.
            return validationStates.value!!
        }

    /**
     * The list argument is not read. If validationMap has never been read, validationStates is
     * null, the loop does nothing, and onComplete runs.
     */
    override fun validateMap(
        list: List<Int>?,
        onError: (Int?) -> Unit,
        onComplete: () -> Unit
    ) {
        // value null or all true validation states
        var anyError = false
        var errorId: Int? = null
        // validate() is evaluated before anyError, so later fields are still validated after the
        // first failure, but only the first failing id is kept. Example: with OTP off and both
        // fields invalid, mapOf's insertion order makes the fiscal code the reported id.
        validationStates.value?.forEach { (id, validation) ->
            // The subscription number is skipped when OTP is enabled; only the first invalid field is reported
            if((R.id.password_recovery_subscription_number == id && loginRepository.isOtpEnabled())
                || validation.validate() || anyError) {
                // Nothing
            } else {
                anyError = true
                errorId = id
            }
        }
            // errorId is set whenever anyError is, so onError always receives the id of the first
            // invalid field.
            if (anyError)
                errorId?.let { onError.invoke(it) }
            else
                onComplete.invoke()

    }

    override fun initViewModel() {
        // Fills the injected members from the application component, which is needed before
        // loginRepository is used.
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Read once when the view model is created, so computeTitle returns the same string for its
     * whole lifetime.
     */
    private var title = ProductAppApplication.instance
        .getString(R.string.fragment_password_recovery)

    override fun computeTitle(): String {
        return title
    }

    /**
     *  Delegate for [HeaderUpdater]
     */
    override fun updateHeader(
        headerFragment: DocumentsHeaderFragment?,
        initialTitle: String?,
        initialSubtitle: String?
    ) {
        // Selects HeaderUpdater's default implementation explicitly by naming that supertype.
        super<HeaderUpdater>.updateHeader(
            headerFragment,
            initialTitle,
            initialSubtitle
        )
    }

    override fun updateFullHeader(
        toolbar: DocumentsHeaderFragment?,
        initialTitle: String?,
        initialSubtitle: String?,
        initialExtra: String?
    ) {
        // Same delegation as updateHeader, for the variant with an extra line.
        super<HeaderUpdater>.updateFullHeader(
            toolbar,
            initialTitle,
            initialSubtitle,
            initialExtra
        )
    }

    /**
     * The request bean is kept in cityResult, and its first read creates an empty bean with two
     * empty strings. cityResult must hold this bean type once set, otherwise the cast below
     * throws.
     */
    val requestBean: PasswordRecoveryFirstRequestApplicationBean
        get() {
            if (cityResult.value == null) {
                (cityResult as MutableLiveData<ApplicationBean>).value = PasswordRecoveryFirstRequestApplicationBean("", "")
            }
            return cityResult.value as PasswordRecoveryFirstRequestApplicationBean
        }



    /**
     * By default only onStart does anything, showing loading. The routing checks
     * subscription-number type first; the password type with a null or blank subscription number
     * goes to the OTP call; every other case uses the regular call. Example: PASSWORD with "" goes
     * OTP, while PASSWORD with a filled number goes regular.
     */
    fun requestRecovery(
        onStart: () -> Unit = {
            this.showLoading()
        },
        completion: (PasswordRecoveryFirstApplicationBean) -> Unit = {
        },
        completionOtp: () -> Unit = {
        },

        onError: (error: ErrorBean) -> Unit = {
        }
    ) {
        // Reads the getter once so every branch sends the same instance.
        val requestBean = requestBean

        if (requestBean.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.SUBSCRIPTION_NUMBER.type) {
            requestSubscriptionNumberRecovery(
                requestBean,
                onStart,
                completion,
                completionOtp,
                onError
            )
            return
        }

        if (requestBean.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type
            && requestBean.subscriptionNumber.isNullOrBlank()) {
            requestPasswordRecoveryOtp(requestBean, onStart, completion, completionOtp, onError)
            return
        }

        requestPasswordRecovery(requestBean, onStart, completion, completionOtp, onError)
    }

    private fun requestPasswordRecovery(
        requestBean: PasswordRecoveryFirstRequestApplicationBean,
        onStart: () -> Unit,
        completion: (PasswordRecoveryFirstApplicationBean) -> Unit,
        completionOtp: () -> Unit,
        onError: (error: ErrorBean) -> Unit
    ) {
        // The first lambda runs when the call starts and the trailing lambda receives the result.
        // Loading is hidden before the result is inspected.
        loginRepository.postPasswordRecoveryFirst(
            {
                onStart.invoke()
            }, requestBean
        ) { applicationBean ->
            hideLoading()

            // The retry lambda restarts from requestRecovery rather than this method, so it
            // re-reads requestBean and may take a different route if the bean changed.
            checkAction(
                applicationBeanLiveData,
                applicationBean, {
                    if (it is PasswordRecoveryFirstApplicationBean) {
                        // Copies the response into the shared request bean before completion, so
                        // later steps and retries see the updated data.
                        PasswordRecoveryCopier.copyFromFirst(it, requestBean)
                        completion.invoke(it)
                    }
                },
                {
                    requestRecovery(
                        onStart,
                        completion,
                        completionOtp,
                        onError
                    )
                }
            )

            // onError is invoked after checkAction has handled the same bean.
            if (applicationBean is ErrorBean)
                onError.invoke(applicationBean)
        }
    }


    private fun requestPasswordRecoveryOtp(
        requestBean: PasswordRecoveryFirstRequestApplicationBean,
        onStart: () -> Unit,
        completion: (PasswordRecoveryFirstApplicationBean) -> Unit,
        completionOtp: () -> Unit,
        onError: (error: ErrorBean) -> Unit
    ) {
        loginRepository.postPasswordRecoveryFirstOtp(
            {
                onStart.invoke()
            }, requestBean
        ) { applicationBean ->
            hideLoading()

            // With OTP enabled, either of the two auth error codes gets a user-not-found message.
            // The message is replaced before checkAction, so every reader of the bean sees the new
            // text.
            if (applicationBean is ErrorBean && loginRepository.isOtpEnabled()) {
                if (applicationBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.PASSWORD_RECOVERY_AUTH_ERROR1.code)
                    || applicationBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.PASSWORD_RECOVERY_AUTH_ERROR2.code)) {
                    applicationBean.message =
                        ProductAppApplication.instance.getString(R.string.error_user_not_found_otp)
                }
            }

            checkAction(
                applicationBeanLiveData,
                applicationBean,
                {
                    // On this route success is DefaultBean.OK, not a response bean. completion is
                    // never called here, and completionOtp runs only while OTP is enabled.
                    if (it == DefaultBean.OK && loginRepository.isOtpEnabled()) {
                        completionOtp()
                    }
                },
                {
                    requestRecovery(
                        onStart,
                        completion,
                        completionOtp,
                        onError
                    )
                }
            )

            if (applicationBean is ErrorBean)
                onError.invoke(applicationBean)
        }
    }

    private fun requestSubscriptionNumberRecovery(
        requestBean: PasswordRecoveryFirstRequestApplicationBean,
        onStart: () -> Unit,
        completion: (PasswordRecoveryFirstApplicationBean) -> Unit,
        completionOtp: () -> Unit,
        onError: (error: ErrorBean) -> Unit
    ) {
        // Same handling as requestPasswordRecovery, through the repository's subscription-number
        // endpoint.
        loginRepository.postSubscrptionNumberRecoveryFirst(
            {
                onStart.invoke()
            }, requestBean
        ) { applicationBean ->
            hideLoading()

            checkAction(
                applicationBeanLiveData,
                applicationBean, {
                    if (it is PasswordRecoveryFirstApplicationBean) {
                        PasswordRecoveryCopier.copyFromFirst(it, requestBean)
                        completion.invoke(it)
                    }
                },
                {
                    requestRecovery(
                        onStart,
                        completion,
                        completionOtp,
                        onError
                    )
                }
            )

            if (applicationBean is ErrorBean)
                onError.invoke(applicationBean)
        }
    }

}
