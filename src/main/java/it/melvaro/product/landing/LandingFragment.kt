/*
 * Runs the two-factor landing screen inside MainActivity. It fills the parent header from the
 * stored profile, wires the login and authorize-operation buttons, and routes a pending push click
 * action. A login click disables the button and calls showAuthFingerprintIfNeeded, whose block
 * opens the 2FA dialog. Confirming that dialog, or a fingerprint success, calls
 * navigateAfterLogin, which asks the view model to validate the PIN and then selects a drawer
 * item. The error dialog, a fingerprint error, dismissing the dialog and a non-DefaultBean
 * validation result each re-enable the login button.
 */
package it.melvaro.product.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PersonalInfo
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.core.AppContainer
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.isPasswordExpired
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R

class LandingFragment : BaseFragment<LandingViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_landing_2fa
    private var eventName: String? = null
    private var title: String? = null
    private var subtitle: String? = null

    /**
     * Header values are read from eventName, title and subtitle, shifted one place: headerTitle
     * returns eventName, headerSubtitle returns title, and headerDescription returns subtitle.
     */
    override val headerTitle: String? get() {
        return eventName
    }

    override val headerSubtitle: String? get() {
        return title
    }

    override val headerDescription: String? get() {
        return subtitle
    }

    override fun handleError(errorBean: ErrorBean) {

        // A password-expired error is handled here: the pending error value is cleared and a
        // confirm dialog offers the change-password screen, and either button re-enables the login
        // button that the click handler disabled.
        if (errorBean.isPasswordExpired()) {
            viewModel.errorLiveData.value = null
            context?.let {
                showConfirmDialog(
                    it,
                    getString(R.string.login_password_expired),
                    getString(R.string.login_password_expired_description),
                    { dialog, _ ->
                        requireView().findViewById<MaterialButton>(ViewIds.landing_login_button).isEnabled = true
                        viewModel.goTo(this, NavigationDestinations.ScreenKey.LANDING_EDIT_PASSWORD)
                        dialog.dismiss()
                    },
                    negativeClickListener = { _, _ ->
                        requireView().findViewById<MaterialButton>(ViewIds.landing_login_button).isEnabled =
                            true
                    })
                    .show()
            }
        } else {
            // Any other error goes to BaseFragment's handling.
            super.handleError(errorBean)
        }
    }

    /**
     * The hosting activity is cast with a hard cast, so this throws if the fragment is detached or
     * hosted by something other than an AppCompatActivity.
     */
    override fun createViewModel(): LandingViewModel {
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            LandingViewModel::class.java
        )
    }

    /**
     * Runs only a PIN check unless the result is a DefaultBean and the host is MainActivity. In
     * that case it marks the app logged in, shows a snackbar on the app bar, and selects either
     * the screen resolved from the first path segment of a pending push click action or nav_home.
     */
    fun navigateAfterLogin() {
        viewModel.validatePin {
            if (it is DefaultBean) {
                val mainActivity = activity as? MainActivity
                mainActivity?.let {
                    ProductAppApplication.instance.loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
                    SnackbarUtils.makeSnackbar(
                        mainActivity.findViewById<AppBarLayout>(ViewIds.appbar),
                        R.string.landing_login_ok
                    )
                        .show()
                    //Open message with redirect action

                    val redirectAction =
                        activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                            ?: ""
                    val firstPathSegment =
                        AppFirebaseMessagingService.getFirstPathSegment(redirectAction)
                    if (firstPathSegment.isNotBlank()) {
                        mainActivity.viewModel.setSelectedNavigationItem(
                            ScreenResolver.resolve(mainActivity, firstPathSegment),
                            true
                        )
                        // Removing the extra stops a later login on the same activity intent from
                        // redirecting again.
                        activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
                    } else {
                        mainActivity.viewModel.setSelectedNavigationItem(
                            R.id.nav_home,
                            true
                        )
                    }
                }
            } else {
                // Any non-DefaultBean result, such as an ErrorBean that validatePin also posts to
                // errorLiveData, only re-enables the button so the user can retry.
                view?.findViewById<MaterialButton>(ViewIds.landing_login_button)?.isEnabled =
                    true
            }
        }
    }

    override fun onFingerprintError(errorCode: Int, vendorCode: Int) {
        super.onFingerprintError(errorCode, vendorCode)
        // A failed fingerprint ends the login attempt, so the button is re-enabled.
        view?.findViewById<MaterialButton>(ViewIds.landing_login_button)?.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Navigates home only when the result comes from the activity started with
        // AppContainer.requestCode and reports RESULT_OK.
        if (AppContainer.requestCode == requestCode && resultCode == Activity.RESULT_OK)
            viewModel.goTo(this, NavigationDestinations.ScreenKey.HOME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Profile data is taken from db
        viewModel.loadUserProfile()
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = (activity as? MainActivity)
        // The drawer stays disabled while this screen is resumed and is re-enabled in onStop, not
        // onPause.
        mainActivity?.setDrawerEnabled(false)
    }

    override fun onStop() {
        super.onStop()
        val mainActivity = (activity as? MainActivity)
        mainActivity?.setDrawerEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The greeting string is chosen by sex: a personalInfo.sex equal to Sex.M's code uses the
        // _m title, and any other value, null included, uses the _w title.
        viewModel.applicationBeanLiveData.observe(this, { it ->
            if (it is ProfileApplicationBean) {
                // If the parent is not a DocumentsHeaderFragment, null is passed as the header
                // target.
                viewModel.updateHeader(
                    this@LandingFragment.parentFragment as? DocumentsHeaderFragment,
                    if (it.personalInfo?.sex == PersonalInfo.Companion.Sex.M.sex) {
                        getString(
                            R.string.fragment_landing_header_title_m,
                            it.personalInfo?.name,
                            it.personalInfo?.surname
                        )
                    } else {
                        getString(
                            R.string.fragment_landing_header_title_w,
                            it.personalInfo?.name,
                            it.personalInfo?.surname
                        )
                    }
                )
            }
        })

        requireView().findViewById<MaterialButton>(ViewIds.landing_authorize_operation_button)
            .setOnClickListener {
                // Opens the first 2FA operation screen directly, without the login flow.
                viewModel.goTo(this, NavigationDestinations.ScreenKey.TWOFA_OPERATION_FIRST)
            }

        requireView().findViewById<MaterialButton>(ViewIds.landing_login_button)
            .setOnClickListener {
                // Disabling the button first blocks repeated taps while the fingerprint prompt,
                // the 2FA dialog or PIN validation is pending.
                requireView().findViewById<MaterialButton>(ViewIds.landing_login_button).isEnabled =
                    false
                showAuthFingerprintIfNeeded {
                    val baseActivity = activity as? BaseActivity<*>
                    baseActivity?.let {
                        // Nothing is shown if the host is not a BaseActivity or if get2FADialog
                        // returns null.
                        baseActivity.get2FADialog(
                            onConfirm = {
                                navigateAfterLogin()
                            },
                            onDismiss = {
                                this@LandingFragment.view?.findViewById<MaterialButton>(ViewIds.landing_login_button)
                                    ?.post {
                                        // The re-enable is posted to the button's queue and only
                                        // scheduled if the fragment still has a view when the
                                        // dialog is dismissed.
                                        requireView().findViewById<MaterialButton>(ViewIds.landing_login_button).isEnabled =
                                            true
                                    }
                            }
                        )?.show()
                    }
                }
            }

        //Open message with redirect action

        val redirectAction =
            activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey) ?: ""
        val firstPathSegment = AppFirebaseMessagingService.getFirstPathSegment(redirectAction)

        // A first path segment equal to the TWOFA_OPERATION name consumes the extra and opens the
        // operation screen. Any other non-empty segment presses the login button, and
        // navigateAfterLogin later consumes the extra to pick the destination.
        if (firstPathSegment == ScreenResolver.Operation.TWOFA_OPERATION.name) {
            activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)
            viewModel.goTo(this, NavigationDestinations.ScreenKey.TWOFA_OPERATION_FIRST)

        } else if (firstPathSegment.isNotEmpty()) {
            requireView().findViewById<MaterialButton>(ViewIds.landing_login_button)
                .callOnClick()
        }
    }

    override fun onFingerprintSucceeded(type: Int) {
        super.onFingerprintSucceeded(type)
        // A fingerprint success skips the 2FA dialog and goes straight to PIN validation.
        navigateAfterLogin()
    }
}
