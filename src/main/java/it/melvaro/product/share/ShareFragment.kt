/*
 * Shows the share screen: a lazily created fragment whose view model comes from the hosting
 * activity. Its header subtitle and description are read from two nullable fields. A floating
 * button is shown on resume and disabled on pause. Tapping it logs an analytics event and opens
 * the system chooser with the share message text.
 */
package it.melvaro.product.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.logEvent
import it.melvaro.product.utils.createShareTextIntent
import it.melvaro.product.utils.fromHtml
import it.melvaro.product.R

class ShareFragment : LazyFragment<ShareViewModel>(), HeaderSyncTarget {

    override val layoutId = R.layout.fragment_share
    /**
     * Resolved on first read rather than at construction, because getString needs the fragment to
     * be attached to a context.
     */
    override val headerTitle: String by lazy { getString(R.string.share_title) }
    private var title: String? = null
    private var description: String? = null

    override fun createViewModel(): ShareViewModel {
        // The view model is shared with the hosting activity
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, ShareViewModel::class.java)
    }

    override val headerSubtitle: String? get() {
        return title
    }

    override val headerDescription: String? get() {
        return description
    }

    override fun onPause() {
        super.onPause()
        // Undoes the showFab call made in onResume, and passes the same 300 value that call uses.
        disableFab(300, true)
    }

    override fun onResume() {
        super.onResume()
        // The analytics event is logged before the chooser starts. A null chooser title leaves the
        // system to supply its own heading.
        showFab(R.drawable.ic_navigation_menu_share, R.string.share, true, 300) {
            viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_SHARE_MESSAGE)
            startActivity(Intent.createChooser(createShareTextIntent(fromHtml(getString(R.string.share_message))), null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description string carries markup, so fromHtml renders it as styled text instead of
        // showing the raw tags.
        requireView().findViewById<TextView>(ViewIds.fragment_share_message).text = fromHtml(getString(R.string.share_description))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
