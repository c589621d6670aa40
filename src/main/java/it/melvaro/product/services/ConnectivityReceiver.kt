/*
 * Watches network connectivity and pushes each change as a boolean to the registered listeners. On
 * Lollipop and later it registers a network callback with a default request, and on each available
 * or lost event it sends the freshly computed isConnected. Earlier versions register the receiver
 * itself for the connectivity-change broadcast. There, the broadcast's no-connectivity extra
 * decides the value. Callers add listeners directly to the public list.
 */
package it.melvaro.product.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import it.melvaro.product.services.reachability.ReachabilityService

class ConnectivityReceiver(private val context: Context) : BroadcastReceiver(), ReachabilityService {

    /**
     * Listeners are notified in insertion order; adding one does not send it the current state.
     */
    val listeners = mutableListOf<ReachabilityService.Listener>()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            // isConnected is sent instead of a fixed true or false. If one network
                            // is lost while another remains active, listeners still get true.
                            notifyListeners(isConnected())
                        }

                        override fun onLost(network: Network) {
                            notifyListeners(isConnected())
                        }
                    })
        } else {
            context.registerReceiver(this, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras
        // A missing intent, extras or key all count as "connected", so listeners get true.
        val noConnectivity = extras?.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ?: false
        this.notifyListeners(!noConnectivity)
    }

    private fun notifyListeners(hasConnection: Boolean) {
        listeners.forEach {
            it.onConnectionChanged(hasConnection)
        }
    }

    override fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network the result is false. A network that is still connecting counts as
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
}
