/*
 * Shows the division breakdown of a position and drives the header of the parent fragment.
 * onCreate starts observing the loaded position. An empty result switches to the no-data
 * container, and a position is cached in lastPositionBean, pushed to the header and bound to the
 * list. Because the observer can fire before the view exists, onViewCreated sets up an empty
 * DivisionAdapter and then replays the cached position.
 */
package it.melvaro.product.division

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.R
import java.math.BigDecimal
import java.util.TimeZone

open class DivisionFragment : LazyFragment<PositionViewModel>(), HeaderSyncTarget {

    private val lazyHeaderTitle by lazy { getString(R.string.position_division_header_title) }

    /**
     * Holds the last delivered position so that onViewCreated can bind it if data arrived before
     * the view was created.
     */
    private var lastPositionBean: PositionApplicationBean? = null

    override val layoutId = R.layout.fragment_division

    override fun createViewModel() =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, PositionViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A refresh is forced when data is already loaded. The observer is tied to the fragment's
        // lifecycle, not its view's, which is why each branch checks view for null.
        viewModel.loadPosition(forceRefresh = isDataLoaded())
            .observe(
                this, Observer { applicationBean ->
                    if (isAdded) {
                        if (applicationBean == DefaultBean.NULL) {
                            // Cleared so that a later onViewCreated does not rebind an older
                            // position after a no-data result.
                            lastPositionBean = null
                            onResumeLoad()
                            if(view != null) {
                                viewModel.bindNoDataContainer(
                                    requireView().findViewById(ViewIds.fragment_division_container) as LinearLayout,
                                    requireView().findViewById(ViewIds.nodata_container) as LinearLayout
                                )
                            }
                        } else if (applicationBean is PositionApplicationBean) {
                            lastPositionBean = applicationBean
                            onUserVisible()
                            // The header gets the amount formatted with toPrice and the last
                            // update date formatted in the device's default time zone.
                            viewModel.updateHeader(
                                parentFragment as? DocumentsHeaderFragment,
                                applicationBean.positionAmount?.toPrice(),
                                getString(R.string.placeholder_update_to, applicationBean.lastUpdate?.formatDate(TimeZone.getDefault()))
                            )
                            // Without a view the bean stays cached and is bound later in
                            // onViewCreated.
                            if(view != null) viewModel.bindDivisions(view!!, applicationBean)
                        }
                    }
                }
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.fragment_division_recycler).isNestedScrollingEnabled = false
        // The adapter starts with no divisions and a zero total. A missing color map becomes an
        // empty map, so every row falls back to palette colors.
        requireView().findViewById<RecyclerView>(ViewIds.fragment_division_recycler).adapter = DivisionAdapter(
            activity ?: view.context,
            mutableListOf(),
            BigDecimal(0),
            viewModel.configurationRepository.getColorDivisionMap() ?: emptyMap()
        )
        requireView().findViewById<RecyclerView>(ViewIds.fragment_division_recycler).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Replays a position that was delivered before this view existed.
        lastPositionBean?.let { viewModel.bindDivisions(view, it) }

    }

    /**
     * A new lambda is returned on each access; data counts as available only when the
     * configuration's switch flag is on and the view model reports a profile.
     */
    override val dataAvailability: () -> Boolean get() {
        return {
            viewModel.configurationRepository.isSwitchsEnabled() && viewModel.hasProfile()
        }
    }

    override val headerTitle get() = lazyHeaderTitle

    /**
     * Only the title is shown in the header; subtitle and description stay empty.
     */
    override val headerSubtitle get() = ""
    override val headerDescription get() = ""
    override val titleRes: Int? get() = R.drawable.ic_edit
    override val messageRes: Int? get() = R.string.fab_switch_text

    /**
     * Besides the base retry, this navigates to the switch container screen, but only when the
     * host activity is a BaseActivity.
     */
    override fun onRetry() {
        super.onRetry()
        (activity as? BaseActivity<*>)?.let {
            viewModel.goToScreen(it, NavigationDestinations.ScreenKey.SWITCH_CONTAINER)
        }
    }
}
