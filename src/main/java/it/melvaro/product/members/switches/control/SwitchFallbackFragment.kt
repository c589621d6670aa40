/*
 * Lists the choices of the current switch and routes a tapped choice to the radio or editable
 * investment-profile screen. onCreate starts observing the view model's switch data, and
 * onViewCreated builds the RecyclerView with an adapter seeded from the data's current value.
 * Later emissions replace the adapter's list only while a view exists. Before navigating, the
 * choice id and its choice type are written into the target tab's intent.
 */
package it.melvaro.product.members.switches.control

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.alerts.getChoiceType
import it.melvaro.product.R

class SwitchFallbackFragment : BaseFragment<SwitchChoiceViewModel>(), HeaderSyncTarget {

    /**
     * getString needs an attached context, so the first read must happen while the fragment is
     * attached.
     */
    private val headerTitleProvider: String by lazy { getString(R.string.switch_choice_list_header_title) }

    override val layoutId: Int get() {
        return R.layout.fragment_switch_choice_list
    }

    /**
     * This casts the host activity to AppCompatActivity, which throws if the host is any other
     * activity type.
     */
    override fun createViewModel(): SwitchChoiceViewModel {
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            SwitchChoiceViewModel::class.java
        )
    }

    override fun refreshHeader() {
        super<HeaderSyncTarget>.refreshHeader()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing here also triggers the database load. Any bean that is not a
        // SwitchApplicationBean is ignored.
        viewModel.getSwitchLiveData().observe(this, Observer { applicationBean ->
            val switchBean = applicationBean as? SwitchApplicationBean ?: return@Observer

            // Emissions that arrive before onViewCreated find no view and are dropped.
            // onViewCreated then seeds the adapter from the LiveData's current value instead.
            view?.also {
                // A null choiceList becomes an empty list, which clears the displayed rows.
                requireView().findViewById<RecyclerView>(ViewIds.switch_choice_list).adapter.let { adapter ->
                    (adapter as? SwitchChoiceAdapter)?.setChoices(switchBean.choiceList ?: mutableListOf())
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override val headerTitle: String get() {
        return headerTitleProvider
    }

    override val headerSubtitle: String? get() {
        return subtitle ?: ""
    }

    override val headerDescription: String? get() {
        return headerSubtitleText
    }

    private var subtitle: String? = null

    private var headerSubtitleText: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.switch_choice_list).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(ViewIds.switch_choice_list).apply {

            // When the current bean's choiceList is a MutableList, the adapter takes that same
            // list object as its backing store. Otherwise it starts with a new empty list.
            this.adapter =
                        SwitchChoiceAdapter(viewModel.applicationBeanLiveData.value.let { applicationBean ->
                            (applicationBean as? SwitchApplicationBean)?.choiceList as? MutableList<Choice> ?: mutableListOf()
                        }) { choice: Choice ->
                            // Lifecycle choices and radio profiles open the radio screen; otherwise only input profiles open the editable one
                            if (choice.isLifecycle != true && choice.investmentProfileList?.firstOrNull()?.interfaceType != InvestmentProfileRealmBean.Companion.InterfaceType.RADIO.type) {
                                // Example: a non-lifecycle choice whose first profile is INPUT
                                // opens the editable screen. If its first profile is neither RADIO
                                // nor INPUT, the tap does nothing. A null isLifecycle counts as
                                // not lifecycle.
                                if (choice.investmentProfileList?.firstOrNull()?.interfaceType == InvestmentProfileRealmBean.Companion.InterfaceType.INPUT.type) {
                                    // If no tab is registered for this key, the extras are skipped
                                    // but goTo still runs. Both apply blocks act on the same tab
                                    // object and its stored intent.
                                    TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE]?.apply {
                                        intent?.run {
                                            putExtra(
                                                TabConfigs.navigationItemKey,
                                                choice.id
                                            )
                                        }

                                    }?.apply {

                                        intent?.putExtra(
                                            TabConfigs.navigationSwitchTypeKey,
                                            choice.getChoiceType()
                                        )



                                    }
                                    // Navigation comes after the extras so the target screen reads
                                    // this choice's id and type.
                                    viewModel.goTo(
                                        this@SwitchFallbackFragment,
                                        NavigationDestinations.ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE
                                    )
                                }
                            } else {

                                // This path is taken for lifecycle choices and for RADIO first
                                // profiles, including a lifecycle choice with no profile list.
                                TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE]?.apply {
                                    intent?.run {
                                        putExtra(
                                            TabConfigs.navigationItemKey,
                                            choice.id
                                        )
                                    }
                                }?.apply {
                                    intent?.putExtra(
                                        TabConfigs.navigationSwitchTypeKey,
                                        choice.getChoiceType()
                                    )


                                }
                                viewModel.goTo(
                                    this@SwitchFallbackFragment,
                                    NavigationDestinations.ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE
                                )


                            }


                        }
            // Without a layout manager the RecyclerView lays out no rows.
            layoutManager = LinearLayoutManager(this@SwitchFallbackFragment.context, RecyclerView.VERTICAL, false)
        }
        // A vertical divider is drawn between rows. The decoration is added to the view created in
        // this call.
        requireView().findViewById<RecyclerView>(ViewIds.switch_choice_list)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }





}
