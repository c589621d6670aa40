/*
 * Builds and tears down a TabLayout paired with a ViewPager for a navigation destination, keeping
 * the two in sync in both directions and recording the chosen tab on the top entry of the view
 * model's back stack. setupTabs first calls the host's resetTabs. It then adds one tab per
 * destination tab, installs a pager adapter over the same list, and selects the requested tab or
 * the remembered one. Tab selection changes toggle setUserVisibleHint on the adapter's fragments,
 * and setTabsVisible drives LazyFragment loading when the pager is shown or hidden. clearPager
 * removes tabs, adapter and listeners so a later setupTabs starts from an empty state.
 */
package it.melvaro.product.ui.basecomponent

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.attachment.TabPagerAdapter as CustomFragmentStatePagerAdapter
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.R

interface TabPagerView : ContextProvider, DataSourceProvider {

    fun onRestoreState(savedInstanceState: Bundle?)

    fun resetTabs()

    /**
     * Undoes what setupTabs installs; without clearing the listeners, each setupTabs call would
     * add another tab-selected and page-change listener to the same views. A running FAB is hidden
     * as the pager goes away.
     */
    fun clearPager() {
        (dataSource.findViewById<TabLayout>(ViewIds.tabLayout)).removeAllTabs()

        if(dataSource.isFabRunning()) dataSource.setFabVisible(false)

        dataSource.findViewById<ViewPager>(ViewIds.pager).adapter = null
        (dataSource.findViewById<TabLayout>(ViewIds.tabLayout)).clearOnTabSelectedListeners()

        dataSource.findViewById<ViewPager>(ViewIds.pager).clearOnPageChangeListeners()
        // Stops the pager's state from being saved and restored along with its parent hierarchy.
        dataSource.findViewById<ViewPager>(ViewIds.pager).isSaveFromParentEnabled = false
    }

    fun restoreState(savedInstanceState: Bundle) {
        onRestoreState(savedInstanceState)
    }

    fun setupTabs(navAssociation: Destination, tabSelected: String?) {

        resetTabs()
        val tabs = navAssociation.run {
            tabs
        }

        // Minus one means "no selection": if no tab matches tabSelected, the check below
        // replaces it with the position stored on the back stack.
        var tabPosition = -1
        if (tabs != null) {
            // When several tabs carry the label tabSelected, the last one wins because later
            // matches overwrite tabPosition; for example, labels A, B, C with tabSelected B give
            // position 1.
            tabs.forEachIndexed { index, tab ->
                if (tabSelected != null) {
                    if (tab.label == tabSelected) {
                        tabPosition = index
                    }
                }

                val iconTab = (dataSource.findViewById<TabLayout>(ViewIds.tabLayout)).newTab()
                iconTab.setIcon(tab.iconRes)
                iconTab.setText(tab.titleRes)

                // Icons are tinted with a color state list so that selected and unselected tabs
                // differ in color.
                iconTab.icon?.run {
                    DrawableCompat.setTintList(
                        DrawableCompat.wrap(this),
                        ContextCompat.getColorStateList(dataSource, R.color.tab_tint_list)
                    )
                }

                (dataSource.findViewById<TabLayout>(ViewIds.tabLayout)).addTab(iconTab)
            }

            // Below Lollipop the first tab, which TabLayout selects when it is added to an empty
            // layout, gets the selected color through a color filter; the listener below swaps
            // filters as the selection changes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                (dataSource.findViewById<TabLayout>(ViewIds.tabLayout)).getTabAt(0)?.icon
                    ?.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.menu_text_color
                        ), PorterDuff.Mode.SRC_IN
                    )
            }
            // The adapter is built from the same tabs list, so a tab index and a page index refer
            // to the same entry.
            dataSource.findViewById<ViewPager>(ViewIds.pager).adapter =
                CustomFragmentStatePagerAdapter(tabs, dataSource.supportFragmentManager)

            (dataSource.findViewById<TabLayout>(ViewIds.tabLayout))
                .addOnTabSelectedListener(object :
                    TabLayout.ViewPagerOnTabSelectedListener(dataSource.findViewById<ViewPager>(ViewIds.pager)) {
                    // super moves the pager to this tab. The matching fragment is told it is
                    // visible, and the position is written onto the top back-stack entry so that a
                    // later setupTabs with no matching label reopens this tab.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        super.onTabSelected(tab)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            tab.icon
                                ?.setColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.menu_text_color
                                    ), PorterDuff.Mode.SRC_IN
                                )
                        }
                        dataSource.findViewById<ViewPager>(ViewIds.pager)
                            ?.adapter?.let {
                                (it as CustomFragmentStatePagerAdapter)
                                    .fragments?.get(tab.position)?.run {
                                        setUserVisibleHint(true)
                                    }
                            }
                        (dataSource.viewModel.backStackLiveData.value
                            ?.peek()
                            ?.run { position = tab.position })
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        super.onTabUnselected(tab)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            tab.icon
                                ?.setColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.menu_text_color_unseleced
                                    ), PorterDuff.Mode.SRC_IN
                                )
                        }
                        (dataSource.findViewById<ViewPager>(ViewIds.pager).adapter
                                as CustomFragmentStatePagerAdapter)
                            .fragments?.get(tab.position)?.run {
                                setUserVisibleHint(false)
                            }
                    }
                })

            dataSource.findViewById<ViewPager>(ViewIds.pager).run {
                // Swiping the pager selects the matching tab, closing the loop with the tab
                // listener above that moves the pager.
                addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener((dataSource.findViewById(ViewIds.tabLayout))))
            }

            // Fallback order: first the position saved on the top back-stack entry, then 0 when
            // the stack is empty or absent or the entry has no position. For example, no label
            // match and a top entry at position 2 give tabPosition 2.
            if (tabPosition < 0) {
                tabPosition =
                    (if (dataSource.viewModel.backStackLiveData.value?.isEmpty() == false) {
                        dataSource.viewModel.backStackLiveData.value?.peek()?.position
                    } else {
                        0
                    }) ?: 0
            }
            (dataSource.findViewById<ViewPager>(ViewIds.pager).adapter as? CustomFragmentStatePagerAdapter)
                ?.setSelectedPosition(tabPosition)
            // The adapter learns the position before the pager moves to it.
            dataSource.findViewById<ViewPager>(ViewIds.pager).setCurrentItem(tabPosition)
        }
    }

    /**
     * Tab views live inside the TabLayout's first child, the strip that holds them, so each of
     * that strip's children is enabled or disabled in turn.
     */
    fun setTabsEnabled(enabled: Boolean) {

        for (i in 0..((dataSource.findViewById<TabLayout>(ViewIds.tabLayout))?.tabCount ?: 0)) {
            ((dataSource.findViewById<TabLayout>(ViewIds.tabLayout))?.getChildAt(
                0
            ) as? ViewGroup)
                ?.getChildAt(i)?.isEnabled = enabled
        }
    }

    /**
     * lazy decides how the current page is handled. When hiding, false only tells the current
     * LazyFragment it is no longer visible, while true calls resetTabs. When showing, false asks
     * the current LazyFragment to loadData and true leaves it alone. Pages that are not a
     * LazyFragment are untouched either way.
     */
    fun setTabsVisible(visible: Boolean, lazy: Boolean) {

        if (!visible) {
            if (!lazy) {
               (dataSource.findViewById<ViewPager>(ViewIds.pager).adapter
                        as? CustomFragmentStatePagerAdapter)
                    ?.fragments?.get(dataSource.findViewById<ViewPager>(ViewIds.pager).currentItem)?.run {
                        (this as? LazyFragment<*>)?.setUserVisibleHint(false)
                    }

            } else {
                resetTabs()
            }
            dataSource.findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.GONE
            dataSource.findViewById<ViewPager>(ViewIds.pager).visibility = View.GONE
        } else {
            dataSource.findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.VISIBLE
            dataSource.findViewById<ViewPager>(ViewIds.pager).visibility = View.VISIBLE

            if (!lazy) {
                (dataSource.findViewById<ViewPager>(ViewIds.pager).adapter
                        as? CustomFragmentStatePagerAdapter)
                    ?.fragments?.get(dataSource.findViewById<ViewPager>(ViewIds.pager).currentItem)?.run {
                        (this as? LazyFragment<*>)?.loadData()
                    }
            }
        }
    }
}
