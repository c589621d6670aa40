package it.melvaro.product.core

import it.melvaro.product.core.NavigationDestinations.ScreenKey

/**
 * Screens the app moves to after a change of state, rather than from a menu or a link.
 */
object Destinations {

    /**
     * Once this device is unregistered it no longer holds a second factor, so the user signs in
     * again from the landing login screen.
     */
    fun unregistered(): ScreenKey = ScreenKey.LANDING
}
