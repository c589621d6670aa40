/*
 * Shows the lifecycle step of a switch flow: it inflates fragment_lifecycle and supplies header
 * texts as a HeaderSyncTarget. Its view model is looked up through NavigationViewModel on the
 * hosting activity. The continue button hands control to launchSwitchScreen, inherited from
 * BaseSwitchFragment.
 */
package it.melvaro.product.investment.lifecycle

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.members.switches.BaseSwitchFragment
import it.melvaro.product.R

class LifecycleFragment : BaseSwitchFragment<SwitchLifecycleFragment>(), HeaderSyncTarget {

    private var title: String? = null

    override val layoutId: Int get() {
        return R.layout.fragment_lifecycle
    }

    /**
     * lazy defers the getString call, which needs an attached context, until the header title is
     * first read.
     */
    override val headerTitle : String by lazy {
        getString(R.string.switch_lifecycle_header_title)
    }

    private var subtitle = ""

    override val headerSubtitle: String get() {
        return subtitle
    }

    override fun createViewModel(): SwitchLifecycleFragment {
        // The hosting activity must be an AppCompatActivity, or this cast throws.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity,
            SwitchLifecycleFragment::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set after super.onViewCreated, so the base class has finished its own
        // view setup first.
        requireView().findViewById<MaterialButton>(ViewIds.fragment_lifecycle_continue).setOnClickListener {
            launchSwitchScreen()
        }
    }

    override val headerDescription: String? get() {
        return title
    }
}
