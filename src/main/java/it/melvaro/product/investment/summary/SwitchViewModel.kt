/*
 * Backs the switch summary screens. It caches the switch bean read from the local database, finds
 * the choice that holds a given investment profile, exposes the privacy text, and posts the chosen
 * switch through the repository while reporting loading, errors and completion. loadSwitch must
 * run before findChoiceForProfile or getPrivacyText can return anything but null, because both
 * read the same cached LiveData. Both repositories are lateinit and must be assigned before use,
 * and initViewModel runs the component injection on this instance. popSwitchScreens removes the
 * switch-related fragments and pops the activity back stack once for each fragment it removes.
 */
package it.melvaro.product.investment.summary

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.extensions.removeFragmentByTag
import it.melvaro.product.investment.lifecycle.LifecycleFragment
import it.melvaro.product.investment.profile.choice.InvestmentProfileFragment
import it.melvaro.product.members.switches.SwitchContainerFragment
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.R

class SwitchViewModel(application: Application = Application()) : NavigationViewModel(application),
    HeaderUpdater, DocumentDownloader {

    lateinit var switchRepository: SwitchRepository
    override lateinit var documentsRepository: DocumentsRepository
    /**
     * Read once from resources when the instance is built; computeTitle always returns this value.
     */
    private var summaryTitle: String =
        ProductAppApplication.instance.getString(R.string.fragment_switch_summary_title)
    /**
     * Same LiveData instance as loadingLiveData, so observers of downloads and of submission
     * loading see the same values.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    /**
     * Cache of the switch bean; stays null until loadSwitch gets a non-null bean from the
     * database.
     */
    private val switchLiveData: MutableLiveData<SwitchApplicationBean> = MutableLiveData()

    // The choice the summary screen shows and submits; filled by SwitchSummaryFragment.ChoiceObserver.
    val choiceLiveData: MutableLiveData<Choice> = MutableLiveData()

    override fun computeTitle(): String {
        return summaryTitle
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override fun initView(v: View, arguments: Any?) {}

    override fun updateHeader(headerSync: DocumentsHeaderFragment?, title: String?, subTitle: String?) {
        super.updateHeader(headerSync, title, subTitle)
    }

    override fun updateFullHeader(
        headerSync: DocumentsHeaderFragment?,
        title: String?,
        subTitle: String?,
        description: String?
    ) {
        super.updateFullHeader(headerSync, title, subTitle, description)
    }

    /**
     * Tries each switch screen in a fixed order: summary, profile, lifecycle twice (so up to two
     * fragments with that tag go), then container. It pops one back stack entry per removed
     * fragment and returns true if anything was removed. Example: with only the summary and the
     * container present, two entries are popped and the result is true.
     */
    fun popSwitchScreens(activity: BaseActivity<*>): Boolean {
        var isPopped = false

        // Falls back to an empty tag when the class has no simple name.
        if (activity.removeFragmentByTag(SwitchSummaryFragment::class.simpleName ?: "")) {
            activity.viewModel.backStackLiveData.value?.pop()

            isPopped = true
        }

        if (activity.removeFragmentByTag(InvestmentProfileFragment::class.simpleName ?: "")) {
            activity.viewModel.backStackLiveData.value?.pop()

            isPopped = true
        }

        if (activity.removeFragmentByTag(LifecycleFragment::class.simpleName ?: "")) {
            activity.viewModel.backStackLiveData.value?.pop()

            isPopped = true
        }

        if (activity.removeFragmentByTag(LifecycleFragment::class.simpleName ?: "")) {
            activity.viewModel.backStackLiveData.value?.pop()

            isPopped = true
        }

        // The container is checked last, and removing it returns true whatever the earlier steps
        // found.
        return if (activity.removeFragmentByTag(SwitchContainerFragment::class.simpleName ?: "")) {
            activity.viewModel.backStackLiveData.value?.pop()

            true
        } else {
            isPopped
        }
    }

    /**
     * Walks the choices in list order, and the profiles inside each, then returns a copy of the
     * first choice with a profile of the same id. Example: choices A with profiles 1 and 2 and B
     * with 2 and 3, looking for 2, gives a copy of A. Returns null if nothing is loaded, a list is
     * null, or no id matches.
     */
    fun findChoiceForProfile(investmentProfile: InvestmentProfile): Choice? {
        // search for selected choice
        switchLiveData.value?.choiceList?.let {
            it.forEach { choice ->
                choice.investmentProfileList?.let {
                    it.forEach { profile ->
                        if (profile.id == investmentProfile.id) {
                            return choice.copy()
                        }
                    }
                }
            }
        }

        return null
    }

    override fun getDocument(
        documentItemApplicationBean: DocumentItemApplicationBean,
        context: Context,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        onComplete: () -> Unit
    ) {
        super.getDocument(documentItemApplicationBean, context, onCallStart, onCallTerminate, onComplete)
    }

    fun getPrivacyText(): String? {
        return switchLiveData.value?.privacy
    }

    /**
     * Only reads the database while the cache is null, so later calls return the cached bean even
     * if the database changes; a null read is retried on the next call.
     */
    fun loadSwitch(): MutableLiveData<SwitchApplicationBean> {
        if (switchLiveData.value == null) {
            switchLiveData.value = switchRepository.getSwitchFromDb()
        }

        return switchLiveData
    }

    fun submitSwitch(
        activity: BaseActivity<*>,
        choice: Choice,
        onStart: () -> Unit,
        onCompletion: (BaseActivity<*>) -> Unit,
        onError: (BaseActivity<*>, ErrorBean) -> Unit
    ) {
        // The first lambda runs when the call starts (onStart, then the loading indicator); the
        // trailing lambda handles the result.
        switchRepository.postSwitch({
            onStart()
            showLoading()
        }, choice) {
            hideLoading()

            if (it is ErrorBean) {
                // A retry repeats the whole submission with the same arguments, so onStart and the
                // loading indicator run again.
                it.retryCallback = {
                    submitSwitch(activity, choice, onStart, onCompletion, onError)
                }

                // inform the fragment of the error
                errorLiveData.value = it

                onError(activity, it)
            } else {
                onCompletion(activity)
            }
        }
    }
}
