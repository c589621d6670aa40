package it.melvaro.product.members.profileedit.credentials

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.credentials.CredentialsClient
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R
import javax.inject.Inject

class PasswordEditViewModel(application: Application = Application()) : AddressViewModel(application), HeaderUpdater {

    @Inject
    lateinit var profileEditRepositiory: ProfileEditRepositiory

    @Inject
    lateinit var credentialsClient: CredentialsClient

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_edit_password)

    override fun computeTitle() = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override val validationMap: Map<Int, InputTextValidation>? get() {

        // Built only once and cached in validationStates, so later calls return the same validator
        // instances. oldPassword must exist before the other two, because their checks compare
        // against it.
        if (validationStates.value == null) {
            val oldPassword = InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_old_password))
            // Fails when the new password equals the old one. The repeat field below fails unless
            // it equals the new one.
            val newPassword = InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_new_password)) { charSequence, observableField, s ->
                InputTextValidation.validateMatch(charSequence, observableField, ProductAppApplication.instance.getString(R.string.error_edittext_new_password_equals_old), oldPassword) { old, new ->
                    new != old
                }
            }
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = mapOf(
                Pair(R.id.edit_password_old, oldPassword),
                Pair(R.id.edit_password_new, newPassword),
                Pair(R.id.edit_password_repeat, InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_repeat_password)) { charSequence, observableField, s ->
                    InputTextValidation.validateMatch(charSequence, observableField, ProductAppApplication.instance.getString(R.string.error_edittext_password_mismatch), newPassword) { old, new ->
                        new == old
                    }
                })
            )
        }

        return validationStates.value
    }

    fun savePassword(onStart: () -> Unit, completion: () -> Unit, onError: () -> Unit) {
        // The request is the bean held in cityResult, so getApplicationBean() must have filled it
        // first or the cast fails.
        profileEditRepositiory.putEditPassword({ onStart() }, (cityResult as MutableLiveData<ApplicationBean>).value as PasswordApplicationBean) {
            // The retry action re-runs the whole save with the same callbacks.
            checkAction(response = it) { savePassword(onStart, completion, onError) }
            // Only a SignInApplicationBean counts as success. Credentials are stored before
            // completion runs, and any other response goes to onError.
            if (it is SignInApplicationBean) {
                loginRepository.storeCredentialAfterLogin(it)
                completion()
            } else onError()
        }
    }

    fun getApplicationBean(): ApplicationBean? {
        // Prefills the request with the stored username; the old password has to be entered by the user
        if (cityResult.value == null) {
            (cityResult as MutableLiveData<ApplicationBean>).value = PasswordApplicationBean("", "", "", loginRepository.getUsername())
        }
        return cityResult.value
    }
}
