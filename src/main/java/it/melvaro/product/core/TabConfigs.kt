/*
 * Fills the inherited navigation tables with this app's entries. At initialisation, the profile
 * screen gets its three tabs. The documents destinations are added the first time the destination
 * table is read. Both lookups are exposed twice, through a method and through a property, and each
 * pair returns the same map.
 */
package it.melvaro.product.core

import it.melvaro.product.ui.documents.me.MeFragment
import it.melvaro.product.profile.contacts.ProfileContactsFragment
import it.melvaro.product.profile.credentials.ProfileCredentialsFragment
import it.melvaro.product.profile.me.ProfileMeFragment
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.R

object TabConfigs : NavigationDestinations() {


    private val tabs: HashMap<ScreenKey, List<TabItem>>
    private val lazyTabsHolder: Lazy<HashMap<ScreenKey, Destination>>

    init {
        // Entries are put into the map read from tabsByScreen. Any PROFILE list already there is
        // replaced by the three profile tabs.
        tabs = super.tabsByScreen
        tabs[ScreenKey.PROFILE] = listOf(
            TabItem(ProfileMeFragment::class.java, PositionViewModel::class.java, R.string.profile_me_tab_title, R.drawable.ic_profile_me_tab_icon),
            TabItem(ProfileContactsFragment::class.java, PositionViewModel::class.java, R.string.profile_contacts_me_tab_title, R.drawable.ic_profile_contacts_me_tab_icon),
                TabItem(ProfileCredentialsFragment::class.java, PositionViewModel::class.java, R.string.profile_credentials_tab_title,R.drawable.ic_profile_credentials_tab_icon))


        // Lazy, so the activity intents are created only on first access through getLazyTabs or
        // lazyTabs. Both read this one holder, so the map is built a single time.
        lazyTabsHolder = lazy {
            val destinations = super.destinations.also {
                it[ScreenKey.DOCUMENTS] = Destination(MeFragment::class.java, MainActivity.createIntent())
                // The first-level intent carries DOCUMENTS_FIRST under navigationKey. The
                // DOCUMENTS entry uses the same fragment with a MainActivity intent and no extra.
                it[ScreenKey.DOCUMENTS_FIRST] = Destination(MeFragment::class.java, FirstLevelActivity.createIntent().putExtra(navigationKey, ScreenKey.DOCUMENTS_FIRST))
            }


            destinations
        }

    }

    fun getTabs2(): HashMap<ScreenKey, List<TabItem>> = tabs

    @JvmName("lazyTabsMap")
    fun getLazyTabs(): HashMap<ScreenKey, Destination> = lazyTabsHolder.value

    /**
     * The navigation table: the base destinations with the documents entries replaced. Built on
     * first read.
     */
    val lazyTabs: HashMap<ScreenKey, Destination> get() = lazyTabsHolder.value

    /** This object, under the name some callers use for it. */
    val AppContainer: TabConfigs get() = this
}
