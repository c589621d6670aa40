/*
 * Checks ConnectivityReceiver in both of its roles. As a ReachabilityService it answers
 * isReachable from the active network that the ConnectivityManager reports, and as a broadcast
 * receiver it passes each connectivity broadcast to its listeners as a boolean. setActiveNetwork
 * swaps the active network through Robolectric's shadow between calls on one instance, so the
 * receiver must read the manager at each call.
 */
package it.melvaro.product.services

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import it.melvaro.product.services.reachability.ReachabilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityReceiverTest {

    /**
     * The Robolectric application, whose ConnectivityManager the shadow controls.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun setActiveNetwork(state: NetworkInfo.State) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Sets a Wi-Fi network marked available, whose detailed state follows the state it is
        // given.
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state
            )
        )
    }

    @Test
    fun reachabilityFollowsTheActiveNetwork() {
        // Typed as the interface, so isReachable is checked the way callers see it.
        val service: ReachabilityService = ConnectivityReceiver(context)
        setActiveNetwork(NetworkInfo.State.DISCONNECTED)
        assertFalse(service.isReachable())
        setActiveNetwork(NetworkInfo.State.CONNECTED)
        assertTrue(service.isReachable())
    }

    @Test
    fun connectivityBroadcastIsPassedToListeners() {
        val receiver = ConnectivityReceiver(context)
        val seen = mutableListOf<Boolean>()
        receiver.listeners.add(object : ReachabilityService.Listener {
            override fun onConnectionChanged(connected: Boolean) {
                seen.add(connected)
            }
        })
        val intent = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
        // The copy carries the no-connectivity extra set to true and gives false; the plain intent
        // has no extra and gives true.
        receiver.onReceive(context, Intent(intent).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        receiver.onReceive(context, intent)
        // The listener hears one value per broadcast, in the order the broadcasts arrived.
        assertEquals(listOf(false, true), seen)
    }
}
