/*
 * Drives the lifecycle switch screen. When the view is created with a Choice payload, it fills a
 * percentage pie chart, a list of investment profiles filtered by the selected profile type, and
 * two optional in-app links. Picking a row redraws the pie with that profile's data and enables
 * the continue button. That button is also enabled up front when getMergedProfile returns a
 * profile. Chart colours come from configurationRepository's division colour map, and both links
 * are read through switchRepository.
 */
package it.melvaro.product.investment.lifecycle

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean.Companion.TYPE
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.getChoicePieData
import it.melvaro.product.alerts.getFilteredInvestmentProfileList
import it.melvaro.product.alerts.getProfilePieData
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.members.switches.SwitchViewModel
import it.melvaro.product.text.WebViewFragment
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.ValueFormat
import it.melvaro.product.R

class SwitchLifecycleFragment(application: Application = Application()) : SwitchViewModel(application), HeaderUpdater {
    /**
     * Resolved once from the application's string resources when the object is built; computeTitle
     * returns this cached value for the header.
     */
    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_switch_lifecycle_title)
    override fun computeTitle(): String {
        return title
    }

    /**
     * Does nothing unless payload is a Choice, so any other value or null leaves the view exactly
     * as inflated.
     */
    override fun onViewCreated(v: View, payload: Any?) {
        val choice: Choice? = payload as? Choice
        if (choice != null) {
            // A profile from getMergedProfile is flagged as selected and lets the user continue at
            // once, without tapping a row first.
            val mergedProfile = this.getMergedProfile()
            if (mergedProfile != null) {
                mergedProfile.selected = true
                v.findViewById<MaterialButton>(ViewIds.fragment_lifecycle_continue).isEnabled = true
            }
            // Percent formatting is set here and again inside setupPieChart and showProfilePie, so
            // every redraw keeps it.
            v.findViewById<CustomPieCharts>(ViewIds.fragment_lifecycle_pie).formatter = ValueFormat.PERCENTAGE
            v.findViewById<CustomPieCharts>(ViewIds.fragment_lifecycle_pie).avoidZeroValue = false
            // *** Set chart ***
            setupPieChart(v.findViewById<CustomPieCharts>(ViewIds.fragment_lifecycle_pie), choice)
            // *** Set recycler view ***
            v.findViewById<RecyclerView>(ViewIds.fragment_lifecycle_recycler).isNestedScrollingEnabled = false
            // Which data to show based on selected type
            val selectedType: InvestmentProfileRealmBean.Companion.TYPE = profileTypeLiveData.getValue()?.firstOrNull()
                ?: InvestmentProfileRealmBean.Companion.TYPE.FULL
            // The filter uses the first type in profileTypeLiveData, while the adapter below is
            // given the last one. Both fall back to FULL when the value is null or empty, and with
            // a one-element list such as [POSITION] both are POSITION.
            val list = choice.getFilteredInvestmentProfileList(selectedType)
            v.findViewById<RecyclerView>(ViewIds.fragment_lifecycle_recycler).adapter =
                InvestmentProfileAdapter(list, getCurrentProfileLiveData().value, profileTypeLiveData.getValue()?.lastOrNull() ?: TYPE.FULL) { profile ->
                    showProfilePie(v.findViewById<CustomPieCharts>(ViewIds.fragment_lifecycle_pie), profile)
                    // Row taps redraw the same pie with the tapped profile's allocation and enable
                    // continue; nothing here disables the button again afterwards.
                    v.findViewById<MaterialButton>(ViewIds.fragment_lifecycle_continue).isEnabled = true
                }
            v.findViewById<RecyclerView>(ViewIds.fragment_lifecycle_recycler).layoutManager =
                LinearLayoutManager(v.context, RecyclerView.VERTICAL, false)
            v.findViewById<RecyclerView>(ViewIds.fragment_lifecycle_recycler).addItemDecoration(
                DividerItemDecoration(
                    v.context,
                    DividerItemDecoration.VERTICAL
                )
            )

            // *** Set Division Link ***
            val divisionLink = switchRepository.getDivisionLinkFromDb()
            // When no division link is stored, the text view is hidden; otherwise its layout text
            // is re-rendered underlined and made clickable.
            if (divisionLink != null) {
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_division_link).text =
                    TextHelper.underlineLink(v.findViewById<TextView>(ViewIds.fragment_lifecycle_division_link).text.toString(), false)
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_division_link).setOnClickListener {
                    // The link opens only when the view's context is a BaseActivity; in any other
                    // context the click is ignored.
                    val baseActivity: BaseActivity<*>? = v.context as? BaseActivity<*>
                    if (baseActivity != null) {
                        WebViewFragment.openLinkInApp(divisionLink, baseActivity)
                    }
                }
            } else {
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_division_link).visibility = View.GONE
            }

            // *** Set Lifecycle link ***
            val lifecycleLink = switchRepository.getLifecycleLinkFromDb()
            // Same pattern as the division link, using the lifecycle link and its own text view.
            if (lifecycleLink != null) {
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_link).text =
                    TextHelper.underlineLink(v.findViewById<TextView>(ViewIds.fragment_lifecycle_link).text.toString(), false)
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_link).setOnClickListener {
                    val baseActivity: BaseActivity<*>? = v.context as? BaseActivity<*>
                    if (baseActivity != null) {
                        WebViewFragment.openLinkInApp(lifecycleLink, baseActivity)
                    }
                }
            } else {
                v.findViewById<TextView>(ViewIds.fragment_lifecycle_link).visibility = View.GONE
            }
        }
    }

    /**
     * Passes this object to the application component's inject method.
     */
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
    /**
     * Picks chart data in priority order. The selected profile's data comes first, and the
     * Choice's data is used when getProfilePieData returns null or no profile is selected. For
     * example, a selected profile whose helper returns null makes the chart show the whole Choice.
     */
    fun setupPieChart(pieCharts: CustomPieCharts, choice: Choice) {
        val activeProfile = this.getSelectedProfile()
        val list = if (activeProfile != null) {
            getProfilePieData(activeProfile, pieCharts.context, configurationRepository.getColorDivisionMap())
                ?: getChoicePieData(choice, pieCharts.context, configurationRepository.getColorDivisionMap())
        } else {
            getChoicePieData(choice, pieCharts.context, configurationRepository.getColorDivisionMap())
        }
        pieCharts.formatter = ValueFormat.PERCENTAGE
        pieCharts.setEntryList(list)
    }

    /**
     * Unlike setupPieChart there is no fallback: whatever getProfilePieData returns, null
     * included, is handed straight to setEntryList.
     */
    fun showProfilePie(pieCharts: CustomPieCharts, investmentProfile: InvestmentProfile) {
        val list = getProfilePieData(investmentProfile, pieCharts.context, configurationRepository.getColorDivisionMap())
        pieCharts.formatter = ValueFormat.PERCENTAGE
        pieCharts.setEntryList(list)
    }
}
