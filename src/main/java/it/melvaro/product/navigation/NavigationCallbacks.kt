package it.melvaro.product.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.ui.basecomponent.NavigationDrawerView

/**
 * The navigation drawer contract as the main activity uses it: each member the activity calls is
 * one step of NavigationDrawerView.
 */
interface NavigationCallbacks : NavigationDrawerView {

    /** Sets up the drawer (toggle, header, observers, listener) when the activity is created. */
    fun handleSavedState(savedInstanceState: Bundle?) = initDrawer(savedInstanceState)

    /** Brings the toggle icon in line with the drawer after creation. */
    fun refreshMainState() = syncDrawerToggle()

    /** The menu resource of the login state (MainViewModel.getMenuResource) replaces the drawer menu. */
    override fun setToolbarTitle(title: Int) = reloadNavMenu(title)

    fun createHeaderView(layoutResId: Int): View = inflateHeaderView(layoutResId)

    override fun setHeaderLayout(layout: Int): View = createHeaderView(layout)

    /** Runs last in initDrawer: drawer items report their selection, and the toggle is synced. */
    override fun finishDrawerSetup() {
        setupNavListener()
        syncDrawerToggle()
    }

    override fun closeDrawer() {
        dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(GravityCompat.START)
    }

    /** Enabled unlocks the drawer; animate shows the drawer indicator instead of the up arrow. */
    override fun setDrawerState(isEnabled: Boolean, animate: Boolean) = applyDrawerLock(isEnabled, animate)

    fun setDrawerEnabled(enabled: Boolean) = updateActionBarState(enabled)

    fun onDestinationChanged(navigationId: Int) = setCheckedNavItem(navigationId)

    /** The "authorize operation" item, shown when this device is registered. */
    fun applyTwoFaState(enabled: Boolean) = setAuthorizeVisible(enabled)

    /** The "register device" item, shown while this device is not registered. */
    fun applyTwoFaVisibility(visible: Boolean) = setRegDeviceVisible(visible)

    /** Options-menu items the activity does not handle go to the drawer toggle (home button). */
    fun dispatchMenuItem(item: MenuItem): Boolean = drawerToggle.onOptionsItemSelected(item)

    fun applyConfiguration(newConfig: Configuration?) {
        newConfig?.let { drawerToggle.onConfigurationChanged(it) }
    }
}
