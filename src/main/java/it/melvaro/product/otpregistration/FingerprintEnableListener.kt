/*
 * A dialog click listener that, for whichever button it is attached to, continues the post-login
 * flow via chooseActionAfterLogin with the registration success and first-access description
 * strings.
 */
package it.melvaro.product.otpregistration

import android.content.DialogInterface
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.R

internal class FingerprintEnableListener(
    private val activity: BaseActivity<*>,
    private val fragment: OtpRegistrationFragment,
    private val bean: SignInApplicationBean
) : DialogInterface.OnClickListener {
    /**
     * Both the dialog and the button index are ignored, so every click takes the same action.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        fragment.viewModel.chooseActionAfterLogin(activity, bean, R.string.edit_registration_ok, R.string.registration_first_access_description)
    }
}
