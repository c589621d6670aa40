/*
 * Lets a fragment-side host drive a FabControl that may be absent: every method does nothing, or
 * reports false, when getFabControl() returns null. showFab and disableFab post their changes on
 * the fragment's view after delayTimer milliseconds. The scroll target defaults to the
 * scroll_container view inside the parent fragment's view.
 */
package it.melvaro.product.ui.basecomponent

import android.view.View
import it.melvaro.product.R

interface FabHost : FragmentProvider {
    fun getFabControl(): FabControl?

    fun setFabControl(fabControl: FabControl)

    fun bindFabControl(fabControl: FabControl) {
        setFabControl(fabControl)
    }

    /**
     * The default target is resolved at each call; it is null when the parent fragment or its view
     * is missing, and scroll handling is then skipped.
     */
    fun setShowFabLoading(
        show: Boolean,
        liftOnScrollTargetView: View? = getFragment().parentFragment?.view?.findViewById<View>(R.id.scroll_container)
    ) {
        // Clicks stay disabled for the whole loading period and are re-enabled when it ends;
        // hideFabLoading also extends the button.
        if (show) {
            getFabControl()?.apply {
                setFabInteractive(false)

                showFabLoading(liftOnScrollTargetView)
            }
        } else {
            getFabControl()?.apply {
                setFabInteractive(true)
                hideFabLoading(liftOnScrollTargetView = liftOnScrollTargetView)
            }
        }
    }

    fun isFabRunning(): Boolean {
        return getFabControl()?.isFabRunning() ?: kotlin.run { false }
    }

    fun showFab(
        icon: Int?,
        text: Int?,
        hideOnScroll: Boolean = false,
        delayTimer: Long = 0L,
        onClick: (View) -> Unit,
    ) {
        getFabControl()?.apply {
            // If the fragment has no view yet, nothing is posted and the button stays unchanged.
            getFragment().view?.postDelayed(Runnable {
                setFabInteractive(true)
                if (hideOnScroll) {
                    hideFabOnScroll(
                        getFragment().parentFragment?.view?.findViewById<View>(
                            R.id.scroll_container
                        )
                    )
                }
                // A null icon or text keeps whatever the button showed before.
                icon?.let {
                    setFabIcon(it)
                }
                text?.let {
                    setFabText(it)
                }
                setFabVisible(true)
                setFabClickListener(onClick)
            }, delayTimer)
        }

    }

    fun disableFab(delayTimer: Long = 0L, hideFabCompletely: Boolean = true) {
        getFabControl()?.apply {
            getFragment().view?.postDelayed(Runnable {
                // Hide-on-scroll is removed first, so a later scroll cannot show or extend the
                // disabled button again. The no-op click handler then replaces the previous
                // onClick.
                removeHideOnScroll(
                    getFragment().parentFragment?.view?.findViewById<View>(R.id.scroll_container)
                )
                setFabInteractive(false)
                if (hideFabCompletely) {
                    setFabVisible(false)
                } else {
                    setFabState(PanelState.SHRINKED)
                }
                setFabClickListener {}
            }, delayTimer)
        }
    }
}
