/*
 * Lets repositories ask whether a network call can be tried. Implementations answer isConnected,
 * and isReachable returns that same answer unless an implementation overrides it.
 */
package it.melvaro.product.services.reachability

/**
 * Network reachability as seen by the repositories. ServiceModule provides a ConnectivityReceiver
 * as the implementation; BaseRepository asks isReachable() before every network call.
 */
interface ReachabilityService {

    /**
     * True when the device has an active network that is connected or connecting.
     */
    fun isConnected(): Boolean

    /**
     * Whether a network call can be attempted now.
     */
    fun isReachable(): Boolean = isConnected()

    /**
     * Told of every change of connectivity the implementation observes.
     */
    interface Listener {
        // Receives the new state, true when connected, each time it changes.
        fun onConnectionChanged(connected: Boolean)
    }
}
