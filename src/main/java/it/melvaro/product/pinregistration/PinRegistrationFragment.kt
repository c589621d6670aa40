/*
 * Lets the user pick a PIN for a scanned QR code and then registers the device. When the view is
 * created, the parsed QR code is taken from the arguments into the activity-shared view model. If
 * it is missing, the activity finishes with a cancelled result. The confirm button checks both PIN
 * fields and stores the PIN with the QR string. It then goes to fingerprint authentication, a
 * dialog offering to enable fingerprint, or straight to registration. The registration result
 * removes the PIN, QR scan and onboarding screens from the activity's fragment and back stacks,
 * then continues the login flow, shows a success dialog, or cancels the activity.
 */
package it.melvaro.product.pinregistration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseSignInFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.qrscan.QrScanFragment
import it.melvaro.product.feature.twofa.onboarding.TwofaOnboardingFragment
import it.melvaro.product.bean.application.ABQrCodeParsed
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.popIfNotEmpty
import it.melvaro.product.extensions.removeFragmentByTag
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.ui.basecomponent.CustomPasswordPinView
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.BR
import it.melvaro.product.R

class PinRegistrationFragment: BaseSignInFragment<PinRegistrationViewModel>(), HeaderSyncTarget {

    /**
     * The view model is fetched through NavigationViewModel with the hosting activity, so the cast
     * requires an attached AppCompatActivity and throws otherwise.
     */
    override fun createViewModel(): PinRegistrationViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, PinRegistrationViewModel::class.java)

    override val layoutId: Int = R.layout.fragment_pin_registration

    /**
     * Lazy, so getString runs only on first access, once the fragment can reach resources; the
     * configured PIN length is formatted into the title.
     */
    override val headerTitle: String by lazy {
        getString(R.string.pin_registration_header_title, DefaultSettings.pinLength)
    }

    private var subtitle: String? = null
    private var footerTitle: String? = null

    /**
     * Both texts fall back to an empty string while their backing fields are null.
     */
    override val headerSubtitle: String
        get() = subtitle ?: ""

    override val headerDescription: String
        get() = footerTitle ?: ""

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Lets the layout size the PIN fields from the same length that validatePins enforces.
        binding.setVariable(BR.pinLength, DefaultSettings.pinLength)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no QR argument, the host gets RESULT_CANCELED plus a registration_error message and
        // is finished. Otherwise the code is written through a cast, because the view model
        // exposes it only as read-only LiveData.
        arguments?.getParcelable<ABQrCodeParsed>(TabConfigs.parcelableKey)
            .also { qrcode ->
                if(qrcode == null) {
                    activity?.setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra(TabConfigs.resultMessageKey, getString(R.string.registration_error))})
                    activity?.finish()
                }
                else {
                    (viewModel.qrCodeLiveData as? MutableLiveData<ABQrCodeParsed>)?.value = qrcode
                }
            }

        // The button is disabled for the synchronous part of the click and re-enabled at the end.
        // Dialog callbacks and the registration response arrive after the listener has returned.
        requireView().findViewById<MaterialButton>(ViewIds.pin_registration_confirm).setOnClickListener {
            it.isEnabled = false
            if (validatePins()) {
                view.hideKeyboard()
                // The PIN is stored before any fingerprint or registration step; qrcodeString
                // comes from the value set in onViewCreated.
                viewModel.saveQrCodePin(viewModel.qrCodeLiveData.value!!.qrcodeString, requireView().findViewById<CustomPasswordPinView>(ViewIds.pin_registration_new).getPassword()!!)
                // Fingerprint already enabled goes straight to the prompt. If it is supported but
                // off, the user is asked first: confirming leads to the prompt, cancelling
                // registers without it. Unsupported devices register directly.
                if(viewModel.settingsRepository.isFingerprintEnabled()) {
                    showAuthFingerprint(message = getString(R.string.fingerprint_regDevice_description))
                }
                else if(viewModel.settingsRepository.isFingerprintSupported()) {
                    view.context.showConfirmDialog(
                        title = getString(R.string.fingerprint_enable_title),
                        message = getString(R.string.fingerprint_2fa_enable_description),
                        onConfirm =  { _, _ ->
                            showAuthFingerprint(message = getString(R.string.fingerprint_regDevice_description))
                        },
                        onCancel =  { _, _ ->
                            observeRegistration()
                        }
                    ).show()
                }
                else {
                    observeRegistration()
                }
            }
            it.isEnabled = true
        }

    }

    /**
     * After a successful prompt, the view model stores the auth seed, turning the fingerprint
     * preference on if it was off, and only then registers.
     */
    override fun onFingerprintSucceeded(resultCode: Int) {
        super.onFingerprintSucceeded(resultCode)
        viewModel.storeAuthSeed(viewModel.qrCodeLiveData.value!!.qrcodeString!!)
        observeRegistration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Also drops the 2FA onboarding fragment. Each fragment actually removed pops exactly one
     * back-stack entry, so the fragments and backStackLiveData stay in step.
     */
    private fun clearStackOnRegistered(e: BaseActivity<*>) {
        clearSecurityStacks(e)
        if (removeFragmentByTag(e, TwofaOnboardingFragment::class.simpleName ?: "")) {
            e.viewModel.backStackLiveData.value?.run {
                popIfNotEmpty()
            }
        }
    }

    /**
     * Fragments are looked up by their simple class name; an empty tag is used if the name is
     * null.
     */
    private fun clearSecurityStacks(e: BaseActivity<*>) {

        if (removeFragmentByTag(e, PinRegistrationFragment::class.simpleName ?: "")) {
            e.viewModel.backStackLiveData.value?.run {
                popIfNotEmpty()
            }
        }

        if (removeFragmentByTag(e, QrScanFragment::class.simpleName ?: "")) {
            e.viewModel.backStackLiveData.value?.run {
                popIfNotEmpty()
            }
        }
    }

    /**
     * Only two result shapes are handled here; any other result gets no action in this callback.
     */
    private fun observeRegistration() {
        viewModel.registerDevice { qr ->
            if(qr is SignInApplicationBean) {
                val e = (activity as? BaseActivity<*>)
                e?.run {

                    clearStackOnRegistered(this)

                    // Inside run, viewModel resolves to the activity's view model, so the
                    // fragment's own one needs the qualified this.
                    if (viewModel.backStackLiveData.value?.isEmpty() == true) {
                        this@PinRegistrationFragment.viewModel.chooseActionAfterLogin(this, qr)
                    }
                    else {
                        showMessageDialog(
                            title = getString(R.string.reg_device_ok_title),
                            message = getString(R.string.reg_device_ok_desc)
                        ).show()
                    }
                }
            }
            else if(qr is ErrorBean && qr.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.IDDISPOSIZIONE_NOTFOUND.code)) {
                val e = (activity as? BaseActivity<*>)
                e?.run {

                    clearSecurityStacks(this)

                    if (viewModel.backStackLiveData.value?.isEmpty() == true) {

                        e.setResult(
                            Activity.RESULT_CANCELED,
                            Intent().apply {
                                this.putExtra(
                                    TabConfigs.resultMessageKey,
                                    e.getString(
                                        R.string.error_idDisposizione_notFound
                                    )
                                )
                            }
                        )

                        finish()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, with a length of 5: a null
     * or 4-character entry fails the length check, "12a45" fails the digits check, and "12345"
     * against "12346" gets the not-equals message.
     */
    private fun validatePins(): Boolean {
        val requiredPinLength = DefaultSettings.pinLength
        val pinNew = requireView().findViewById<CustomPasswordPinView>(ViewIds.pin_registration_new)
        val pinRepeat = requireView().findViewById<CustomPasswordPinView>(ViewIds.pin_registration_repeat)
        val errorView = requireView().findViewById<TextView>(ViewIds.pin_registration_error)
        if (!(pinNew.getPassword()?.length == requiredPinLength)
            || !(pinRepeat.getPassword()?.length == requiredPinLength)
        ) {
            errorView.setText(R.string.error_pin_registration_not_valid)
            return false
        }
        if (pinNew.getPassword()?.let { TextUtils.isDigitsOnly(it) } != true
            || pinRepeat.getPassword()?.let { TextUtils.isDigitsOnly(it) } != true
        ) {
            errorView.setText(R.string.error_pin_registration_not_valid)
            return false
        }
        if (pinNew.getPassword() != pinRepeat.getPassword()) {
            errorView.setText(R.string.error_pin_registration_not_equals)
            return false
        }
        // Clears any message left by a previous failed attempt.
        errorView.setText("")
        return true
    }
}
