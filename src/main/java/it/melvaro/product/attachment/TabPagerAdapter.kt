/*
 * Builds pager pages from a list of tab descriptions, making a new fragment of each tab's class
 * whenever the pager asks for one. Only the first fragment created for a given view model gets
 * true from setDataLoaded. After that, visibleFlags is false for every tab sharing that view
 * model.
 */
package it.melvaro.product.attachment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.core.NavigationDestinations.TabItem

class TabPagerAdapter(
        private val tabNavAssociationList: List<TabItem>,
        fm: FragmentManager,
        private var selectedPosition: Int = 0
        ) : FragmentStatePagerAdapter(fm) {

    private val visibleFlags: MutableList<Boolean> = mutableListOf()

    init {
        // Every tab starts enabled. Flags are only cleared afterwards and never set back to true.
        for (i in 0..(tabNavAssociationList.size-1)) {
            visibleFlags.add(true)
        }
    }

    val fragments = mutableListOf<Fragment?>().apply {
        for (i in 0..(tabNavAssociationList.size-1)) {
            add(i, null)
        }
    }



    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Return the number of views available.
     */
    override fun getCount(): Int = tabNavAssociationList.size

    override fun getItem(position: Int): Fragment {
        val tab = tabNavAssociationList[position]
        val fragment = tab.fragment.newInstance() as LazyFragment<*>
        // The inner fragment is stored here, not the DocumentsHeaderFragment that may wrap it
        // below.
        fragments[position] = fragment

        fragment.setDataLoaded(visibleFlags[position])

        if (visibleFlags[position]) {
            if (position == selectedPosition) {
                fragment.setUserVisibleHint(true)
            }
            // carico il fragment ma disabilito tutti gli altri (con la stessa viewModel)
            for(i in 0 until(tabNavAssociationList.size)) {
                // Example: with tabs A and B on one view model and C on another, getItem(0) clears
                // the flags of A and B. A later getItem(1) then passes false to setDataLoaded,
                // while C still gets true.
                if (tabNavAssociationList[i].viewModel == tab.viewModel) {
                    visibleFlags[i] = false
                }
            }
        }

        if (fragment !is HeaderSyncTarget) {
            return fragment
        } else {
            val headerFragment = DocumentsHeaderFragment()
            headerFragment.currentFragment = fragment
            return headerFragment
        }
    }
}
