/*
 * Drives a password-recovery flow: it reads a subject and token from a recovery link, asks the
 * repository to check that link, then submits the new password and stores credentials when the
 * result is a sign-in. Both calls read and write one ABPasswordRestoreApplicationBean kept in
 * applicationBeanLiveData and created on first access by the bean getter, so the submit sends
 * whatever subject and token the earlier check stored. Each repository result goes through
 * checkAction with a retry callback that repeats the same call. Validation rules for three input
 * fields are built once and cached in validationStates.
 */
package it.melvaro.product.members.profileedit.status

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoginFlowHelper
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import javax.inject.Inject

class PasswordRecoveryViewModel(application: Application = Application()) : LoginFlowHelper(application), HeaderUpdater {

    @Inject
    lateinit var profileEditRepositiory: ProfileEditRepositiory

    override fun computeTitle(): String = ProductAppApplication.getInstance().getString(R.string.fragment_edit_password_recovery)

    override fun initViewModel() {
        // Must run before either network call, since profileEditRepositiory is lateinit and throws
        // if read before injection.
        ProductAppApplication.getInstance().component.inject(this);
    }

    fun checkPasswordLink(uri: Uri,
                          onStart: () -> Unit = { showLoading() },
                          completion: () -> Unit = { hideLoading() },
                          onError: () -> Unit = { hideLoading() }) {
        // Throws if applicationBeanLiveData holds some other ApplicationBean type, because the
        // getter then returns null.
        val bean = this.bean!!
        // The link ends with .../<subject>/<token>
        val parts = uri.toString().split("/").filterNot { it.isBlank() }
        // Marks this request as a link check; submitPasswordRecovery sets it back to false.
        bean.checkExpiredToken = true
        // getOrNull turns a too-short link into null fields instead of an exception, e.g. one
        // piece gives index -1 for the subject.
        bean.subject = parts.getOrNull(parts.size - 2)
        bean.token = parts.getOrNull(parts.size - 1)
        profileEditRepositiory.postCheckLink(onStart, bean, { result ->
            checkAction(bean = result,
                    onApplicationBean = { completion() },
                    retry = { checkPasswordLink(uri, onStart, completion, onError) })
            // An ErrorBean triggers onError on top of whatever checkAction does with it.
            if (result is ErrorBean) {
                onError()
            }
        })
    }

    fun submitPasswordRecovery(onStart: () -> Unit, completion: (Any) -> Unit, onError: () -> Unit) {
        val bean = this.bean!!
        bean.checkExpiredToken = false
        profileEditRepositiory.postEditPasswordRecovery({ onStart() }, bean, { result ->
            checkAction(bean = result,
                    retry = { submitPasswordRecovery(onStart, completion, onError) })
            // Any result that is not a sign-in counts as failure, yet completion still runs
            // afterwards.
            if (result is SignInApplicationBean)
                loginRepository.storeCredentialAfterLogin(result)
            else
                onError()
            completion(result)
        })
    }

    val bean: ABPasswordRestoreApplicationBean?
        get() {
            // Seeds the live data on first read so callers never start from an empty value.
            if (applicationBeanLiveData.value == null) {
                (applicationBeanLiveData as MutableLiveData<ApplicationBean>).value = ABPasswordRestoreApplicationBean()
            }
            val bean = applicationBeanLiveData.value
            return if (bean !is ABPasswordRestoreApplicationBean) null else bean
        }

    override val validationMap: Map<Int, InputTextValidation>?
        get() {
            if (validationStates.value == null) {
                // This instance is shared: it validates the new-password field and is also handed
                // to the repeat field's match check.
                val permissionError = InputTextValidation(
                        ProductAppApplication.getInstance().getString(R.string.error_edittext_new_password))
                (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                        Pair(R.id.edit_password_recovery_subscription_number, InputTextValidation(
                                ProductAppApplication.getInstance().getString(R.string.error_edittext_subscription_number), false)
                        ),
                        Pair(R.id.edit_password_recovery_new, permissionError),
                        Pair(R.id.edit_password_recovery_repeat, InputTextValidation(
                                ProductAppApplication.getInstance().getString(R.string.error_edittext_repeat_password)
                        ) { text, fieldRef, error ->
                            return@InputTextValidation InputTextValidation.validateMatch(text, fieldRef,
                                    ProductAppApplication.getInstance().getString(R.string.error_edittext_password_mismatch),
                                    permissionError, { a, b -> b == a })
                        })
                )
            }
            return validationStates.value
        }
}
