/*
 * Drives the activity's extended floating action button through a small state machine held in
 * fabState. Callers request a PanelState, and the single observer registered in initFab turns each
 * change into shrink, extend, show or hide animations, switching the label and elevation along the
 * way. initFab has to run before the other methods, so that the button starts hidden and the
 * observer exists. Scroll listeners on a NestedScrollView feed the same state: scrolling forward
 * shrinks the button, reaching the end of the content hides it, and scrolling back extends it.
 * Loading mode tints the icon into the background, shows the overlaid spinner and swaps in a
 * listener that only adjusts the app bar elevation.
 */
package it.melvaro.product.ui.basecomponent

import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import it.melvaro.product.viewutils.setAppBarElevation
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R
import it.melvaro.product.address.form.BaseActivity
import kotlinx.android.synthetic.main.base_activity.*
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import org.jetbrains.anko.textColorResource
import com.jakewharton.rxbinding3.view.clicks

interface FabControl : ContextProvider, DataSourceProvider {
    /**
     * Single source of truth for the button; write it through setFabState so that an unchanged
     * value does not re-run an animation.
     */
    val fabState: MutableLiveData<PanelState>

    // The host activity: its base_activity layout holds fab and progress_bar_fab.
    val activity: BaseActivity<*> get() = dataSource

    fun initFab() {
        // Gives the loading spinner its own elevation; without it the spinner could be drawn under
        // the elevated button.
        androidx.core.view.ViewCompat.setElevation(activity.progress_bar_fab, activity.resources.getDimension(R.dimen.fab_elevation))
        // Set before observing, so the first delivery to the observer hides the button. LiveData
        // replays the latest value once the activity is active.
        fabState.value = PanelState.HIDDEN
        setFabTextVisible(false)
        activity.fab.setHideMotionSpecResource(R.animator.zoom_out)
        // The observer is bound to the activity lifecycle. Calling initFab a second time would add
        // another observer and run every transition twice.
        fabState.observe(
            activity, Observer {
                // The 6 scaled pixels are converted on each change and applied after shrinking, so
                // the collapsed button keeps its shadow.
                val elevationValue = ViewUtils.spToPx(6F)
                when (it) {
                    // null is handled like HIDDEN, so an unset state never leaves the button on
                    // screen.
                    PanelState.HIDDEN, null -> {
                        setFabTextVisible(false)
                        activity.fab.hide()
                    }

                    PanelState.SHRINKED -> {
                        activity.fab.shrink(object :
                            ExtendedFloatingActionButton.OnChangedCallback() {
                            // Runs when the shrink animation ends. If the state has meanwhile
                            // become SHRINKED_TO_HIDDEN, the hide is completed here.
                            override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                                super.onShrunken(extendedFab)
                                setFabTextVisible(true)
                                if (fabState.value == PanelState.SHRINKED_TO_HIDDEN) {
                                    setFabState(PanelState.HIDDEN)
                                }
                            }
                        })

                        // Posted so it runs after the current frame's work. View elevation exists
                        // only from Lollipop, hence the version check.
                        activity.fab.post {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                activity.fab.elevation = elevationValue
                            }
                        }
                    }

                    PanelState.EXTENDED -> {
                        // The label is hidden first. show() brings back a hidden button before
                        // extend() animates it to full width.
                        setFabTextVisible(false)
                        activity.fab.show()
                        activity.fab.extend()
                    }

                    // Two-step hide: collapse first, then the callback moves the state to HIDDEN
                    // so the observer calls hide() with the zoom_out motion set in initFab.
                    PanelState.SHRINKED_TO_HIDDEN -> {
                        activity.fab.shrink(object :
                            ExtendedFloatingActionButton.OnChangedCallback() {
                            override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                                super.onShrunken(extendedFab)
                                setFabTextVisible(true)
                                setFabState(PanelState.HIDDEN)
                            }
                        })

                        activity.fab.post {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                activity.fab.elevation = elevationValue
                            }
                        }
                    }
                }
            }
        )
    }

    fun setFabState(state: PanelState) {
        // Skipping equal values keeps LiveData from re-dispatching the same state, which would
        // restart the shrink or extend animations.
        if (state != fabState.value) {
            fabState.value = state
        }
    }

    fun setFabText(text: Int) {
        activity.fab.textColorResource = R.color.text_emphasis_reverse
        activity.fab.setText(text)
    }

    fun setFabTextVisible(value: Boolean)

    fun setFabIcon(icon: Int) {
        // The color filter lives on the icon drawable, so it is applied again after every icon
        // swap.
        activity.fab.setIconResource(icon)
        setFabColor(R.color.text_emphasis_reverse)
    }

    fun setFabInteractive(value: Boolean) {
        activity.fab.isEnabled = value
    }

    fun setFabVisible(visibility: Boolean) {
        if (!visibility) {
            // From SHRINKED the button goes straight to HIDDEN. Every other state, including
            // EXTENDED and HIDDEN, passes through SHRINKED_TO_HIDDEN so the button collapses
            // before disappearing.
            when (fabState.value) {
                PanelState.SHRINKED -> {
                    setFabState(PanelState.HIDDEN)
                }

                else -> setFabState(PanelState.SHRINKED_TO_HIDDEN)
            }
        } else {
            // While isFabRunning() reports true, show() is skipped and only the state changes to
            // EXTENDED.
            if (!isFabRunning()) {
                activity.fab.show()
            }
            setFabState(PanelState.EXTENDED)
        }
    }

    fun setFabClickListener(onClickListener: (View) -> Unit) {
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap calls onClickListener once.
        activity.fab.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickListener(activity.fab)
            }
    }

    fun canHideFab(): Boolean {
        // Used by hideFabOnScroll: only SHRINKED or EXTENDED jump straight to HIDDEN, and other
        // states are routed through SHRINKED_TO_HIDDEN.
        return fabState.value == PanelState.SHRINKED || fabState.value == PanelState.EXTENDED
    }

    fun setFabColor(color: Int) {
        val colorAccent = androidx.core.content.ContextCompat.getColor(context, color)
        // SRC_ATOP paints the color over every opaque pixel, so the icon becomes a solid
        // silhouette in that color.
        activity.fab.icon.setColorFilter(
            colorAccent,
            PorterDuff.Mode.SRC_ATOP
        )
    }

    fun showFabLoading(liftOnScrollTargetView: View?) {
        // Reads the background tint for the selected state, falling back to the default tint and
        // then to 0. Painting the icon in it hides the icon behind the spinner. With no tint list
        // the icon is left as it is.
        val textColor = activity.fab.backgroundTintList?.getColorForState(
            intArrayOf(android.R.attr.state_selected),
            activity.fab.backgroundTintList?.defaultColor ?: 0
        )

        if (textColor != null) {
            activity.fab.icon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        }
        activity.progress_bar_fab.visibility = View.VISIBLE
        activity.progress_bar_fab.indeterminateDrawable.setColorFilter(
            androidx.core.content.ContextCompat.getColor(context, R.color.text_emphasis_reverse),
            PorterDuff.Mode.SRC_ATOP
        )
        // Shrinks the button around the spinner and drops hide-on-scroll, so scrolling cannot hide
        // or extend it while loading.
        setFabState(PanelState.SHRINKED)
        removeHideOnScroll(liftOnScrollTargetView)
    }

    /**
     * Only a NestedScrollView target is handled; any other view, or null, does nothing.
     */
    fun removeHideOnScroll(
        liftOnScrollTargetView: View?,
        setAppElevation: Boolean = true
    ) {

        (liftOnScrollTargetView as? NestedScrollView)?.let { nsv ->
            if (setAppElevation) {
                // At the top of the content the elevation is reset at once rather than on the
                // first scroll event.
                if (nsv.scrollY == 0) {
                    setAppBarElevation(nsv, activity, 0)
                }
                // setOnScrollChangeListener replaces the previous listener, including the one from
                // hideFabOnScroll; this is how hiding on scroll is switched off.
                nsv.setOnScrollChangeListener(
                    NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                        if (v != null) {
                            setAppBarElevation(v, activity, scrollY)
                        }
                    })
            } else {
                // With setAppElevation false, the existing listener stays and the button is only
                // extended.
                setFabState(PanelState.EXTENDED)
            }
        }
    }


    fun isFabRunning(): Boolean

    fun hideFabLoading(
        buttonColor: Int = R.color.text_emphasis_reverse,
        liftOnScrollTargetView: View?,
        expand: Boolean = true
    ) {
        // Reverses showFabLoading: restores the icon tint, hides the spinner, reinstalls
        // hide-on-scroll and extends the button unless expand is false.
        setFabColor(buttonColor)
        activity.progress_bar_fab.visibility = View.GONE

        hideFabOnScroll(liftOnScrollTargetView)

        if (expand) {
            setFabState(PanelState.EXTENDED)
        }

    }


    fun hideFabOnScroll(liftOnScrollTargetView: View?) {
        (liftOnScrollTargetView as? NestedScrollView)?.let { nsv ->
            if (nsv.scrollY == 0) {
                setAppBarElevation(nsv, activity, 0)
            }
            nsv.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                    if (v != null) {
                        setAppBarElevation(v, activity, scrollY)
                    }

                    // scrollY above oldScrollY means the content is moving toward its end.
                    if (scrollY > oldScrollY) {
                        v?.let { scroll ->
                            if (scroll.childCount == 0) {
                                // A scroll view without children makes this listener throw on the
                                // first forward scroll.
                                throw NoSuchElementException("No element matching predicate was found.")
                            }
                            // this is the last element
                            if (scroll.getChildAt(scroll.childCount - 1)
                                    .let { last ->
                                        scroll.height + scroll.scrollY - last.bottom
                                    }.absoluteValue == 0
                            ) {
                                if (canHideFab()) {
                                    setFabState(PanelState.HIDDEN)
                                } else setFabState(PanelState.SHRINKED_TO_HIDDEN)
                            } else {
                                // Scrolling forward away from the end only collapses an extended
                                // button; other states stay as they are.
                                if (fabState.value == PanelState.EXTENDED) {
                                    setFabState(PanelState.SHRINKED)
                                }
                            }
                        }
                        // scroll down
                    } else {
                        // Any scroll back toward the start, or with equal offsets, extends the
                        // button again.
                        setFabState(PanelState.EXTENDED)
                    }
                }
            )
        }
    }



}
