/*
 * Runs the two-factor operation screen: it fetches an operation id and posts an operation
 * authorization through the repository, shows loading from each request's start to its result, and
 * supplies a fixed header title.
 */
package it.melvaro.product.twofa.operation

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class TwoFaOperationViewModel(application: Application = Application()) :
        NavigationViewModel(application),
        HeaderUpdater {

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_twofa_operation)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun requestOperationId(completion: (Any) -> Unit) {
        twoFARepository.getOperationId(
            onStart = { showLoading() },
            completion = {
                checkAction(bean = it) {
                    // Passed to checkAction as the repeat step; it sends the same request again
                    // with the same completion, so a retried call still reports to the original
                    // caller.
                    requestOperationId(completion)
                }

                if (it is ApplicationBean) {
                    // Only an ApplicationBean reaches the caller; any other result is dropped
                    // here, yet loading is still hidden.
                    completion(it)
                }
                hideLoading()
            }
        )
    }

    /**
     * Unlike requestOperationId, this passes every result to the caller whatever its type, and
     * sends the current fingerprint setting along with the bean.
     */
    fun postAuthorizeOperation2(bean : ABAuthorizeOperation, completion: (Any) -> Unit) {
        twoFARepository.postAuthorizeOperation(settingsRepository.isFingerprintEnabled(),
                bean, onStart = { showLoading() },
                completion =  {
                    checkAction(bean = it) {
                        postAuthorizeOperation2(bean, completion)
                    }
                    completion(it)
                    hideLoading()
                }
        )
    }
}
