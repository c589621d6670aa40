/*
 * Supplies default drawer behaviour for a host that exposes an activity as dataSource: it wires an
 * ActionBarDrawerToggle to the DrawerLayout and binds the NavigationView header, menu and
 * selection to a MainViewModel when the host's view model is one. initDrawer assigns drawerToggle,
 * so it must run before any method that reads that property. It then calls the host's
 * setHeaderLayout and, last, finishDrawerSetup. Drawer events flow out to the view model (opening,
 * item selection), and toolbar titles and header clicks come back in through observed LiveData.
 * Views are looked up by id on each call rather than cached.
 */
package it.melvaro.product.ui.basecomponent

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.navigation.NavigationView
import it.melvaro.product.ViewIds
import it.melvaro.product.extensions.manageMenuFromConfiguration
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

interface NavigationDrawerView : ContextProvider, DataSourceProvider {

    /**
     * Assigned by initDrawer; onConfigurationChanged, onOptionsItemSelected, syncDrawerToggle and
     * applyDrawerLock all read it, so they need initDrawer to have run first.
     */
    var drawerToggle: ActionBarDrawerToggle

    fun openDrawer() {
        dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).openDrawer(GravityCompat.START, true)
    }

    fun closeDrawer()

    /**
     * When animate is omitted it follows isEnabled, so enabling animates and disabling does not.
     */
    fun setDrawerState(isEnabled: Boolean, animate: Boolean = isEnabled)

    fun setToolbarTitle(title: Int)

    fun setHeaderLayout(@LayoutRes layout: Int = R.layout.fragment_navigation_header): View

    fun finishDrawerSetup()

    fun initDrawer(savedInstanceState: Bundle?) {
        drawerToggle = object : ActionBarDrawerToggle(
            dataSource,
            dataSource.findViewById(ViewIds.drawer_layout),
            R.string.drawer_open,
            R.string.drawer_closed
        ) {
            // Hides the soft keyboard and rebuilds the options menu so the toolbar actions match
            // the open drawer.
            override fun onDrawerOpened(view: View) {
                super.onDrawerOpened(view)
                ViewUtils.hideKeyboard(view)
                dataSource.invalidateOptionsMenu()
            }

            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)
                dataSource.invalidateOptionsMenu()

            }

            override fun onDrawerStateChanged(i: Int) {
                super.onDrawerStateChanged(i)
                // the drawer starts moving while it is still closed, i.e. it is being opened
                if (i == DrawerLayout.STATE_SETTLING) {
                    if(!dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                        val mainViewModel =
                            dataSource.viewModel as? MainViewModel
                        mainViewModel?.onDrawerOpening()
                    }
                }
            }
        }

        dataSource.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        dataSource.supportActionBar?.setHomeButtonEnabled(true)

        drawerToggle.setDrawerIndicatorEnabled(true)
        // Set the drawer toggle as the DrawerListener
        (dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout)).addDrawerListener(drawerToggle)

        setHeaderLayout()

        val mainViewModel =
            dataSource.viewModel as? MainViewModel

        mainViewModel?.run {

            // Observed with the activity as owner; each non-null login value sets the toolbar
            // title to the resource getMenuResource picks for it, and null values are ignored.
            getLoggedInLiveData().observe(dataSource, Observer { logged ->
                logged?.run {
                    setToolbarTitle(getMenuResource(this))
                }
            })

            val headerUserName = getHeaderUserName()
            // The host itself is the lifecycle owner here, so the implementing class must also be
            // a LifecycleOwner or this cast throws ClassCastException. Each non-null username
            // installs the header click listener again, which closes the drawer and reports the
            // header view's id as the selected navigation item.
            headerUserName.observe(this@NavigationDrawerView as LifecycleOwner, Observer { username ->
                username?.run {
                    (dataSource.findViewById<NavigationView>(ViewIds.navigation))
                        .getHeaderView(0).setOnClickListener {
                            closeDrawer()
                            setSelectedNavigationItem(it.id)
                        }
                }
            })
        }

        // Runs after the toggle, header and observers exist, so the host's override can rely on
        // them.
        finishDrawerSetup()
    }

    fun updateActionBarState(isEnabled: Boolean) {
        setDrawerState(isEnabled)
        dataSource.supportActionBar?.setHomeButtonEnabled(isEnabled)
        dataSource.supportActionBar?.setDisplayHomeAsUpEnabled(isEnabled)
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        drawerToggle.onConfigurationChanged(newConfig)
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        return drawerToggle.onOptionsItemSelected(item)
    }

    fun syncDrawerToggle() {
        drawerToggle.syncState()
    }

    fun setCheckedNavItem(id: Int) {
        (dataSource.findViewById<NavigationView>(ViewIds.navigation)).setCheckedItem(id)
    }

    /**
     * The two branches differ only in lock mode: true leaves the drawer swipeable, false keeps it
     * closed. Passing 0, which is DrawerLayout.STATE_IDLE, tells the toggle the drawer is at rest;
     * the hamburger indicator shows only when isMainMenu, and syncState redraws it.
     */
    fun applyDrawerLock(lockViewPager: Boolean, isMainMenu: Boolean) {
        if (lockViewPager) {
            dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            drawerToggle.onDrawerStateChanged(0)

            drawerToggle.setDrawerIndicatorEnabled(isMainMenu)
            drawerToggle.syncState()
        } else {
            dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerToggle.onDrawerStateChanged(0)
            drawerToggle.setDrawerIndicatorEnabled(isMainMenu)
            drawerToggle.syncState()
        }
    }

    fun inflateHeaderView(layout: Int)=
        (dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout))
            .findViewById<NavigationView>(ViewIds.navigation).inflateHeaderView(layout)

    fun reloadNavMenu(menuRes: Int) {
        // inflateMenu adds to the existing menu, so clearing first keeps the old items from
        // staying alongside the new ones; Home is then checked whatever was selected before.
        dataSource.findViewById<NavigationView>(ViewIds.navigation).getMenu().clear()
        (dataSource.findViewById<NavigationView>(ViewIds.navigation)).inflateMenu(menuRes)
        dataSource.manageMenuFromConfiguration()

        (dataSource.findViewById<NavigationView>(ViewIds.navigation)).setCheckedItem(R.id.nav_home)
    }

    fun setupNavListener() {
        dataSource.viewModel
        (dataSource.findViewById<NavigationView>(ViewIds.navigation))
            .setNavigationItemSelectedListener(object :
                NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                    // Logout is never marked checked, so the previously highlighted item stays
                    // highlighted; every item, logout included, still goes to the view model and
                    // closes the drawer. Returning true lets the NavigationView show the
                    // selection.
                    if (menuItem.itemId != R.id.nav_logout) {
                        menuItem.isChecked = true
                    }
                    val mainViewModel =
                        dataSource.viewModel as? MainViewModel
                    mainViewModel?.setSelectedNavigationItem(menuItem.itemId)
                    closeDrawer()
                    return true
                }
            })
    }

    /**
     * The item must exist in the menu inflated last, since reloadNavMenu can replace the whole
     * menu.
     */
    fun setAuthorizeVisible(visible: Boolean) {
        (dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout)).findViewById<NavigationView>(
            ViewIds.navigation).getMenu().findItem(
            R.id.nav_authorize_operation).setVisible(visible)
    }

    fun setRegDeviceVisible(visible: Boolean) {
        (dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout)).findViewById<NavigationView>(
            ViewIds.navigation).getMenu().findItem(
            R.id.nav_regdevice).setVisible(visible)
    }
}
