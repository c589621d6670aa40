/*
 * Opens web links in a browser's Custom Tab without a browser library. A session only records
 * which browser package offers the Custom Tabs service, found by querying the package manager.
 * openCustomTab sends an ACTION_VIEW intent to that package, or hands the uri to a fallback when
 * no package qualifies. The bind and unbind calls set and clear the session and notify the
 * optional callback, which must be set beforehand to hear the connection.
 */
package it.melvaro.product.utils.customtabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens links in a Custom Tab of an installed browser that offers the Custom Tabs service, and
 * falls back to the caller's OpenCallback when none does. A Custom Tab is an ACTION_VIEW intent for
 * that browser carrying the session extra, so no browser library is needed. Binding records the
 * browser that serves the tabs of the activity as its session.
 */
class CustomTabActivityHelper {

    /**
     * The browser serving the tabs, known once bound.
     */
    class Session(val packageName: String)

    /**
     * Told when the session starts and ends; both do nothing unless overridden.
     */
    interface CustomTabCallback {
        fun onCustomTabsConnected() {}
        fun onCustomTabsDisconnected() {}
    }

    /**
     * Opens the uri some other way when no browser can show a Custom Tab.
     */
    interface OpenCallback {
        fun onOpen(activity: Activity, uri: Uri)
    }

    var session: Session? = null
        private set

    private var callback: CustomTabCallback? = null

    fun setCallback(callback: CustomTabCallback?) {
        this.callback = callback
    }

    /**
     * Looks up the serving browser once; without one there is no session.
     */
    fun bindCustomTabService(activity: Activity) {
        // Binding twice keeps the first browser and fires onCustomTabsConnected only once; with no
        // qualifying browser the session stays null and no callback fires.
        if (session != null) return
        val packageName = findCustomTabsPackage(activity) ?: return
        session = Session(packageName)
        callback?.onCustomTabsConnected()
    }

    fun unbindCustomTabService(activity: Activity) {
        // Unbinding without a session fires no disconnect callback.
        if (session == null) return
        session = null
        callback?.onCustomTabsDisconnected()
    }

    companion object {
        const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"

        /**
         * No bound session: the browser is looked up when the tab opens.
         */
        fun createDefaultSession(): Session? = null

        fun createSession(session: Session?): Session? = session

        /**
         * Opens uri in a Custom Tab of the session's browser, or of the first browser offering the
         * service; with neither, fallback opens it.
         */
        fun openCustomTab(activity: Activity, session: Session?, uri: Uri, fallback: OpenCallback?) {
            // A given session spares a package-manager query; without one the lookup runs on every
            // open.
            val packageName = session?.packageName ?: findCustomTabsPackage(activity)
            if (packageName == null) {
                fallback?.onOpen(activity, uri)
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(packageName)
                // The session extra must be present, even holding a null binder, for the browser
                // to treat the view intent as a Custom Tab request.
                putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            }
            activity.startActivity(intent)
        }

        /**
         * The first browser that handles web links and offers the Custom Tabs service.
         */
        fun findCustomTabsPackage(context: Context): String? {
            val packageManager = context.packageManager
            val browsers = packageManager
                .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), 0)
                .map { it.activityInfo.packageName }
            // The order follows queryIntentActivities. The first browser whose package also
            // resolves the Custom Tabs service action is chosen, so browsers without the service
            // are passed over.
            return browsers.firstOrNull { packageName ->
                packageManager.resolveService(
                    Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName), 0
                ) != null
            }
        }
    }
}
