/*
 * Activity helpers for the soft keyboard, which work through the system InputMethodManager, and
 * for showing alerts from the configuration. manageConfiguration tries a forced-update dialog,
 * then an optional-update dialog, then each configured alert in order. It passes every candidate
 * to showDialogIfNeeded with the same configuration values and stops at the first one that reports
 * it was shown. Each dialog that is shown is logged as a CONFIGURATION_ALERT analytics event with
 * the alert id. When the configured-alert loop runs, it ends by refreshing the navigation drawer
 * through manageMenuFromConfiguration.
 */
package it.melvaro.product.extensions

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.alerts.showDialogIfNeeded
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.ExtraKey
import it.melvaro.product.event.FingerprintDismissEvent
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.R
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.EventBus

/**
 * Handy shortcut for [AppCompatActivity] class: it allows to hide the keyboard programmatically.
 */
fun AppCompatActivity.hideKeyboard() {
    // Does nothing when no view has focus; otherwise the hide call is posted to the focused view
    // and runs 100 ms later with that view's window token.
    currentFocus?.let { view ->
        view.postDelayed({
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                hideSoftInputFromWindow(view.windowToken, 0)
            }
        }, 100)
    }
}

/**
 * Handy shortcut for [AppCompatActivity] class: it allows to force hide the keyboard programmatically.
 */
fun AppCompatActivity.hideKeyboardImplicit() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // Uses the decor view's window token, so it works even when no view has focus.
        hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}

/**
 * Handy shortcut for [AppCompatActivity] class: it allows to force show the keyboard programmatically.
 */
fun AppCompatActivity.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // visible can hide it.
        toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}

/**
 * Shows the update dialog or the first configured alert that has to be shown.
 * Returns true if a dialog was shown.
 */
fun AppCompatActivity.manageConfiguration(
        configurationRepository: ConfigurationRepository,
        configurationApplicationBean: ConfigurationApplicationBean,
        dismiss: Boolean = false,
        openingCondition: AlertApplicationBean.OPENINGCONDITION = AlertApplicationBean.OPENINGCONDITION.DEFAULT,
        onDialogDismiss: () -> Unit = {}
): Boolean {
    // A when runs only its first matching branch: if forcedUpdate is true but that dialog is not
    // shown, the optional-update branch is skipped even when showNewVersionAvailable is true, and
    // control falls through to the alert list.
    when {
        configurationApplicationBean.forcedUpdate == true -> {
            val alertAppBean = AlertApplicationBean().apply {
                type = AlertRealmBean.Companion.AlertType.FORCE_UPDATE.type
                title = getString(R.string.force_update_title)
                description = getString(R.string.force_update_description)
            }
            val mustShow = alertAppBean.showDialogIfNeeded(this, configurationRepository, configurationApplicationBean.lastAppVersion, configurationApplicationBean.storeUrl, configurationApplicationBean.forcedUpdate, dismiss, configurationApplicationBean.forceUpdateStartDate, configurationApplicationBean.showNewVersionAvailable, configurationApplicationBean.newVersionAvailableDate, openingCondition)
            if (mustShow) {
                val parameters = Bundle()
                parameters.putString(ExtraKey.ID.value, AlertRealmBean.Companion.AlertType.FORCE_UPDATE.type)
                ProductAppApplication.instance.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.CONFIGURATION_ALERT, parameters)
                // Only the forced-update path posts this event, and it returns without refreshing
                // the menu and without passing onDialogDismiss.
                EventBus.getDefault().post(FingerprintDismissEvent(true))
                return true
            }
        }
        // dismiss = true suppresses the optional update, but the forced update above is still
        // evaluated.
        !dismiss && configurationApplicationBean.showNewVersionAvailable == true -> {
            val alertFromCacheBean = configurationRepository.getAlertById(AlertRealmBean.Companion.AlertType.OPTIONALUPDATE.type)
            val alertAppBean = alertFromCacheBean ?: AlertApplicationBean()
            // A cached alert that already has an id keeps its own texts; defaults are filled in
            // only for a new bean or a cached one without id.
            if (alertAppBean.id == null) {
                alertAppBean.id = AlertRealmBean.Companion.AlertType.OPTIONALUPDATE.type
                alertAppBean.type = AlertRealmBean.Companion.AlertType.OPTIONALUPDATE.type
                alertAppBean.title = getString(R.string.alert_optional_update_title)
                alertAppBean.description = getString(R.string.alert_optional_update_desc)
            }
            val mustShow = alertAppBean.showDialogIfNeeded(this, configurationRepository, configurationApplicationBean.lastAppVersion, configurationApplicationBean.storeUrl, configurationApplicationBean.forcedUpdate, dismiss, configurationApplicationBean.forceUpdateStartDate, configurationApplicationBean.showNewVersionAvailable, configurationApplicationBean.newVersionAvailableDate, openingCondition) { onDialogDismiss() }
            if (mustShow) {
                val parameters = Bundle()
                parameters.putString(ExtraKey.ID.value, AlertRealmBean.Companion.AlertType.OPTIONALUPDATE.type)
                ProductAppApplication.instance.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.CONFIGURATION_ALERT, parameters)
                return true
            }
        }
    }
    // Alerts are tried in list order and the first one shown ends the call, so at most one dialog
    // appears per call; a null list skips the loop.
    configurationApplicationBean.alertList?.forEach { alertAppBean: AlertApplicationBean ->
        val mustShow = alertAppBean.showDialogIfNeeded(this, configurationRepository, configurationApplicationBean.lastAppVersion, configurationApplicationBean.storeUrl, configurationApplicationBean.forcedUpdate, dismiss, configurationApplicationBean.forceUpdateStartDate, configurationApplicationBean.showNewVersionAvailable, configurationApplicationBean.newVersionAvailableDate, openingCondition) { onDialogDismiss() }
        if (mustShow) {
            val parameters = Bundle()
            // An alert without id is logged with the id "-1".
            parameters.putString(ExtraKey.ID.value, alertAppBean.id ?: "-1")
            ProductAppApplication.instance.viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.CONFIGURATION_ALERT, parameters)
            (this as? BaseActivity<*>)?.manageMenuFromConfiguration()
            return mustShow
        }
    }
    (this as? BaseActivity<*>)?.manageMenuFromConfiguration()
    // Reached when nothing was shown; BaseActivity instances still had their menu refreshed just
    // above, while other activities get no menu update.
    return false
}

/**
 * When logged in, the upload, game and procedure items are set; when logged out, only upload is
 * set and the other two keep their current visibility. A missing item is skipped and a null flag
 * hides the item.
 */
fun BaseActivity<*>.manageMenuFromConfiguration() {
    if (viewModel.loginRepository.isLoggedIn()) {
        findViewById<NavigationView>(ViewIds.navigation).menu?.findItem(R.id.nav_upload)?.let {
            // Logged-in users see upload only when isLoggedEnabled is true; logged-out users are
            // checked against enabled instead.
            it.isVisible = viewModel.configurationRepository.uploadDocuments()?.isLoggedEnabled ?: false
        }

        findViewById<NavigationView>(ViewIds.navigation).menu?.findItem(R.id.nav_game)?.let {
            it.isVisible = viewModel.configurationRepository.isGameEnabled() ?: false
        }

        findViewById<NavigationView>(ViewIds.navigation).menu?.findItem(R.id.nav_procedure)?.let {
            it.isVisible = viewModel.configurationRepository.isProceduresEnabled()
        }
    } else {
        findViewById<NavigationView>(ViewIds.navigation).menu?.findItem(R.id.nav_upload)?.let {
            it.isVisible = viewModel.configurationRepository.uploadDocuments()?.enabled ?: false
        }

    }
}
