/*
 * Drives one level of a switch flow on top of its SwitchViewModel. onCreate pushes this level's
 * profile type onto profileTypeLiveData, and onViewCreated restores or loads the Choice. Each
 * Choice the view model emits updates the parent header and is passed back to the view model for
 * binding. launchSwitchScreen appends the selected profile to profileListLiveData, picks the next
 * destination and fills its intent. checkFingerprintRequired pops one entry from both lists and
 * clears the choice once no types remain; the choice and profile list survive recreation through
 * the saved-instance Bundle.
 */
package it.melvaro.product.members.switches

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.investment.InvestmentBottomSheet
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.alerts.removeLastProfileIfNeeded
import it.melvaro.product.extensions.removeLastElement
import it.melvaro.product.R

/**
 * Base for all Switch fragments.
 */

abstract class BaseSwitchFragment<T : SwitchViewModel> : BaseFragment<T>(), HeaderSyncTarget {
    override val bottomSheetFragment: Class<out Fragment>?
        get() = InvestmentBottomSheet::class.java

    /**
     * Pops the entry this level added to each list. When the type list becomes empty, for example
     * [FULL] becomes [], the choice and the accumulated profiles are cleared as well, and only
     * then does the base check run.
     */
    override fun checkFingerprintRequired(): Boolean {
        //WARNING REORDERING EXECUTABLES IS NEGATING LOGIC
        viewModel.profileListLiveData.value?.removeLastElement()
        viewModel.profileTypeLiveData.value?.removeLastElement()
        if (viewModel.profileTypeLiveData.value.isNullOrEmpty()) {
            viewModel.applicationBeanLiveData.value = null
            viewModel.profileListLiveData.value = null
        }
        return super.checkFingerprintRequired()
    }

    /**
     * Writes the choice name as the header title and picks the left label from the innermost
     * profile type. The header changes only when the parent is a DocumentsHeaderFragment whose
     * view model is a DocumentsHeaderViewModel.
     */
    fun onChoiceSelected(choice: Choice) {
        (parentFragment as? DocumentsHeaderFragment)?.viewModel
                ?.let { (it as? DocumentsHeaderViewModel) }
                ?.titleData
                ?.value = choice.name
        viewModel.profileTypeLiveData.value?.lastOrNull()?.let { type ->
            (parentFragment as? DocumentsHeaderFragment)?.viewModel
                    ?.let { (it as? DocumentsHeaderViewModel) }
                    ?.leftDataData
                    ?.value =
                    when (type) {
                        // POSITION and MIX share one label, and every type other than these and
                        // INVESTMENT, including FULL, gets the full label.
                        InvestmentProfileRealmBean.Companion.TYPE.POSITION, InvestmentProfileRealmBean.Companion.TYPE.MIX -> getString(R.string.switch_header_left_position)
                        InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT -> getString(R.string.switch_header_left_investment)
                        else -> getString(R.string.switch_header_left_full)
                    }
        }

    }

//region BaseFragment

    fun launchSwitchScreen() {
        //retrieve Selected Profile and save it in the List
        viewModel.getSelectedProfile()?.let { selectedProfile ->
            if (viewModel.profileListLiveData.value == null ||
                    selectedProfile.type != InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT.type) {
                // The list keeps growing only across INVESTMENT selections. Any other profile
                // type, or a missing list, restarts it, so a FULL selection leaves exactly one
                // element after the append below.
                viewModel.profileListLiveData.value = arrayListOf()
            }
            viewModel.profileListLiveData.value?.also {
                // Passes the innermost type, or FULL when the type list is empty, so the list is
                // adjusted for the current level before the new profile is appended.
                it.removeLastProfileIfNeeded(viewModel.profileTypeLiveData.value?.lastOrNull()
                        ?: InvestmentProfileRealmBean.Companion.TYPE.FULL)
            }
            viewModel.profileListLiveData.value?.plusAssign(selectedProfile)
        }
        //define new Screen
        viewModel.getSwitchScreenType().also { type ->
            var intent = TabConfigs.AppContainer.lazyTabs[type]?.intent
            //populate intent based on screen type
            when (type) {
                NavigationDestinations.ScreenKey.SWITCH_SUMMARY -> {
                    intent = TabConfigs.AppContainer.lazyTabs[NavigationDestinations.ScreenKey.SWITCH_SUMMARY]?.intent
                    //Add All selected Elements
                    intent?.apply {
                        // The summary receives every accumulated profile. If the list is absent or
                        // is not an ArrayList, a one-element list holding the current selection is
                        // sent instead.
                        this.putExtra(TabConfigs.AppContainer.navigationSwitchSelectedKey, viewModel.profileListLiveData.value as? ArrayList<*>
                                ?: arrayListOf(viewModel.getSelectedProfile()))
                    }
                }
                else -> {
                    // Other destinations get the choice id and the INVESTMENT type under the same
                    // keys that onCreate and onViewCreated read from arguments.
                    intent?.apply {
                        this.putExtra(TabConfigs.AppContainer.navigationItemKey, viewModel.selectedChoice?.id)
                    }
                    intent?.apply {
                        this.putExtra(TabConfigs.AppContainer.navigationSwitchTypeKey, InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT)
                    }
                }
            }
            //go to newScreen
           viewModel.goTo(this, type)
        }
    }

    //endregion

//region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the type list lazily, then pushes this fragment's type from its arguments,
        // defaulting to FULL when the argument is absent or not a TYPE.
        if (viewModel.profileTypeLiveData.value == null) viewModel.profileTypeLiveData.value = arrayListOf()
        viewModel.profileTypeLiveData.value?.plusAssign(arguments?.getSerializable(TabConfigs.AppContainer.navigationSwitchTypeKey) as? InvestmentProfileRealmBean.Companion.TYPE
                ?: InvestmentProfileRealmBean.Companion.TYPE.FULL)
        // The fragment is the lifecycle owner here. The view-model callback runs only while a view
        // exists, so an emission before onViewCreated updates the header only.
        viewModel.applicationBeanLiveData.observe(this, Observer {
            (it as? Choice)?.let { choice ->
                onChoiceSelected(choice)
                view?.also { viewModel.onViewCreated(it, choice) }
            }
        })
    }

    /**
     * Stored under fixed keys that onViewCreated checks. When the profile list is not an
     * ArrayList, the cast yields null and a null entry is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.selectedChoice?.also { outState.putParcelable("CHOICE_EXTRA", it) }
        viewModel.profileListLiveData.value?.also { outState.putParcelableArrayList("PROFILE_LIST_EXTRA", it as? java.util.ArrayList<out Parcelable>) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Load Choice / cache
        if (savedInstanceState?.containsKey("CHOICE_EXTRA") == true) {
            viewModel.applicationBeanLiveData.value = savedInstanceState.getParcelable("CHOICE_EXTRA")
            viewModel.profileListLiveData.value = savedInstanceState.getParcelableArrayList("PROFILE_LIST_EXTRA")
        } else {
            arguments?.getString(TabConfigs.AppContainer.navigationItemKey)?.also { viewModel.loadChoice(it, false) }
        }
        // Runs on every view creation; the view model fetches only when no current profile is
        // cached.
        viewModel.loadCurrentProfile()
    }
//endregion
}
