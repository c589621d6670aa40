/*
 * Manages a bottom sheet that hosts a fragment inside the screen supplied by dataSource.
 * showBottomSheetFragment places the fragment and makes the sheet visible. After 500 ms it
 * collapses the sheet, makes it non-hideable, and registers a callback built by
 * createBottomSheetCallback, keeping it in bottomSheetCallback. initBottomSheet reverses this: it
 * hides the sheet, removes the fragment and unregisters the stored callback. While the sheet
 * moves, the callback swaps the header's look through the delayed runnables at the end of the file
 * and shrinks the fab.
 */
package it.melvaro.product.ui.basecomponent

import android.animation.LayoutTransition
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import it.melvaro.product.address.form.TitleProvider
import it.melvaro.product.extensions.removeFragmentFromActivity
import it.melvaro.product.extensions.replaceFragmentInActivity
import it.melvaro.product.utils.getNavigationBarHeight
import it.melvaro.product.utils.getStatusBarHeight
import it.melvaro.product.ViewIds
import it.melvaro.product.R
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.textColorResource

interface DocumentDownloader : DataSourceProvider {
    /**
     * Holds the callback most recently registered by showBottomSheetFragment, so that
     * initBottomSheet can remove it again; implementers supply the storage.
     */
    var bottomSheetCallback: BottomSheetCallback

    fun createBottomSheetCallback(): BottomSheetCallback {
        return object : BottomSheetCallback() {
            /**
             * Tracks whether the full-height header look is applied, so each switch runs once per
             * expand or retreat and not on every state event.
             */
            private var isHeaderExpanded = false
            /**
             * Read once when the callback is built, so a later change in the fab state is only
             * seen after showBottomSheetFragment builds a new callback.
             */
            private val isPurchaseOnGoing = dataSource.isFabRunning()
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val docButton = bottomSheet.findViewById<ConstraintLayout>(ViewIds.bottom_sheet_header)
                val transition = docButton?.background as? TransitionDrawable

                // The switch needs two things: the sheet is expanded, and it is at least as tall
                // as the drawer layout, so it covers the whole screen.
                if (newState == BottomSheetBehavior.STATE_EXPANDED
                        && bottomSheet.height >= dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).height && !isHeaderExpanded) {
                    // A 300 ms cross-fade; the icon and colour swap is posted at 250 ms, so it
                    // lands near the end of the fade.
                    transition?.startTransition(300)

                    bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow)
                            .postDelayed(CollapsedHeaderRunnable(bottomSheet), 250)

                    isHeaderExpanded = true
                } else if ((newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_DRAGGING) &&
                        bottomSheet.height >= dataSource.window.attributes.height && isHeaderExpanded) {
                    // Reversing is faster, at 100 ms, and the shadow goes away at once; the
                    // runnable restores the header at the same 100 ms mark.
                    transition?.reverseTransition(100)
                    bottomSheet.findViewById<View>(ViewIds.bottom_sheet_header_shadow).visibility = View.GONE

                    bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow)
                            .postDelayed(ReverseExpandedHeaderRunnable(bottomSheet), 100)

                    isHeaderExpanded = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded. The fab's scale is 1
                // - offset, so an offset of 0.25 gives a scale of 0.75, and the fab is clickable
                // only at exactly 0. A duration of 0 makes it follow the finger.
                if (isPurchaseOnGoing && slideOffset >= 0) {
                    dataSource.findViewById<ExtendedFloatingActionButton>(ViewIds.fab)
                            .animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0)
                            .start()
                    dataSource.findViewById<Button>(ViewIds.fab).isClickable = slideOffset == 0f
                }
                // For a full-height sheet, the title and arrow move down by half the status bar
                // height times the offset. For example, a status bar of 48 px at offset 0.5 gives
                // 12 px.
                if (bottomSheet.height >= dataSource.findViewById<DrawerLayout>(ViewIds.drawer_layout).height &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bottomSheet.findViewById<TextView>(ViewIds.bottom_sheet_title).animate()
                            .translationY(getStatusBarHeight(dataSource) / 2f * slideOffset).setDuration(0)
                            .start()
                    bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow).animate()
                            .translationY(getStatusBarHeight(dataSource) / 2f * slideOffset).setDuration(0).start()
                }
                // The visibility check posts the runnable only once after the offset drops below
                // 0.95; CollapsedHeaderRunnable shows the shadow again, which re-arms this step.
                if (slideOffset < 0.95 && bottomSheet.findViewById<View>(ViewIds.bottom_sheet_header_shadow).visibility != View.GONE) {
                    bottomSheet.findViewById<View>(ViewIds.bottom_sheet_header_shadow).visibility =
                            View.GONE
                    bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow)
                            .postDelayed(ExpandedHeaderRunnable(bottomSheet), 100)
                }
            }
        }
    }

    fun initBottomSheet() {
        val activity = dataSource
        val shadowView = activity.findViewById<ImageView>(ViewIds.bottom_sheet_shadow)
        shadowView.visibility = View.GONE

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet_container)
        val bottomSheetBehavior = BottomSheetBehavior.from(activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet))
        // The sheet must be hideable before STATE_HIDDEN is set, because the behavior does not
        // accept the hidden state otherwise.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        if (fragment != null) {
            activity.removeFragmentFromActivity(fragment)
        }
        // Any exception from reading or removing the stored callback is ignored, so the remaining
        // reset steps still run.
        try {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        } catch (ignore: Exception) {
        }
        activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet).visibility = View.GONE
        // This replaces the expand/collapse toggle set in showBottomSheetFragment, so taps on the
        // header do nothing after a reset.
        activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet_header)
                .setOnClickListener(NoOpClickListener)
        // Puts back a layout transition, since showBottomSheetFragment clears it.
        activity.findViewById<CoordinatorLayout>(ViewIds.ui_components_coordinator_layout)
                ?.setLayoutTransition(LayoutTransition())
    }

    /**
     * Returns true only when it collapsed an expanded sheet; in any other state nothing changes
     * and it returns false.
     */
    fun collapseBottomSheet(): Boolean {
        val bottomSheetBehavior = BottomSheetBehavior.from(dataSource.findViewById<ConstraintLayout>(ViewIds.bottom_sheet))

        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    fun showBottomSheetFragment(bottomSheetFragmentClass: Class<out Fragment>) {
        val activity = dataSource
        val coordinatorLayout = activity.findViewById<CoordinatorLayout?>(ViewIds.ui_components_coordinator_layout)
        // The layout transition stays cleared while the sheet is shown; initBottomSheet installs a
        // fresh one.
        coordinatorLayout?.layoutTransition = null
        // Reflection needs a public no-argument constructor and throws without one.
        val fragment = bottomSheetFragmentClass.newInstance()
        activity.replaceFragmentInActivity(fragment, R.id.bottom_sheet_container, null, false)

        val bottomSheetBehavior = BottomSheetBehavior.from(activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet))
        // A fragment that is not a TitleProvider leaves the title null, which clears it.
        activity.findViewById<TextView>(ViewIds.bottom_sheet_title).text = (fragment as? TitleProvider)?.getSubtitle()

        activity.findViewById<ImageView>(ViewIds.bottom_sheet_image).setImageState(intArrayOf(android.R.attr.state_checked), true)
        // The bottom padding is the navigation bar height plus medium_padding, for example 48 + 16
        // = 64 px.
        activity.findViewById<FrameLayout>(ViewIds.bottom_sheet_container).bottomPadding = getNavigationBarHeight(activity) + activity.resources.getDimensionPixelSize(R.dimen.medium_padding)
        // On every layout pass, this zeroes the padding of the sheet and header and the header's
        // top; each call of this method adds another listener.
        activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet).setPadding(0, 0, 0, 0)
            activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet_header).setPadding(0, 0, 0, 0)
            activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet_header).setTop(0)
        }
        activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet).visibility = View.VISIBLE
        // The following steps wait 500 ms: collapse the sheet, show the shadow, lock it against
        // hiding, then register and store a new callback.
        activity.findViewById<ConstraintLayout?>(ViewIds.bottom_sheet)?.postDelayed({
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            activity.findViewById<ImageView>(ViewIds.bottom_sheet_shadow).visibility = View.VISIBLE
            bottomSheetBehavior.isHideable = false
            val thisBottomSheetCallback = createBottomSheetCallback()
            bottomSheetBehavior.addBottomSheetCallback(thisBottomSheetCallback)
            bottomSheetCallback = thisBottomSheetCallback
        }, 500)
        // A header tap toggles between expanded and collapsed; taps while dragging, settling or
        // hidden are ignored.
        activity.findViewById<ConstraintLayout>(ViewIds.bottom_sheet_header).setOnClickListener {
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED ->
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED ->
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                else -> Unit
            }
        }
    }
}
/**
 * Consumes header taps with no effect, leaving the header clickable but inert after
 * initBottomSheet.
 */
private object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}

/**
 * Restores the partial-height header: high-emphasis title, image shown, arrow removed. onSlide
 * posts it when the offset falls below 0.95.
 */
private class ExpandedHeaderRunnable(private val bottomSheet: View) : Runnable {
    override fun run() {
        bottomSheet.findViewById<TextView>(ViewIds.bottom_sheet_title).textColorResource = R.color.text_emphasis_high
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_image).visibility = View.VISIBLE
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow).visibility = View.GONE
    }
}

/**
 * Applies the full-height header look, posted from onStateChanged: image hidden but keeping its
 * space, arrow and shadow shown, title recoloured.
 */
private class CollapsedHeaderRunnable(private val bottomSheet: View) : Runnable {
    override fun run() {
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_image).visibility = View.INVISIBLE
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow).visibility = View.VISIBLE
        bottomSheet.findViewById<View>(ViewIds.bottom_sheet_header_shadow).visibility = View.VISIBLE
        bottomSheet.findViewById<TextView>(ViewIds.bottom_sheet_title).textColorResource =
                R.color.text_emphasis_reverse_if_not_dark
    }
}

/**
 * Does the same as ExpandedHeaderRunnable, but is posted when the sheet starts leaving full height
 * while dragging or settling.
 */
private class ReverseExpandedHeaderRunnable(private val bottomSheet: View) : Runnable {
    override fun run() {
        bottomSheet.findViewById<TextView>(ViewIds.bottom_sheet_title).textColorResource = R.color.text_emphasis_high
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_image).visibility = View.VISIBLE
        bottomSheet.findViewById<ImageView>(ViewIds.bottom_sheet_arrow).visibility = View.GONE
    }
}
