/*
 * Picks which child screen to open from the switch data held by a SwitchViewModel, and shows a
 * no-data card when that data is missing or an error is reported. onCreate observes both LiveData
 * streams with the fragment as lifecycle owner. Each switch emission goes through an ordered
 * chain: disabled, then several choices, then exactly one choice. A single choice is split further
 * by its lifecycle flag and the interface type of its first investment profile. Separately,
 * onViewCreated hides the host activity's FAB after a short delay.
 */
package it.melvaro.product.members.switches

import android.os.Bundle
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.navigateToFragment
import it.melvaro.product.extensions.removeChildFragment
import it.melvaro.product.members.switches.control.SwitchFallbackFragment
import it.melvaro.product.members.switches.documents.SwitchErrorFragment
import it.melvaro.product.R

class SwitchContainerFragment : DocumentsHeaderFragment() {

    override val layoutId: Int = R.layout.fragment_switch_container_header

    /**
     * The safe cast in onCreate only subscribes to switchData when this factory really returns a
     * SwitchViewModel; the errorLiveData subscription uses a hard cast to DocumentsHeaderViewModel
     * instead.
     */
    override fun createViewModel(): DocumentsHeaderViewModel =
        NavigationViewModel.getViewModel(this, SwitchViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel as? SwitchViewModel)?.switchData?.observe(this) { switchApplicationBean ->
            if (switchApplicationBean is SwitchApplicationBean) {
                // The check is against false, not a negation, so a null enabled counts as enabled
                // and falls through to the choice list checks.
                if (switchApplicationBean.enabled == false) {
                    // If the key has no tab config or no fragment class, the chain yields null and
                    // nothing is opened, with no fallback.
                    TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_ERROR]
                        ?.fragmentClass?.newInstance()
                        ?.let {
                            navigateToFragment(this, it)
                        }
                } else if (switchApplicationBean.choiceList != null
                    && switchApplicationBean.choiceList!!.size > 1
                ) {
                    // More than one choice, for example two, opens the choice list screen without
                    // arguments. An empty or null list matches no branch and leaves the screen
                    // unchanged.
                    TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_CHOICE_LIST]
                        ?.fragmentClass?.newInstance()
                        ?.let {
                            navigateToFragment(this, it)
                        }
                } else if (switchApplicationBean.choiceList != null
                    && switchApplicationBean.choiceList!!.size == 1
                ) {

                    // Exactly one choice: its lifecycle flag or the type of its first profile
                    // decides between the radio screen and the editable screen.
                    switchApplicationBean.choiceList?.get(0)?.also { choice ->
                        // Lifecycle choices always open the radio profile screen
                        if (choice.isLifecycle == true
                            || choice.investmentProfileList?.firstOrNull()?.interfaceType
                            == InvestmentProfileRealmBean.Companion.InterfaceType.RADIO.type
                        ) {
                            // The radio screen receives the choice id under TabConfigs.bundleKey,
                            // not a profile id.
                            TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE]?.fragmentClass?.newInstance()
                                ?.let {
                                    val bundle = Bundle()
                                    bundle.putString(
                                        TabConfigs.bundleKey,
                                        choice.id
                                    )
                                    it.arguments = bundle
                                    navigateToFragment(this, it)
                                }
                        } else {
                            // The editable screen opens only when the first profile is INPUT and
                            // the list holds exactly one profile. Two INPUT profiles, or any other
                            // type, open nothing.
                            if (choice.investmentProfileList?.firstOrNull()?.interfaceType
                                == InvestmentProfileRealmBean.Companion.InterfaceType.INPUT.type
                            ) {
                                choice.investmentProfileList?.let {
                                    if (it.size == 1) {
                                        TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE]?.fragmentClass?.newInstance()
                                            ?.let { fragment ->
                                                val bundle = Bundle()
                                                // Unlike the radio branch, the id passed here is the
                                                // single profile's id.
                                                bundle.putString(
                                                    TabConfigs.bundleKey,
                                                    it[0].id
                                                )
                                                fragment.arguments = bundle
                                                navigateToFragment(this, fragment)
                                            }
                                    }
                                }
                            }
                        }
                    }

                }
            } else {
                // Reached for any value that is not a SwitchApplicationBean, including null. Child
                // fragments are looked up by their class simple name, with an empty tag if the
                // class has none.
                val errorFragmentTag = SwitchErrorFragment::class.simpleName ?: ""
                removeChildFragment(errorFragmentTag)
                val emptyFragmentTag = SwitchFallbackFragment::class.simpleName ?: ""
                removeChildFragment(emptyFragmentTag)

                // Skipped if the view does not exist when the value arrives. The card is made
                // visible inside the showNoData callback.
                view?.let {
                    (viewModel as DocumentsHeaderViewModel).showNoData(it) {
                        val cardView: MaterialCardView =
                            requireView().findViewById(ViewIds.no_data_cardview)
                        cardView.visibility = View.VISIBLE
                    }
                }
            }
        }

        (viewModel as DocumentsHeaderViewModel).errorLiveData.observe(this) {
            // The error value itself is ignored; any emission runs the same cleanup and no-data
            // display as a missing switch bean.
            val errorFragmentTag = SwitchErrorFragment::class.simpleName ?: ""
            removeChildFragment(errorFragmentTag)
            val emptyFragmentTag = SwitchFallbackFragment::class.simpleName ?: ""
            removeChildFragment(emptyFragmentTag)

            view?.let {
                (viewModel as DocumentsHeaderViewModel).showNoData(it) {
                    val cardView: MaterialCardView =
                        requireView().findViewById(ViewIds.no_data_cardview)
                    cardView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // Only a BaseActivity host exposes setFabVisible, so the FAB is left alone in any other
        // activity.
        if (activity is BaseActivity<*>) {
            val fab = activity.findViewById<ExtendedFloatingActionButton>(ViewIds.fab)
            val runnable = FabDelayRunnable(activity)
            // The hide runs 300 ms after the view is created, via the FAB's own message queue.
            fab.postDelayed(runnable, 300)
        }
    }

    /**
     * Holds the activity so the delayed call can reach setFabVisible once it runs.
     */
    private class FabDelayRunnable(private val activity: BaseActivity<*>) : Runnable {
        override fun run() {
            activity.setFabVisible(false)
        }
    }
}
