/*
 * Onboarding screen for setting up two-factor access. Pressing continue takes a QR code string
 * either from the launching intent's data URI or from a view model request. The string is parsed
 * with TotpCodeGenerator and stored as an extra on the pin registration intent before navigating
 * there. The view model is scoped to the activity. Errors carrying the pending device registration
 * code redirect to the QR scan screen. Title and subtitle are never assigned here, so the header
 * subtitle and description stay null.
 */
package it.melvaro.product.feature.twofa.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ABQrCode
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.TotpCodeGenerator
import it.melvaro.product.R

class TwofaOnboardingFragment : BaseFragment<TwofaOnboardingViewModel>(), HeaderSyncTarget {

  private var title: String? = null
  private var subtitle: String? = null

  override val layoutId = R.layout.fragment_twofa_onboarding

  override fun refreshHeader() {
    super<HeaderSyncTarget>.refreshHeader()
  }



  override val headerSubtitle: String? get() = title

  override val headerDescription: String? get() = subtitle

  override val headerTitle: String by lazy {
    getString(R.string.twofa_onboarding_header_title)
  }

  override fun createViewModel(): TwofaOnboardingViewModel {
    return NavigationViewModel.getViewModel(activity as AppCompatActivity, TwofaOnboardingViewModel::class.java)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun handleError(errorBean: ErrorBean) {
    // A device registration that is still pending sends the user to QR scanning instead of the
    // base error display.
    if (errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REGISTERDEVICE_PENDING.code)) {
      (activity as? BaseActivity<*>)?.let {
        viewModel.goTo(it, ScreenKey.QRSCAN)
      }
    } else {
      super.handleError(errorBean)
    }
    //ensure reset state
    viewModel.errorLiveData.setValue(null)
  }

  fun launchPinRegistration(qrcode: String?) {
    // The extra is put on the intent held by the tab config before navigating, so the destination
    // receives the parsed code. The !! throws if PIN_REGISTRATION has no entry.
    TabConfigs.lazyTabs[ScreenKey.PIN_REGISTRATION]!!.intent?.putExtra(TabConfigs.getQrCodeExtraKey(), TotpCodeGenerator.parse(qrcode));
    (activity as? BaseActivity<*>)?.let {
      viewModel.goTo(it, ScreenKey.PIN_REGISTRATION)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<MaterialButton>(ViewIds.twofa_onboarding_continue).setOnClickListener {
      val qrcode = (activity?.intent?.data?.toString())
      //pre-selected deeplink with data
      if(qrcode!=null){
        // Clearing the data means a later press does not reuse the deep link and requests a fresh
        // code instead.
        activity?.intent?.data = null
        launchPinRegistration(qrcode)
      }else {
        // The button stays disabled while the request runs, which blocks parallel requests. The
        // completion re-enables it whatever the result type.
        this@TwofaOnboardingFragment.view?.findViewById<MaterialButton>(ViewIds.twofa_onboarding_continue)?.isEnabled = false
        viewModel.requestQrCode {
          this@TwofaOnboardingFragment.view?.findViewById<MaterialButton>(ViewIds.twofa_onboarding_continue)?.isEnabled = true
          // Only an ABQrCode result proceeds; any other bean just leaves the button enabled again.
          if (it is ABQrCode) {
            launchPinRegistration(it.qrcode)
          }
        }
      }
    }
  }
}
