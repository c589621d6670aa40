/*
 * Forwards the table and every key to TabConfigs through getters, so nothing is copied or cached
 * here and each read sees TabConfigs' current value.
 */
package it.melvaro.product.core

import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.core.NavigationDestinations.ScreenKey

/**
 * The app's one navigation table and the extra keys that travel with it. navigationMap is the
 * TabConfigs table, so an extra put on one of its intents is seen by every later use of that key.
 */
object NavigationManager {
    val navigationMap: HashMap<ScreenKey, Destination> get() = TabConfigs.lazyTabs

    val navigationKey: String get() = TabConfigs.navigationKey

    val navigationStackKey: String get() = TabConfigs.navigationStackKey

    val navigationItemKey: String get() = TabConfigs.navigationItemKey

    /**
     * The bundle that LoginFragment reads a logout reason from and then removes.
     */
    val bundleExtraKey: String get() = TabConfigs.bundleExtraKey

    val logoutExtraKey: String get() = TabConfigs.logoutExtraKey
}
