/*
 * Runs the sign-in screen on top of the generated form binding. onBindingCreated hands the binding
 * the validation map and the form bean, so typing lands in both. onViewCreated wires the buttons,
 * fills a stored user name, shows a pending logout reason and may start the fingerprint prompt. A
 * login click disables the button and validates; signIn then sends the form through the view model
 * and re-enables the button when the answer comes back. Smart Lock credentials and the fingerprint
 * callbacks feed the same form or the same post-login flow.
 */
package it.melvaro.product.login2

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseSignInFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.core.AppConstants
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

/**
 * Sign-in screen: fiscal code and password, confirmed with the login button. Also reached as the
 * re-authentication screen (LANDING) and after a logout, whose reason arrives in the launching
 * intent.
 */
class LoginFragment : BaseSignInFragment<LoginViewModel>() {

    override val layoutId: Int = R.layout.fragment_login

    /**
     * The cast throws if the fragment is not attached to an AppCompatActivity.
     */
    override fun createViewModel(): LoginViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, LoginViewModel::class.java)

    override val headerTitle: String get() = viewModel.computeTitle()
    override val headerSubtitle: String get() = ""
    override val headerDescription: String get() = ""

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Binding variable ids: 8 = validation map, 7 = form.
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        // A new form after a sign-in (e.g. after log out) starts empty, not on the sign-in answer.
        if (viewModel.applicationBeanLiveData.value !is SignInFormApplicationBean) viewModel.applicationBeanLiveData.value = null
        // Id 7 reaches setBean, so the next binding pass writes the form's user and password into
        // the fields, and later typing writes back into this form.
        binding.setVariable(7, viewModel.signInForm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored user name fills an empty form through its field (so its check sees it), and a
        // returning user types only the password.
        if ((viewModel.signInForm as? SignInFormApplicationBean)?.user.isNullOrEmpty() && !viewModel.username2.isNullOrBlank()) {
            view.findViewById<EditText>(ViewIds.login_username_text).setText(viewModel.username2)
        }
        val loginButton = view.findViewById<MaterialButton>(ViewIds.login_button)
        loginButton.setOnClickListener {
            // Disabled until the request ends, so one sign-in is in flight at a time.
            loginButton.isEnabled = false
            ViewUtils.hideKeyboard(loginButton)
            // On failure the field id, when given, gets focus and the button is enabled again. On
            // success signIn takes over and re-enables the button in its callback.
            viewModel.validateMap(onError = { fieldId ->
                fieldId?.let { requestFocusById(it) }
                loginButton.isEnabled = true
            }) {
                signIn()
            }
        }
        // Only a BaseActivity host can start recovery; with any other host the click does nothing.
        view.findViewById<MaterialButton>(ViewIds.login_button_password).setOnClickListener {
            (activity as? BaseActivity<*>)?.let { viewModel.startPasswordRecovery(it) }
        }
        // Self-registration is offered only when the configuration enables it.
        val registrationVisibility =
            if (viewModel.loginRepository.isRegistrationButtonEnabled()) View.VISIBLE else View.GONE
        // Both registration buttons share one visibility, read once when the view is created.
        view.findViewById<MaterialButton>(ViewIds.login_button_registration).apply {
            visibility = registrationVisibility
            setOnClickListener { viewModel.openOtpRegistrationScreen(this@LoginFragment) }
        }
        view.findViewById<MaterialButton>(ViewIds.login_button_registration_alert).apply {
            visibility = registrationVisibility
            setOnClickListener {
                (activity as? BaseActivity<*>)?.let { viewModel.showOtpRegistrationDialog(it, this@LoginFragment) }
            }
        }
        // Clears the logout bundle after reading it, so a recreated view does not show the same
        // reason again.
        showLogoutReason(view)
        // A user who must re-authenticate with fingerprint gets the prompt at once; otherwise the
        // password is typed.
        if (ProductAppApplication.instance.loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED) {
            showFingerprintIfNeeded(TabConfigs.fingerprintLoginRequestCode) {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        requestSmartLockCredentials()
    }

    /**
     * A credential saved with Smart Lock fills the form; the user still confirms.
     */
    override fun onCredentialRetrieved(credential: Credential) {
        (viewModel.signInForm as? SignInFormApplicationBean)?.let { form ->
            form.user = credential.id
            form.password = credential.password
            // The binding does not observe the bean, so the new values reach the fields only by
            // setting it again (bit 0x8). executePendingBindings writes them now rather than at
            // the next scheduled pass.
            binding.setVariable(7, form)
            binding.executePendingBindings()
        }
    }

    override fun onFingerprintSucceeded(cipherId: Int) {
        super.onFingerprintSucceeded(cipherId)
        handleFlowAction(cipherId)
    }

    /**
     * The first argument is the request code of the prompt. Declining the offer to enable
     * fingerprint after a sign-in (enableFingerprintRequestCode, enableFingerprintTwofaRequestCode) continues without it.
     */
    override fun onFingerprintError(errorCode: Int, cipherId: Int) {
        super.onFingerprintError(errorCode, cipherId)
        // Any fingerprint error gives the password path back by enabling the login button.
        view?.findViewById<MaterialButton>(ViewIds.login_button)?.isEnabled = true
        if (errorCode == TabConfigs.enableFingerprintRequestCode || errorCode == TabConfigs.enableFingerprintTwofaRequestCode) {
            val activity = activity as? BaseActivity<*> ?: return
            (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let {
                // Continues with the sign-in answer held in applicationBeanLiveData. If it holds
                // none, for instance because onBindingCreated has since cleared it, nothing
                // happens.
                viewModel.chooseActionAfterLogin(activity, it)
            }
        }
    }

    private fun signIn() {
        val baseActivity = activity as? BaseActivity<*> ?: return
        val form = viewModel.signInForm as? SignInFormApplicationBean ?: return
        // Read before the request, with null taken as an empty string, so handleSignInResult gets
        // the password that was sent.
        val password = form.password ?: ""
        // A PIN confirmed in the 2FA dialog becomes the one-time code sent with this sign-in.
        getPendingQrcode()?.let { pin -> viewModel.twoFARepository.generateTotpWithPin(pin) }
        // A null result only re-enables the button.
        viewModel.signIn(baseActivity, form) { result ->
            view?.findViewById<MaterialButton>(ViewIds.login_button)?.isEnabled = true
            result?.let { handleSignInResult(it, password, false) }
        }
    }

    /**
     * A logout for a suspended device carries the suspension in the intent, or in the arguments
     * when the sign-in opens in the same main screen; it is shown once.
     */
    private fun showLogoutReason(view: View) {
        val intent = activity?.intent ?: return
        // The arguments win over the intent. With neither bundle there is nothing to show or
        // remove.
        val bundle = arguments?.getBundle(TabConfigs.bundleExtraKey) ?: intent.getBundleExtra(TabConfigs.bundleExtraKey) ?: return
        // getInt gives 0 for a missing key, so a bundle without the code shows no suspension.
        if (bundle.getInt(TabConfigs.suspendedCodeKey()) == TabConfigs.suspendedDeviceCode()) {
            val text = if (bundle.containsKey(TabConfigs.suspendedDataKey())) {
                // The stored value divided by 60, plus one, which also picks the plural form: 150
                // gives 3, 59 gives 1, 120 gives 3.
                val minutes = bundle.getInt(TabConfigs.suspendedDataKey()) / 60 + 1
                resources.getQuantityString(R.plurals.error_suspended_device, minutes, minutes)
            } else {
                getString(R.string.device_suspended_error)
            }
            SnackbarUtils.makeTextSnackbarAtTop(view, text, true).show()
        }
        // A reset link opened while signed in logged out first; its recovery step follows here.
        if (bundle.getInt(AppConstants.EXTRA_REQUEST_CODE) == AppConstants.PASSWORD_RECOVERY_REQUEST_CODE) {
            // Only a MainActivity host handles the link; with no Uri or another host the step is
            // dropped.
            bundle.getParcelable<Uri>(AppConstants.EXTRA_URI)?.let { (activity as? MainActivity)?.handlePasswordRecoveryUri(it) }
        }
        intent.removeExtra(TabConfigs.bundleExtraKey)
        arguments?.remove(TabConfigs.bundleExtraKey)
        // The LOGIN destination's intent lives in the shared table, so its copy of the extra is
        // removed too; otherwise a later launch from the table would carry the same reason again.
        NavigationManager.navigationMap[NavigationDestinations.ScreenKey.LOGIN]?.intent?.removeExtra(TabConfigs.bundleExtraKey)
    }
}
