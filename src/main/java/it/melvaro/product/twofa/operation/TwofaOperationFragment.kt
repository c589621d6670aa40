/*
 * Screen that authorizes a pending operation with a second factor. Tapping authorize disables the
 * button and fetches the operation. When a requester is named, the user confirms first, and then a
 * fingerprint check may be shown. After that comes a 2FA dialog whose confirmation stores the
 * repository QR code and posts the authorization. The qrCode field is the shared state: it is set
 * on dialog confirm or fingerprint success and cleared after a successful authorization.
 * handleError consumes it to offer OTP generation instead of the base error handling.
 */
package it.melvaro.product.twofa.operation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showGenerateOtpDialog
import it.melvaro.product.R

class TwofaOperationFragment : BaseFragment<TwoFaOperationViewModel>(), HeaderSyncTarget {
  private var qrCode: String? = null

  private var title: String? = null
  private var subtitle: String? = null

  override val layoutId = R.layout.fragment_twofa_operation

  override fun refreshHeader() {
    super<HeaderSyncTarget>.refreshHeader()
  }



  override val headerSubtitle: String? get() = title

  override val headerDescription: String? get() = subtitle

  override val headerTitle: String by lazy {
    getString(R.string.twofa_operation_header_title)
  }

  override fun createViewModel(): TwoFaOperationViewModel {
    // Scoped to this fragment, unlike the activity-scoped onboarding view model.
    return NavigationViewModel.getViewModel(this, TwoFaOperationViewModel::class.java)
  }

  override fun handleError(errorBean: ErrorBean) {
    view?.findViewById<MaterialButton>(ViewIds.twofa_operation_authorize)?.isEnabled = true
    // The code is copied before the field is cleared, so the dialog lambda keeps it while a later
    // error cannot reuse it.
    val qrCode = qrCode
    this@TwofaOperationFragment.qrCode = null
    // With 2FA enabled, 401 and 500 codes go to base handling, and any other code returns early.
    // For example, code 403 with a stored qrCode shows the OTP offer.
    if (DefaultSettings.TwoFaDefaults.twoFaEnabled) {
      when {
        errorBean.code == ResponseCode.UNAUTHORIZED.code -> {
          // falls through to the base error handling
        }
        errorBean.code == ResponseCode.SERVER_ERROR.code -> {
          // falls through to the base error handling
        }
        else -> {
          if (qrCode != null) {
            context?.apply {
              showConfirmDialog(this, getString(R.string.twofa_operation_dialog_title), getString(R.string.twofa_operation_dialog_desc), DialogInterface.OnClickListener { dialog, which ->
                childFragmentManager.showGenerateOtpDialog(qrCode)
              }, R.string.twofa_operation_generate_otp).show()
            }
            // The error is reset only when the dialog is offered. With no stored code this branch
            // returns without base handling and leaves errorLiveData unchanged.
            viewModel.errorLiveData.setValue(null)
          }
          return
        }
      }
    }
    super.handleError(errorBean)
  }

  override fun onFingerprintError(requestCode: Int, errorCode: Int) {
    super.onFingerprintError(requestCode, errorCode)
    view?.findViewById<MaterialButton>(ViewIds.twofa_operation_authorize)?.isEnabled = true
  }

  fun showAuthorizationDialog(bean: Any) {
    showAuthFingerprintIfNeeded {
      (activity as? BaseActivity<*>)?.let { baseActivity ->
        val dialog = baseActivity.get2FADialog(onConfirm = {
          qrCode = viewModel.twoFARepository.getQrcode(it)
          if (bean is ABAuthorizeOperation) {
            authorizeOperation(bean)
          } else if (bean is ErrorBean) {
            // Setting the current value again re-dispatches the same ErrorBean to its observers,
            // so the error is handled again now that qrCode is set.
            viewModel.errorLiveData.setValue(viewModel.errorLiveData.value)
          }
        }) {
          requireView().findViewById<MaterialButton>(ViewIds.twofa_operation_authorize).isEnabled = true
        }
        dialog?.show()
      }
    }
  }

  fun authorizeOperation(bean: ABAuthorizeOperation) {
    viewModel.postAuthorizeOperation2(bean) {
      view?.findViewById<MaterialButton>(ViewIds.twofa_operation_authorize)?.isEnabled = true
      // Clearing the bean keeps onFingerprintSucceeded from authorizing the same operation a
      // second time.
      viewModel.applicationBeanLiveData.value = null
      if (it !is ErrorBean) {
        view?.apply {
          qrCode = null
          SnackbarUtils.makeTextSnackbar(this, R.string.authorized_operation).show()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<MaterialButton>(ViewIds.twofa_operation_authorize).setOnClickListener { button ->
      button.isEnabled = false
      viewModel.requestOperationId(completion = {
        it.run {
          // Only an ABAuthorizeOperation with a non-blank requestBy gets the extra confirmation
          // naming the requester. Cancelling it re-enables the button.
          if (it is ABAuthorizeOperation && !it.requestBy.isNullOrBlank()) {
            showConfirmDialog(view.context, getString(R.string.attention), getString(R.string.placeholder_confirm_fisca_operation, it.requestBy), DialogInterface.OnClickListener { dialog, which ->
              showAuthorizationDialog(it)
            }, negativeClickListener = DialogInterface.OnClickListener { dialog, which ->
              requireView().findViewById<MaterialButton>(ViewIds.twofa_operation_authorize).isEnabled = true
            }).show()
          } else {
            showAuthorizationDialog(it)
          }
        }
      })
    }
  }

  override fun onFingerprintSucceeded(requestCode: Int) {
    super.onFingerprintSucceeded(requestCode)
    // After fingerprint success, any pending authorize bean and any pending error are replayed,
    // and both may run.
    qrCode = viewModel.twoFARepository.getQrcodeAuth()
    (viewModel.applicationBeanLiveData.value as? ABAuthorizeOperation)?.run {
      authorizeOperation(this)
    }
    viewModel.errorLiveData.value?.run {
      handleError(this)
    }
  }
}
