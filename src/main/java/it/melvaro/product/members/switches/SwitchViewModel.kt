/*
 * Holds the switch flow's state: the selected Choice in the inherited applicationBeanLiveData, a
 * type list and a profile list that the switch fragments push to and pop from, and a cached
 * current position profile. Data comes from the injected SwitchRepository, so initViewModel must
 * run before any loader. The innermost type, defaulting to FULL, filters the choice's profiles for
 * getSelectedProfile and getMergedProfile, while the outermost type decides the next screen. The
 * header title is fixed at construction.
 */
package it.melvaro.product.members.switches

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.findMatchingProfile
import it.melvaro.product.alerts.findSelectedProfile
import it.melvaro.product.alerts.getFilteredInvestmentProfileList
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.R
import javax.inject.Inject

open class SwitchViewModel @JvmOverloads constructor(application: Application = Application()) : DocumentsHeaderViewModel(application), HeaderUpdater {

    /**
     * This must be assigned before loadChoice or loadCurrentProfile runs. Set in initViewModel.
     * Reading switchData before injection throws because the property is lateinit.
     */
    @Inject
    lateinit var switchRepository: SwitchRepository
    /**
     * Profiles picked so far, newest last; null until a fragment creates or restores the list.
     */
    val profileListLiveData = MutableLiveData<MutableList<InvestmentProfile>>()
    /**
     * Profile types of the open levels, innermost last; lastOrNull is read as the current level.
     */
    val profileTypeLiveData = MutableLiveData<MutableList<InvestmentProfileRealmBean.Companion.TYPE>>()
    private val currentProfileLiveData = MutableLiveData<PositionApplicationBean>()

    fun loadChoice(id: String, forceRefresh: Boolean): LiveData<ApplicationBean> {
        // Reads the database only when forced or when no bean is loaded. Otherwise the current
        // value is set again, which re-notifies active observers with the same bean.
        if (forceRefresh || applicationBeanLiveData.value == null) applicationBeanLiveData.value = switchRepository.getChoiceFromDb(id)
        else applicationBeanLiveData.value = applicationBeanLiveData.value
        return applicationBeanLiveData
    }

    val selectedChoice: Choice?
        get() {
            return applicationBeanLiveData.value as? Choice
        }

    fun getSwitchScreenType(): NavigationDestinations.ScreenKey {
        val screenType: NavigationDestinations.ScreenKey
        // Only the first, outermost type matters. With MIX first, the first INVESTMENT profile's
        // interface type chooses the editable screen for INPUT and the radio screen otherwise. Any
        // other first type, or no types, leads to SWITCH_SUMMARY; for example, [FULL, INVESTMENT]
        // gives SWITCH_SUMMARY.
        screenType = if (profileTypeLiveData.value?.firstOrNull() == InvestmentProfileRealmBean.Companion.TYPE.MIX) {
            val interfaceType = selectedChoice?.getFilteredInvestmentProfileList(InvestmentProfileRealmBean.Companion.TYPE.INVESTMENT)?.get(0)?.interfaceType
            if (interfaceType == InvestmentProfileRealmBean.Companion.InterfaceType.INPUT.type)
                NavigationDestinations.ScreenKey.SWITCH_EDITABLE_INVESTMENT_PROFILE
            else
                NavigationDestinations.ScreenKey.SWITCH_RADIO_INVESTMENT_PROFILE
        } else NavigationDestinations.ScreenKey.SWITCH_SUMMARY
        return screenType
    }

    fun loadCurrentProfile() {
        // Fetched once; later calls keep the cached profile.
        if (currentProfileLiveData.value == null)
            currentProfileLiveData.value = switchRepository.getCurrentProfileFromDb()
    }

    fun getCurrentProfileLiveData(): MutableLiveData<PositionApplicationBean> {
        return currentProfileLiveData
    }

    fun getSelectedProfile(): InvestmentProfile? {
        return selectedChoice?.let {
            // Filters the choice's profiles by the innermost type, or FULL if there is none, and
            // returns the selected one; returns null when no Choice is loaded.
            it.getFilteredInvestmentProfileList(profileTypeLiveData.value?.lastOrNull() ?: InvestmentProfileRealmBean.Companion.TYPE.FULL).findSelectedProfile()
        }
    }

    fun getMergedProfile(): InvestmentProfile? {
        return selectedChoice?.let {
            // Uses the same filter but matches against the most recently accumulated profile,
            // which is null when the list is empty or absent.
            it.getFilteredInvestmentProfileList(profileTypeLiveData.value?.lastOrNull() ?: InvestmentProfileRealmBean.Companion.TYPE.FULL).findMatchingProfile(profileListLiveData.value?.lastOrNull())
        }
    }

    /**
     * Read from application resources once per view model instance.
     */
    private val title: String =
        ProductAppApplication.instance.getString(R.string.fragment_switch_investment_header_title)

    override fun computeTitle(): String = title

    /** Called by BaseSwitchFragment once its view exists, with the choice it shows; subclasses bind it. */
    open fun onViewCreated(v: View, item: Any?) {}

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    val switchData: LiveData<ApplicationBean>
        get() {
            // Fetches only when no bean is loaded and loading is explicitly false, so a null
            // loading value also skips the request. The completion hides the loader and passes the
            // bean to checkAction, and the same LiveData is returned immediately either way.
            if (applicationBeanLiveData.value == null
                && loadingLiveData.value == false
            ) {

                switchRepository.getSwitch(
                    onStart = { showLoading() },
                    completion = {
                        hideLoading()
                        checkAction(bean = it)
                    }
                )
            }
            return applicationBeanLiveData
        }
}
