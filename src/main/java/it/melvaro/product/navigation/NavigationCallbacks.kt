package it.melvaro.product.navigation

import it.melvaro.product.ui.basecomponent.NavigationDrawerView

/**
 * Adds no members and only groups the navigation drawer contract under this name.
 */
interface NavigationCallbacks : NavigationDrawerView {

}
