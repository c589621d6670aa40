/*
 * Backs the second step of a recovery flow. The bean from the first step is mapped into a
 * second-step request and stored in cityResult. From that request's recovery type it derives the
 * screen title, a document-upload request and the upload endpoint. Email and sms validators are
 * built on first read from the request's current values, and setEditable can clear those values
 * and install regex validators. requestPasswordRecoverySecond posts the request, hands each
 * response to checkAction with a retry that re-sends the same request, and forwards error beans to
 * onError. updateApplication has to run first; until then request is null and every member built
 * on it sees nothing.
 */
package it.melvaro.product.passwordrecovery

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.extensions.toApplicationBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.state.ProductEnvironmentVariables
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class PasswordRecoverySecondViewModel(application: Application = Application()) :
    AddressViewModel(application),
    HeaderUpdater {

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_password_recovery)
    /**
     * Null whenever cityResult is empty or holds a bean of another type, which is why every reader
     * below uses safe calls.
     */
    val request get() = (cityResult.value as? ABPasswordRecoverySecondRequest)
    val recoveryType get() = request?.recoveryType

    override fun getTitle(): LiveData<String> {
        // Every type other than PASSWORD, including a null request, picks the
        // subscription-recovery title. The result is pushed into titleLiveData on each call.
        titleLiveData.value = if (recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type)
            ProductAppApplication.instance.getString(R.string.fragment_password_recovery)
        else ProductAppApplication.instance.getString(R.string.fragment_subscription_recovery)

        return titleLiveData
    }

    /**
     * Always the password-recovery string captured at construction, unlike getTitle, which depends
     * on recoveryType.
     */
    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override val validationMap: Map<Int, InputTextValidation>? get() {
        // Built only once, on the first read. The validators get email and sms as they are at that
        // moment, or null when no request is set yet. Reassigning those request properties later
        // does not change what was passed.
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value =
                mapOf(
                    R.id.password_recovery_second_email to InputTextValidation(
                        request?.email,
                        ProductAppApplication.instance.getString(R.string.error_edittext_email)
                    ),
                    R.id.password_recovery_second_sms to InputTextValidation(
                        request?.sms,
                        ProductAppApplication.instance.getString(R.string.error_edittext_phone)
                    )
                ).toMutableMap()
        }
        return validationStates.value
    }

    /**
     * True only when an entry exists for id and its validate() passes. An unknown id or a null map
     * gives false.
     */
    fun updateValidation(id: Int, isRequired: Boolean): Boolean = validationMap?.get(id)?.apply {
        required = isRequired
    }?.validate() == true


    /**
     * A null bean leaves cityResult unchanged.
     */
    fun updateApplication(bean: PasswordRecoveryFirstApplicationBean?) {
        bean?.run {
            (cityResult as MutableLiveData<ApplicationBean>).value = loginRepository.applicationMapper.toApplicationBean(this)
        }
    }

    fun createDocumentUploadRequest(): DocumentToUploadAB = run {
        val documentList = arrayListOf<DocumentItemToUploadAB>()
        this.request?.run {
            this.documentTypes?.forEach {
                // Types with no entry in RECOVERY_UPLOAD_SPEC are skipped. For example,
                // documentTypes [a, b] where only a has a spec gives one item. Each item's name
                // comes from the "document_upload_type" resource with the type as suffix.
                ProductEnvironmentVariables.RECOVERY_UPLOAD_SPEC[it]?.let { spec ->
                documentList.add(
                    DocumentItemToUploadAB(
                        name = TextHelper.getStringResourceWithSuffix(
                            "document_upload_type",
                            it
                        ),
                        docType = it,
                        docUploadSpec = spec
                    )
                )
                }

            }
        }


        // Only SUBSCRIPTION_NUMBER selects the subscription confirm text and endpoint. Any other
        // type, or a null request, falls back to password recovery.
        val titleAndUrl =
            if (recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.SUBSCRIPTION_NUMBER.type) Pair(
                ProductAppApplication.instance.getString(R.string.subscription_recovery_doc_upload_confirm),
                Endpoint.SUBSCRIPTION_NUMBER_RECOVERY_SECOND_UPLOAD
            )
            else
                Pair(
                    ProductAppApplication.instance.getString(R.string.password_recovery_doc_upload_confirm),
                    Endpoint.PASSWORD_RECOVERY_SECOND_UPLOAD
                )

        // Title and description are the password-recovery strings for both recovery types.
        DocumentToUploadAB(
            ProductAppApplication.instance.getString(R.string.password_recovery_doc_upload_title),
            ProductAppApplication.instance.getString(R.string.password_recovery_doc_upload_desc),
            titleAndUrl.first,
            titleAndUrl.second,
            null,
            documentList
        )
    }

    fun requestPasswordRecoverySecond(
        ABPasswordRecoverySecond: ABPasswordRecoverySecondRequest,
        onStart: () -> Unit = { showLoading() },
        completion: (data: DefaultBean) -> Unit = {},
        onError: (bean: ErrorBean) -> Unit = {}
    ) {
        loginRepository.postPasswordRecoverySecond({
            onStart()
        }, ABPasswordRecoverySecond, {
            // Loading is hidden before checkAction runs. A retry hands the same onStart back to
            // the repository, whose default shows loading again.
            hideLoading()
            checkAction(
                applicationBeanLiveData,
                it,
                {
                    it.run {
                        // An identity check, so completion fires only for the DefaultBean.OK
                        // instance itself.
                        if (this === DefaultBean.OK) {
                            completion(DefaultBean.OK)
                        }
                    }
                },
                {
                    // retry with the same request and callbacks
                    requestPasswordRecoverySecond(
                        ABPasswordRecoverySecond,
                        onStart,
                        completion,
                        onError
                    )
                }
            )
            // Runs for every ErrorBean after checkAction and is not gated by what checkAction did,
            // so it can coincide with a retry.
            if (it is ErrorBean) {
                onError(it)
            }
        })
    }


    /**
     * The request is flagged editdable whatever the argument is; isEditable only decides whether
     * email and sms are reset to empty strings. Either way, existing validator entries get regex
     * checks.
     */
    fun setEditable(isEditable: Boolean = true) {
        this.request?.editdable = true
        if (isEditable)
            this.request?.run {
                this.email = ""
                this.sms = ""
            }

        // Replaces the email entry's function with validateRegex on emailRegex, forwarding all
        // three parameters unchanged.
        validationMap?.get(R.id.password_recovery_second_email)?.apply {
            this.validationFunction = { p1, p2, p3 ->
                with(
                    InputTextValidation
                ) {
                    validateRegex(
                        emailRegex,
                        p1,
                        p2,
                        p3
                    )
                }
            }
        }

        // Same replacement for the sms entry, using phoneRegex.
        validationMap?.get(R.id.password_recovery_second_sms)?.apply {
            this.validationFunction = { p1, p2, p3 ->
                with(
                    InputTextValidation
                ) {
                    validateRegex(
                        phoneRegex,
                        p1,
                        p2,
                        p3
                    )
                }
            }
        }

    }
}
