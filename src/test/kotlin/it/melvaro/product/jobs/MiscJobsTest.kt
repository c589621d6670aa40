/*
 * Covers sharing, push notifications and the in-app web page, driving MainActivity,
 * FirstLevelActivity and the Firebase messaging service under Robolectric. started() drains the
 * queue of started intents, so each test calls it once to throw away what earlier steps started
 * and again to get only the intents its own action caused. The push test builds a RemoteMessage by
 * hand, passes it to the service and reads back the posted notification and the intent its tap
 * fires.
 */
package it.melvaro.product.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.share.ShareFragment
import it.melvaro.product.text.WebViewFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Share (J40), push (J43), and in-app web page (J44), through the app's screens and service. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MiscJobsTest {

    /**
     * Runs before every test; none of these tests signs in.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    /**
     * generateSequence stops at the first null, so this pops every pending started intent in order
     * and leaves the queue empty; the next call returns only newer intents.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun theShareEntryShowsTheScreenWhoseButtonOpensAChooserWithTheShareText() {
        val main = start(MainActivity::class.java)
        // tap opens the drawer entry, and settle lets the fragment transaction finish before the
        // fragment is looked for.
        tap(main, R.id.nav_share)
        settle()
        assertTrue(shown(main).any { it is ShareFragment })
        // The screen shows its button 300 ms after it resumes (a delayed post the paused looper runs only as its clock moves).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Discards intents started while the screen opened, so the chooser below is the only one
        // left.
        started()
        main.findViewById<View>(R.id.fab).performClick()
        // single() requires the share button to start exactly one activity, the chooser.
        val chooser = started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent, whose text must be the app's share
        // message.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.getString(R.string.share_message), send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheAppThroughItsStartScreen() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // The title and body set here are read back below as the notification's contentTitle and
        // contentText.
        val push = Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Avviso"); putString("gcm.n.body", "Nuovo documento")
            // The click action "documents" is set so the test can show that it does not reach the
            // tap intent.
            putString(AppFirebaseMessagingService.clickActionKey, "documents")
        }
        // The message goes straight to onMessageReceived on a service built by Robolectric.
        service.onMessageReceived(RemoteMessage(push))
        // single() requires exactly one posted notification.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Avviso", shadowOf(shown).contentTitle)
        assertEquals("Nuovo documento", shadowOf(shown).contentText)
        // savedIntent is the intent the notification's PendingIntent fires when tapped.
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The tap opens SplashActivity rather than a screen deeper in the app.
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertNull(tap.getStringExtra(AppFirebaseMessagingService.clickActionKey)) // click actions are off (DefaultEnabledFlag)
    }

    @Test
    fun aLinkOpensInTheAppWebPageAndALinkToAnotherHostGoesOutside() {
        val main = start(MainActivity::class.java)
        // Drains the intents left from starting MainActivity.
        started()
        // A link on the first host must open inside the app, through a new FirstLevelActivity.
        WebViewFragment.openLink("https://www.site-one.example/avvisi.pdf", main)
        // The only intent started by openLink is used to start the page activity.
        val page = start(FirstLevelActivity::class.java, started().single())
        assertTrue(shown(page).any { it is WebViewFragment })
        val web = page.findViewById<WebView>(R.id.webview)
        // The WebView must have loaded exactly the link passed to openLink.
        assertEquals("https://www.site-one.example/avvisi.pdf", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // false means the WebView keeps loading a link on the same host itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.site-one.example/altro.html"))
        // A link to another host is taken out of the WebView; the last started intent carries that
        // link as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html"))
        assertEquals("https://elsewhere.example/page.html", started().last().dataString)
    }
}
