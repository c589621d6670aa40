/*
 * Collects an OTP delivery channel (SMS or email), validates the form and submits the registration
 * through OtpRegistrationViewModel, and supplies the header title through HeaderSyncTarget. Saving
 * stores the chosen channel in the login repository before performRegistration is called. A
 * successful registration marks the app logged in and may offer to enable fingerprint login. The
 * decline path, the fingerprint success and error callbacks, and the no-fingerprint case each lead
 * to chooseActionAfterLogin. The view model's requestBean is shared state: radio selections write
 * its otpChannel, and the save path reads it back.
 */
package it.melvaro.product.otpregistration

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.state.DefaultEmptyState
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R

class OtpRegistrationFragment : BindingFragment<OtpRegistrationViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_otp_registration
    private val screenTitle by lazy { getString(R.string.fragment_otp_registration_header_title) }
    /**
     * Both this and helpText stay null, so headerSubtitle and headerDescription always return null
     * and the header carries only the lazily resolved title.
     */
    private val subtitle: String? = null
    private val helpText: String? = null

    override val headerDescription: String? get() = helpText

    override val headerSubtitle: String? get() = subtitle

    override val headerTitle: String get() = screenTitle


    fun onSaveClicked(view: View) {

        ViewUtils.hideKeyboard(view)

        // On failure the callback gets an optional view id to focus and re-enables the FAB; the
        // trailing lambda runs only after validation passes.
        viewModel.validateMap(onError = {
            it?.let { id -> requestFocusById(id) }
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
        }) {
            // Outside a BaseActivity nothing is stored or sent, so a valid form does nothing.
            if (activity is BaseActivity<*>) {
                // The cast assumes requestBean is an OtpRegistrationRequestApplicationBean and
                // throws otherwise; with no channel chosen an empty string is stored.
                viewModel.loginRepository.storeOtpChannel(
                    (viewModel.requestBean as OtpRegistrationRequestApplicationBean).otpChannel.orEmpty()
                )

                // The first callback turns activity loading on, the second turns it off, and the
                // third also turns it off before passing the returned SignInApplicationBean to
                // onSignInSucceeded.
                viewModel.performRegistration(
                    {
                        setActivityLoading(true)
                    }, {
                        setActivityLoading(false)
                    }, {
                        setActivityLoading(false)
                        ViewUtils.hideKeyboard(view)
                        onSignInSucceeded(it)
                    }
                )

            }
        }
    }

    /**
     * When validationMap is null, variable 8 stays unset, while requestBean is always bound to
     * variable 7.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {
        // 8 and 7 are the layout's generated binding variable ids
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        binding.setVariable(7, viewModel.requestBean)
    }

    /**
     * The view model is looked up against the hosting activity; the cast throws if the fragment is
     * not in an AppCompatActivity.
     */
    override fun createViewModel(): OtpRegistrationViewModel = NavigationViewModel.getViewModel(activity as AppCompatActivity, OtpRegistrationViewModel::class.java)


    fun onSignInSucceeded(signInApplicationBean: SignInApplicationBean) {
        // Login status is set to LOGGED_IN before any dialog or navigation, so it holds even if
        // the user never answers the fingerprint prompt.
        ProductAppApplication.instance.loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
        val supportsFingerprint = viewModel.settingsRepository.isFingerprintSupported()
        // The fingerprint offer needs both device support and DefaultEmptyState.isEnabled; if
        // either is false, the flow goes straight to chooseActionAfterLogin.
        if (supportsFingerprint && DefaultEmptyState.isEnabled) {
            (activity as? BaseActivity<*>)?.let {
                val title = getString(R.string.fingerprint_enable_title)
                val message = getString(R.string.fingerprint_enable_description)
                // Confirming starts the fingerprint prompt with the shared request code, whose
                // result comes back through onFingerprintSucceeded or onFingerprintError;
                // declining delegates to FingerprintEnableListener with this sign-in bean.
                showConfirmDialog(context = it.context, title = title, message = message, listener = DialogInterface.OnClickListener { _, _ ->
                    showFingerprint(TabConfigs.getFingerprintRequestCode()) }, negativeClickListener = FingerprintEnableListener(it, this, signInApplicationBean)).show()
            }
        } else {
            (activity as? BaseActivity<*>)?.let {
                viewModel.chooseActionAfterLogin(it, signInApplicationBean, R.string.edit_registration_ok, R.string.registration_first_access_description)
            }
        }
    }

    /**
     * An error continues the flow only for the fingerprint request code, and only if
     * applicationBeanLiveData holds a SignInApplicationBean; otherwise nothing further happens
     * here.
     */
    override fun onFingerprintError(requestCode: Int, errorCode: Int) {
        super.onFingerprintError(requestCode, errorCode)
        (activity as? BaseActivity<*>)?.let { baseActivity ->
            if (requestCode == TabConfigs.getFingerprintRequestCode()) {
                (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let {
                    viewModel.chooseActionAfterLogin(baseActivity, it, R.string.edit_registration_ok, R.string.registration_first_access_description)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(viewModel.hasMissingCredentials()) {
            requireView().findViewById<LinearLayout>(ViewIds.otp_registration_credential_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.otp_registration_credential_container).visibility = View.GONE
        }

        // The FAB passes its clicked view to onSaveClicked, which uses it to hide the keyboard.
        showFab(R.drawable.ic_save, R.string.save, true, 300L, {
            onSaveClicked(it)
        })

        // Each choice hides the other channel's container, shows its own, focuses its text field
        // and writes the matching channel into the request bean; any other checked id is ignored.
        requireView().findViewById<RadioGroup>(ViewIds.otp_registration_channel).setOnCheckedChangeListener { radioGroup, option ->
            when(option) {
                R.id.otp_registration_sms -> {
                    requireView().findViewById<LinearLayout>(ViewIds.otp_registration_email_container).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.otp_registration_sms_container).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatEditText>(ViewIds.otp_registration_sms_text).requestFocus()
                    (viewModel.requestBean as OtpRegistrationRequestApplicationBean).otpChannel = OtpRegistrationRequestApplicationBean.Companion.OtpChannel.SMS.channel

                }
                R.id.otp_registration_mail -> {
                    requireView().findViewById<LinearLayout>(ViewIds.otp_registration_sms_container).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.otp_registration_email_container).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatEditText>(ViewIds.otp_registration_email_text).requestFocus()
                    (viewModel.requestBean as OtpRegistrationRequestApplicationBean).otpChannel = OtpRegistrationRequestApplicationBean.Companion.OtpChannel.EMAIL.channel
                }
            }
        }

        // The tooltip is skipped when the fragment has no context.
        requireView().findViewById<ImageView>(ViewIds.otp_registration_channel_info).setOnClickListener {
            context?.let { context ->
                showTooltip(context, getString(R.string.otp_registration_info), it)
            }
        }
    }

    override fun onFingerprintSucceeded(requestCode: Int) {
        super.onFingerprintSucceeded(requestCode)
        (activity as? BaseActivity<*>)?.let { baseActivity ->
            if (requestCode == TabConfigs.getFingerprintRequestCode()) {
                // The fingerprint preference is switched before continuing, and only for the
                // matching request code.
                viewModel.settingsRepository.switchBooleanPreference("fingerprint")
                (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let {
                    viewModel.chooseActionAfterLogin(baseActivity, it, R.string.edit_registration_ok, R.string.registration_first_access_description)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
