/*
 * Decides whether a server-defined alert should be shown now and, if so, shows it as a dialog.
 * showDialogIfNeeded branches on the alert type. Most branches check suppression, the time window
 * from isTimeToShow and the opening condition from checkOpeningCondition, then use openedTime and
 * repeatedTime to limit repeats. Most branches also save the open time through
 * ConfigurationRepository before showing, so a later call sees the alert as already opened. The
 * two update branches open a store URL from the positive button.
 */
package it.melvaro.product.alerts

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.event.FingerprintDismissEvent
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.extensions.showDialogFullWidth
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.buildAlertDialog
import it.melvaro.product.utils.showAlertDialog
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus

// An alert without an opening condition matches every condition; DEFAULT matches as well.
fun AlertApplicationBean.checkOpeningCondition(openingcondition: AlertApplicationBean.OPENINGCONDITION): Boolean {
    // For example, an alert listing only DEFAULT still returns true for any requested condition.
    return openingCondition == null ||
            openingCondition.contains(openingcondition.condition) ||
            openingCondition.contains(AlertApplicationBean.OPENINGCONDITION.DEFAULT.condition)
}

// True while the current time lies inside the alert's start/end window.
fun AlertApplicationBean.isTimeToShow(): Boolean {
    return when {
        // With a start and no end, the window opens strictly after the start; with both, it is
        // inclusive at each edge, so start 1000, end 2000 and now 2000 gives true.
        this.startDate != null -> {
            val startDate = this.startDate.toLong()
            when (this.endDate) {
                null -> {
                    val now = System.currentTimeMillis()
                    now > startDate
                }
                else -> {
                    val endDate = this.endDate.toLong()
                    val now = System.currentTimeMillis()
                    startDate <= now && endDate >= now
                }
            }
        }
        else -> {
            val now = System.currentTimeMillis()
            val startDate = this.startDate?.toLong() ?: System.currentTimeMillis()
            now <= startDate
        }

    }
}

// Shows the alert according to its type; returns true when a dialog was shown.
fun AlertApplicationBean.showDialogIfNeeded(
    context: Context,
    configurationRepository: ConfigurationRepository,
    version: String? = null,
    playStoreUrl: String? = null,
    forceUpdateFlag: Boolean? = null,
    wasSuppressed: Boolean = false,
    isForceUpdateAlertNotSeen: Long? = null,
    isOptionalUpdateFlagSet: Boolean? = null,
    isOptionalUpdateAlertNotSeen: Long? = null,
    openingcondition: AlertApplicationBean.OPENINGCONDITION,
    onDialogDismiss: () -> Unit = {}): Boolean {
    if (type == AlertRealmBean.Companion.AlertType.FORCE_UPDATE.type) {
        // The alert is skipped when the version compares at or below the fixed version string, or
        // when the flag is not true and the not-seen time has not yet passed.
        if (TextHelper.compareVersions(version,
                "1.26.2") <= 0 ||
            (forceUpdateFlag != true &&
                    (isForceUpdateAlertNotSeen ?: System.currentTimeMillis()) >= System.currentTimeMillis())) return false

        val dialog = showAlertDialog(
            context,
            this,
            { _, _ ->
                (context as? AppCompatActivity)?.startActivity(IntentFactory.createOpenUrlIntent(playStoreUrl
                    ?: context.getString(R.string.play_store_url)))
            })
        // The dialog cannot be cancelled; the back key instead dismisses it and closes the
        // activity task with finishAffinity.
        dialog.setCancelable(false)
        dialog.setOnKeyListener { dialogInterface, keyCode, _ ->
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                false
            } else {
                dialogInterface.dismiss()
                (context as? AppCompatActivity)?.finishAffinity()
                true
            }
        }
        dialog.show()
        // This branch saves no open time, so it can show again on every call.
        EventBus.getDefault().post(FingerprintDismissEvent(true))
    } else if (type == AlertRealmBean.Companion.AlertType.FIRST_ACCESS.type) {
        if (wasSuppressed) return false
        if (!isTimeToShow() || !checkOpeningCondition(openingcondition)) return false
        // An open time below 1 means the alert was never opened; saving the time first makes later
        // calls return false.
        if ((openedTime ?: 0L) < 1) {
            configurationRepository.updateAlertOpenTime(id, System.currentTimeMillis())
            showAlertDialog(context, this) { onDialogDismiss() }.showDialogFullWidth()
        } else {
            return false
        }
    } else if (type == AlertRealmBean.Companion.AlertType.REPEATED.type) {
        val now = System.currentTimeMillis()
        if (wasSuppressed) return false
        if (!isTimeToShow() || !checkOpeningCondition(openingcondition)) return false
        // With no repeatedTime the gap is 86400000 ms (one day); for example, openedTime 1000 and
        // now 86401001 shows the alert, while now 86401000 does not.
        if ((openedTime
                ?: 0L) + (repeatedTime ?: 86400000L) < now) {
            configurationRepository.updateAlertOpenTime(id, now)
            showAlertDialog(context, this) { onDialogDismiss() }.showDialogFullWidth()
        } else {
            return false
        }
    } else if (type == AlertRealmBean.Companion.AlertType.WHATSNEW.type){
        if (wasSuppressed) return false
        if (TextHelper.compareVersions(version,
                "1.26.2") == 0 && isTimeToShow() && checkOpeningCondition(
                openingcondition)) {
            // Shown once, and only while the settings repository reports an updated version.
            if ((openedTime ?: 0L) < 1 && ProductAppApplication.instance.viewModel.settingsRepository.isUpdatedVersion()) {
                configurationRepository.updateAlertOpenTime(id,
                    System.currentTimeMillis())
                showAlertDialog(context, this) { onDialogDismiss() }.showDialogFullWidth()
            } else {
                return false
            }
        } else {
            return false
        }
    } else if(type == AlertRealmBean.Companion.AlertType.OPTIONALUPDATE.type){
        if (wasSuppressed) return false
        // Requires a newer version, the optional-update flag set and the not-seen time in the
        // past; a null not-seen time counts as past.
        if (TextHelper.compareVersions(version,
                "1.26.2") <= 0 ||  isOptionalUpdateFlagSet != true ||
            (isOptionalUpdateAlertNotSeen?:0L) >= System.currentTimeMillis() || !isTimeToShow()) return false
        if ((openedTime
                ?: 0L) + (repeatedTime ?: 86400000L) < System.currentTimeMillis()) {
            // This overload takes the whole bean rather than its id.
            configurationRepository.updateAlertOpenTime(this, System.currentTimeMillis())
            val dialog =  buildAlertDialog(
                context,
                this,
                { _, _ ->
                    (context as? AppCompatActivity)?.startActivity(IntentFactory.createOpenUrlIntent(playStoreUrl
                        ?: context.getString(R.string.play_store_url)))
                },  {onDialogDismiss() })
            // The negative button only dismisses; onDialogDismiss is passed to buildAlertDialog
            // separately.
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.undo)){ dialog, _ ->
                dialog.dismiss()
            }
            dialog.show()
        } else {
            return false
        }
    }
    else{
        if (wasSuppressed) return false
        // Unknown types follow the single-show rule, checking the condition before the time
        // window.
        if (!checkOpeningCondition(openingcondition)) return false
        if (!isTimeToShow()) return false
        if ((openedTime ?: 0L) < 1) {
            configurationRepository.updateAlertOpenTime(id, System.currentTimeMillis())
            showAlertDialog(context, this) { onDialogDismiss() }.showDialogFullWidth()
        } else {
            return false
        }
    }
    // Reached only after a dialog was shown.
    return true
}
