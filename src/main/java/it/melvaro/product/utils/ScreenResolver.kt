/*
 * Maps link text to a screen and a drawer item, and builds the intents that carry such links into
 * the app. The Action and Operation enums give each screen its ScreenKey, minimum login status and
 * optional drawer id. resolve matches the first path segment against their names, and the drawer
 * lookups fall back to the home item. A notification's PendingIntent relaunches the app with the
 * click action. update, called on a change of login state, opens a link held in MainActivity's
 * intent once the status allows it.
 */
package it.melvaro.product.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R
import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.repositories.LoginRepository.Companion.LOGIN_STATUS
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.main.MainViewModel

/**
 * Turns a link into a screen. Links come from a push notification's click action, an alert's
 * button action or the "fragmentToOpen" extra; only their first path segment counts, and it names
 * a screen (Action or Operation, case-insensitive). Each screen carries the lowest login status
 * it may be opened at and, when the drawer has it, its drawer item.
 */
object ScreenResolver {

    /**
     * Written by createIntent with the screen's name, then read and cleared by update, which
     * parses it like any link.
     */
    private const val fragmentToOpenKey = "fragmentToOpen"

    /**
     * A screen a link can open.
     */
    interface ScreenIntent {
        val name: String

        /** Lowest login status at which the screen may be opened. */
        val level: LOGIN_STATUS

        /** Drawer item of the screen in MainActivity, or null when the drawer has none. */
        val navigationId: Int?

        fun destination(): ScreenKey

        fun requiredLoginStatus(): LOGIN_STATUS = level
    }

    /**
     * Screens opened from general links; entries with a null drawer id select home in the drawer
     * lookups.
     */
    enum class Action(private val screenKey: ScreenKey, override val level: LOGIN_STATUS, override val navigationId: Int?) : ScreenIntent {
        HOME(ScreenKey.HOME, LOGIN_STATUS.LOGGED_IN, R.id.nav_home),
        PROFILE(ScreenKey.PROFILE, LOGIN_STATUS.LOGGED_IN, R.id.nav_profile),
        POSITION(ScreenKey.POSITION, LOGIN_STATUS.LOGGED_IN, R.id.nav_position),
        CONTRIBUTION(ScreenKey.CONTRIBUTION, LOGIN_STATUS.LOGGED_IN, R.id.nav_contributions),
        ADVANCE(ScreenKey.ADVANCE, LOGIN_STATUS.LOGGED_IN, R.id.nav_advances),
        OPERATIONS(ScreenKey.OPERATIONS, LOGIN_STATUS.LOGGED_IN, R.id.nav_operations),
        PROCEDURES(ScreenKey.PROCEDURES, LOGIN_STATUS.LOGGED_IN, R.id.nav_procedure),
        BENEFICIARIES(ScreenKey.BENEFICIARIES, LOGIN_STATUS.LOGGED_IN, R.id.nav_beneficiaries),
        DOCUMENTS(ScreenKey.DOCUMENTS, LOGIN_STATUS.LOGGED_IN, R.id.nav_documentation),
        NOTIFICATIONS(ScreenKey.NOTIFICATIONS, LOGIN_STATUS.LOGGED_IN, null),
        TWOFA_ONBOARDING(ScreenKey.TWOFA_ONBOARDING, LOGIN_STATUS.LOGGED_IN, R.id.nav_regdevice),
        CONTACT(ScreenKey.CONTACT, LOGIN_STATUS.GUEST, R.id.nav_contacts),
        SHARE(ScreenKey.SHARE, LOGIN_STATUS.GUEST, R.id.nav_share),
        UPLOAD_DOCUMENTS(ScreenKey.UPLOAD_DOCUMENTS, LOGIN_STATUS.GUEST, R.id.nav_upload),
        LOGIN(ScreenKey.LOGIN, LOGIN_STATUS.GUEST, R.id.nav_login),

        /** Opens the first attachment of the alert rather than a screen of its own. */
        OPEN_ATTACHMENT(ScreenKey.PDF_VIEW, LOGIN_STATUS.GUEST, null);

        /**
         * Each constant keeps its ScreenKey private and exposes it only through destination().
         */
        override fun destination(): ScreenKey = screenKey
    }

    /**
     * Operations the server asks the user to authorize.
     */
    enum class Operation(private val screenKey: ScreenKey, override val level: LOGIN_STATUS, override val navigationId: Int?) : ScreenIntent {
        /**
         * The constant's name is the segment a link must carry, matched regardless of case.
         */
        TWOFA_OPERATION(ScreenKey.TWOFA_OPERATION, LOGIN_STATUS.LOGGED_IN, R.id.nav_authorize_operation);

        override fun destination(): ScreenKey = screenKey
    }

    /** Used by NavigationViewModel before it opens a destination. */
    val resolver: ScreenResolver get() = this

    /**
     * The screen the link names, or null when it names none.
     */
    fun resolve(link: String): ScreenIntent? {
        // Trimming drops surrounding spaces, and a blank segment resolves to no screen.
        val segment = AppFirebaseMessagingService.getFirstPathSegment(link).trim()
        if (segment.isEmpty()) return null
        // Actions are searched before Operations, so the first matching name wins; a segment
        // "Profile" or "PROFILE" gives PROFILE.
        return Action.values().firstOrNull { it.name.equals(segment, ignoreCase = true) }
            ?: Operation.values().firstOrNull { it.name.equals(segment, ignoreCase = true) }
    }

    /** The drawer item to select for the link segment in MainActivity. */
    fun resolve(activity: MainActivity, link: String): Int = navigationIdFor(activity, link)

    /**
     * A click action is resolved like any other link, so an unknown or empty one gives null.
     */
    fun fromClickAction(clickAction: String): ScreenIntent? = resolve(clickAction)

    /**
     * The drawer item that shows the linked screen; home when the link names no drawer screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun navigationIdFor(activity: Activity, link: String): Int = resolve(link)?.navigationId ?: R.id.nav_home

    /**
     * The same as navigationIdFor: a segment naming NOTIFICATIONS or OPEN_ATTACHMENT, which have
     * no drawer item, gives R.id.nav_home, as does an unknown segment.
     */
    fun getNavigationId(activity: Activity, fragment: String): Int = navigationIdFor(activity, fragment)

    /**
     * MainActivity, asked to open the screen as its start destination.
     */
    fun createIntent(screen: ScreenIntent, action: String): Intent =
        MainActivity.createIntent()
            .setAction(action)
            .putExtra(fragmentToOpenKey, screen.name)

    /**
     * Opens the app through its launcher with the click action, so the start screen checks the
     * login status before the linked screen is shown.
     */
    fun buildPendingIntent(screen: ScreenIntent, clickAction: String): PendingIntent? {
        // Built from the application instance, so no activity is needed to make the PendingIntent.
        val context = ProductAppApplication.instance
        // Without a launch intent for the package, nothing is built and null is returned.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        intent.putExtra(AppFirebaseMessagingService.clickActionKey, clickAction)
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP removes
        // activities above an existing launcher instance.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_IMMUTABLE exists from API 23 (M) and is required from API 31, so older devices get
        // only UPDATE_CURRENT.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // One request code per screen, so notifications for different screens keep their own extras.
        return PendingIntent.getActivity(context, screen.name.hashCode(), intent, flags)
    }

    /**
     * After a change of login state: a link still waiting in the "fragmentToOpen" extra is opened
     * once the login status reaches the screen's level, and then dropped.
     */
    fun update(activity: MainActivity) {
        // With no extra, or with text naming no screen, the intent is left unchanged.
        val link = activity.intent?.extras?.getString(fragmentToOpenKey) ?: return
        val screen = resolve(link) ?: return
        // Compared by numeric status: a LOGGED_IN screen waits while the user is a guest, and the
        // extra stays so that a later update can open it.
        if (ProductAppApplication.instance.loginStatus.status < screen.level.status) return
        // Removed here, before selecting, so later updates never reopen the same link.
        activity.intent?.removeExtra(fragmentToOpenKey)
        val navigationId = (activity.viewModel as? MainViewModel)?.getNavigationIdLiveData() ?: return
        val id = navigationIdFor(activity, link)
        // Setting the value only on change keeps observers of the live data from re-running for an
        // item already selected.
        if (navigationId.value != id) navigationId.value = id
    }

    /**
     * The destination NavigationViewModel is about to open.
     */
    @Suppress("UNUSED_PARAMETER")
    fun resolveScreen(activity: Activity, screenKey: ScreenKey): Destination? =
        NavigationManager.navigationMap[screenKey]
}
