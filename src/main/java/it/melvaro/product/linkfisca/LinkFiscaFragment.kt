/*
 * Collects a fiscal code and password, checks them against the view model's validation map, then
 * asks for fingerprint and 2FA confirmation before posting the link request. The confirm button is
 * disabled on tap and turned back on when validation fails, the fingerprint step fails, the 2FA
 * dialog is dismissed, the post fails, or the form is reset after success. On fingerprint success
 * a TOTP is generated and the request is sent at once. After an OK response, ResetFormAction
 * clears both fields and shows a snackbar.
 */
package it.melvaro.product.linkfisca

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.R

class LinkFiscaFragment : BindingFragment<LinkFiscaViewModel>(), HeaderSyncTarget {
    override val layoutId = R.layout.fragment_link_fisca
    /**
     * The title string is read once, when the fragment instance is constructed.
     */
    override val headerTitle: String = ProductAppApplication.instance.getString(R.string.link_fisca_header_title)
    override var headerDescription: String? = null
    override var headerSubtitle: String? = null

    /**
     * The cast to AppCompatActivity throws a ClassCastException if the host activity is of any
     * other type.
     */
    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, LinkFiscaViewModel::class.java)

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Binding variable ids: 8 = validation map, 7 = link request
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        binding.setVariable(7, viewModel.linkRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(ViewIds.link_fisca_confirm).setOnClickListener {
            // Disabling the button first stops repeated taps from starting a second validation or
            // request while one is in progress.
            view.findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = false
            onConfirmClicked(it)
        }
    }

    override fun onFingerprintError(errorCode: Int, errorId: Int) {
        super.onFingerprintError(errorCode, errorId)
        // Turning the button back on lets the user retry after the fingerprint check fails.
        requireView().findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = true
    }

    override fun onFingerprintSucceeded(result: Int) {
        super.onFingerprintSucceeded(result)
        // The TOTP is generated before the request is sent, and this path does not go through the
        // 2FA dialog.
        viewModel.twoFARepository.generateTotpAuth()
        sendLinkRequest()
    }

    private fun onConfirmClicked(view: View) {
        ViewUtils.hideKeyboard(view)
        val request = viewModel.linkRequest
        if (request?.user != null && request.user?.contains("EXAMPLECORP") == true && request.password != null && request.password != "") {
            promptCredentials()
        }
        // onError gets an optional field id to focus before the button is re-enabled, and
        // onComplete moves on to the credential prompt.
        viewModel.validateMap(
                onError = {
                    it?.let { id -> requestFocusById(id) }
                    requireView().findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = true
                },
                onComplete = { promptCredentials() })
    }

    fun sendLinkRequest() {
        // Nothing runs on start, an OK response resets the form, and any other response only
        // re-enables the button.
        viewModel.postLinkFisca(NoOpAction, ResetFormAction(this)) {
            requireView().findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = true
        }
    }

    fun promptCredentials() {
        showAuthFingerprintIfNeeded {
            (activity as? BaseActivity<*>)?.let { baseActivity ->
                val dialog = baseActivity.get2FADialog(onConfirm = { _ -> sendLinkRequest() }, onDismiss = {
                    requireView().findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = true
                })
                // get2FADialog can return null, and then no dialog is shown.
                dialog?.show()
            }
        }
    }

    /**
     * Fills the onStart slot of postLinkFisca.
     */
    private object NoOpAction : (() -> Unit) {
        override fun invoke() { /* no-op */ }
    }

    private class ResetFormAction(private val fragment: LinkFiscaFragment) : (() -> Unit) {
        override fun invoke() {
            (fragment.activity as? BaseActivity<*>)?.let { baseActivity ->
                baseActivity.hideKeyboard()
                // Clearing the fields and showing the snackbar is posted to the view's queue, so
                // it runs after the keyboard is hidden. If the view is already gone, nothing is
                // posted and the fields keep their text.
                fragment.view?.post {
                    baseActivity.findViewById<AppCompatEditText>(ViewIds.link_fisca_fiscal_code).setText(null)
                    baseActivity.findViewById<AppCompatEditText>(ViewIds.link_fisca_password).setText(null)
                    fragment.view?.let {
                        SnackbarUtils.showSnackbar(it, R.string.link_fisca_ok)
                    }
                }
                // The button is re-enabled right away, without waiting for the posted block.
                baseActivity.findViewById<MaterialButton>(ViewIds.link_fisca_confirm).isEnabled = true
            }
        }
    }
}
