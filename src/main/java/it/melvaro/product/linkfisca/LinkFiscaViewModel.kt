/*
 * Holds the link request and the field validation rules in LiveData inherited from
 * AddressViewModel, creating each one on first read. It sends the request through twoFARepository,
 * shows a loading indicator around the call, and hands the response to checkAction with a retry
 * callback.
 */
package it.melvaro.product.linkfisca

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABLinkFiscaRequest
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class LinkFiscaViewModel(application: Application = Application()) : AddressViewModel(application), HeaderUpdater {
    override fun computeTitle(): String = ProductAppApplication.instance.getString(R.string.link_fisca_title)

    override fun initViewModel() = ProductAppApplication.instance.component.inject(this)

    /**
     * The first read fills validationStates with two rules: the fiscal code is checked against
     * fiscalCodeRegex, and the password gets only an error message.
     */
    override val validationMap: Map<Int, InputTextValidation>?
        get() = if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                R.id.link_fisca_fiscal_code to InputTextValidation(
                        ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code),
                        validationFunction = { charSequence: CharSequence, observableField: ObservableField<String>, s: String ->
                            InputTextValidation.validateRegex(InputTextValidation.fiscalCodeRegex, charSequence, observableField, s)
                        }),
                R.id.link_fisca_password to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_login_password))
            )
            validationStates.value
        } else
            validationStates.value

    /**
     * The request is stored in cityResult. The first read stores a new request with three empty
     * strings, and later reads return that same instance, so edits made through the binding stay
     * in it.
     */
    val linkRequest: ABLinkFiscaRequest?
        get() = if (cityResult.value == null) ABLinkFiscaRequest("", "", "").apply {
            (cityResult as MutableLiveData<ApplicationBean>).value = this
        } else cityResult.value as ABLinkFiscaRequest

    fun postLinkFisca(onStart: (() -> Unit), completion: (() -> Unit), onError: (() -> Unit)) {
        twoFARepository.postLinkFisca(
                this.linkRequest!!,
                {
                    showLoading()
                    onStart()
                },
                {
                    // The retry callback repeats the whole post with the same callbacks. Only
                    // DefaultBean.OK counts as success, and any other bean calls onError.
                    checkAction(bean = it) { postLinkFisca(onStart, completion, onError) }
                    hideLoading()
                    if (it == DefaultBean.OK) completion()
                    else onError()
                })
    }
}
