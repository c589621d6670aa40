/*
 * Loads the user's summary, follows it with terms-of-service or privacy data or the stored
 * configuration, and binds the result into a summary screen. loadSummary fetches only when
 * loadingLiveData holds false. Its success callback reads applicationBeanLiveData through
 * isTosRequired and isTosAccepted to choose the next request, and acceptTos posts that same bean.
 * Results reach callers through the returned LiveData: tosData, privacyData or
 * applicationBeanLiveData. bindSummary then shows or hides each card of a view according to which
 * lists and counts are present, and hideSections hides them all.
 */
package it.melvaro.product.summary

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.getPositionBarData
import it.melvaro.product.alerts.getPositionPieData
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.TosApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.ui.documents.DocumentListAdapter as DocumentsAdapter
import it.melvaro.product.extensions.manageConfiguration
import it.melvaro.product.extensions.toLegendEntry
import it.melvaro.product.operations.OperationsAdapter
import it.melvaro.product.procedures.ProcedureAdapter as ProceduresAdapter
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.PrivacyRepository
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.basecomponent.CustomBarCharts
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.BuildConfig
import it.melvaro.product.R

class SummaryViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater, DocumentDownloader {

    override fun computeTitle(): String = ProductAppApplication.instance.getString(R.string.fragment_summary_title)
    /**
     * Points at the same loadingLiveData that loadSummary checks, so a running download and a
     * running summary load share one busy flag.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData
    /**
     * Set only when loadTos gets a TosApplicationBean; an ErrorBean logs out and leaves the value
     * unchanged.
     */
    val tosData = MutableLiveData<ApplicationBean>()
    /**
     * Set only when loadPrivacy gets a PrivacyApplicationBean; an ErrorBean logs out and leaves
     * the value unchanged.
     */
    val privacyData = MutableLiveData<ApplicationBean>()

    // Hides every summary section when there is no data to show
    private object HideSectionsAction : (View) -> Unit {
        // Function object handed to showNoData by hideSections; bindSummary shows these sections
        // again once data arrives.
        override fun invoke(view: View) {
            hideAllSections(view)
        }

        private fun hideAllSections(view: View) {
            view.findViewById<LinearLayout>(ViewIds.summary_position_pie_container).isGone = true
            view.findViewById<MaterialCardView>(ViewIds.summary_backedloan_container).isGone = true
            view.findViewById<MaterialCardView>(ViewIds.summary_procedures_container).isGone = true
            view.findViewById<MaterialCardView>(ViewIds.summary_operation_container).isGone = true
            view.findViewById<MaterialCardView>(ViewIds.summary_document_container).isGone = true
            view.findViewById<MaterialCardView>(ViewIds.summary_omission_card).isGone = true
        }
    }

    /**
     * The load methods read the lateinit repositories declared below, and reading a lateinit
     * property before it is assigned throws UninitializedPropertyAccessException.
     */
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun getConfiguration(): ConfigurationApplicationBean? {
        // Can return null; loadSummary then skips manageConfiguration.
        return configurationRepository.getConfigurationFromDb()
    }

    fun loadPrivacy(activity: BaseActivity<*>) : LiveData<ApplicationBean> {
        // The first callback runs when the request starts and the second receives the result. Any
        // bean that is neither ErrorBean nor PrivacyApplicationBean is ignored.
        privacyRepository.getPrivacyFromNetwork(
            { showLoading() },
            {
                hideLoading()
                when (it) {
                    is ErrorBean -> logout(activity, TabConfigs.getPrivacyErrorCode())
                    is PrivacyApplicationBean -> privacyData.value = it
                }
            }
        )
        // Returned before the response arrives, so callers must observe it rather than read its
        // value now.
        return privacyData
    }

    // Fetches the summary only when no request is loading, otherwise returns the current data
    fun loadSummary(activity: BaseActivity<*>): LiveData<ApplicationBean> =
         if (loadingLiveData.value == false) {
            get {
                // Three callbacks: request start, success, and a third whose value goes to
                // checkAction along with a retry.
                summayRepository.getSummary(
                    { showLoading() },
                    {
                        hideLoading()
                        // Terms still to accept: the flavor decides whether terms or privacy are shown
                        if (isTosRequired() && isTosAccepted().not()) {
                            // The "partnerfund" flavor requests the terms; every other flavor
                            // requests privacy data.
                            if (BuildConfig.FLAVOR == "partnerfund") {
                                loadTos(activity)
                            } else {
                                loadPrivacy(activity)
                            }
                        } else {
                            getConfiguration()?.let {
                                activity.manageConfiguration(
                                    configurationRepository, it,
                                    openingCondition = AlertApplicationBean.OPENINGCONDITION.SUMMARY
                                )
                            }
                        }
                        // Header 0 of the navigation drawer shows the user name from the
                        // activity's login repository. The text is set inside post, so it is
                        // applied later from the header's message queue rather than right away.
                        activity.findViewById<NavigationView>(ViewIds.navigation).getHeaderView(0).let { header ->
                            header.post {
                                header.findViewById<TextView>(ViewIds.navigation_header_username).text =
                                    activity.viewModel.loginRepository.user
                            }
                        }
                    },
                    {
                        // A null value is replaced by Unit before checking. The retry calls
                        // loadSummary again, which fetches only if the loading flag is false by
                        // then.
                        checkAction(bean = it ?: Unit) { loadSummary(activity) }
                    }
                )
            }
        } else {
            applicationBeanLiveData
        }

    /**
     * Mirrors loadPrivacy, but uses the terms request and the terms error code for logout.
     */
    fun loadTos(activity: BaseActivity<*>): LiveData<ApplicationBean> {
        privacyRepository.getTos(
            { showLoading() },
            {
                hideLoading()
                when (it) {
                    is ErrorBean -> logout(activity, TabConfigs.getTosErrorCode())
                    is TosApplicationBean -> tosData.value = it
                }
            }
        )
        // Returned before the response arrives; observe it to get the terms.
        return tosData
    }

    /**
     * Comparing with true maps a missing summary, user, subscription or flag to false.
     */
    fun isTosAccepted()  =
        (applicationBeanLiveData.value as? SummaryApplicationBean)?.me?.subscriptionInfo?.tosAccepted == true

    fun isTosRequired()  =
        (applicationBeanLiveData.value as? SummaryApplicationBean)?.me?.subscriptionInfo?.tosRequired == true

    /**
     * Does nothing unless a SummaryApplicationBean is loaded. The whole bean is posted, and only
     * an ErrorBean result is acted on (by logging out).
     */
    fun acceptTos(activity: BaseActivity<*>) {
        (applicationBeanLiveData.value as? SummaryApplicationBean)?.let {
            privacyRepository.postTos(it, { showLoading() },
                {
                    hideLoading()
                    when (it) {
                        is ErrorBean -> logout(activity, TabConfigs.getTosErrorCode())
                    }
                }
            )
        }
    }

    fun showPrivacyDialog(
        activity: BaseActivity<*>,
        privacyApplicationBean: PrivacyApplicationBean
    ) {
        // Stores the bean in the extras of the PRIVACY_DIALOG tab before navigating there. If that
        // tab or its extras are absent, nothing is stored but navigation still happens.
        TabConfigs.getLazyTabs()[NavigationDestinations.ScreenKey.PRIVACY_DIALOG]?.extras?.putParcelable(TabConfigs.bundleExtraKey, privacyApplicationBean)
        goToScreen(activity, NavigationDestinations.ScreenKey.PRIVACY_DIALOG)
    }

    lateinit var summayRepository: SummayRepository
    lateinit var privacyRepository: PrivacyRepository
    override lateinit var documentsRepository: DocumentsRepository
    lateinit var credentialsClient: CredentialsClient

    fun hideSections(view: View) = showNoData(view, HideSectionsAction)

    /**
     * The caller must pass a SummaryApplicationBean; the cast throws otherwise. A null list leaves
     * its card as it was, an empty list hides it, and a non-empty list shows it and fills its
     * adapter.
     */
    fun bindSummary(view: View, bean: ApplicationBean) {
        (bean as SummaryApplicationBean).let { summaryData ->
            if (view.findViewById<LinearLayout>(ViewIds.summary_position_pie_container).isGone) {
                // Runs only when the pie container is hidden, as after hideSections. It shows the
                // container again and hides the no-data placeholder.
                view.findViewById<LinearLayout>(ViewIds.summary_position_pie_container).isVisible = true
                view.findViewById<LinearLayout>(ViewIds.nodata_container).isGone = true
            }
            summaryData.positionSummary?.let { positionSummary ->
                if (DefaultScreenState.isTablet()) {
                    // Tablets get a pie chart and other devices a bar chart.
                    view.findViewById<CustomPieCharts>(ViewIds.summary_position_pie).
                        setEntryList(positionSummary.getPositionPieData(view.context))
                } else {
                    val barData = positionSummary.getPositionBarData(view.context)
                    // The flag is set before setChartData so it applies to this data. Legend
                    // entries come from the same bar data, with null conversions dropped.
                    view.findViewById<CustomBarCharts>(ViewIds.summary_position_bar).avoidZeroValues = true
                    view.findViewById<CustomBarCharts>(ViewIds.summary_position_bar).
                        setChartData(barData, barData.mapNotNull { it.toLegendEntry() }.toMutableList())
                }
            }
            summaryData.operations?.let { operations ->
                if (operations.isEmpty()) {
                    view.findViewById<MaterialCardView>(ViewIds.summary_operation_container).isGone = true
                } else {
                    // The recycler must already carry an OperationsAdapter, or the cast throws.
                    view.findViewById<MaterialCardView>(ViewIds.summary_operation_container).isVisible = true
                    (view.findViewById<RecyclerView>(ViewIds.summary_operation_recycler).adapter as OperationsAdapter).updateOperations(operations)
                }
            }
            summaryData.documents?.let { documents ->
                if (documents.isEmpty()) {
                    view.findViewById<MaterialCardView>(ViewIds.summary_document_container).isGone = true
                } else {
                    // The recycler must already carry a DocumentListAdapter, imported here as
                    // DocumentsAdapter, or the cast throws.
                    view.findViewById<MaterialCardView>(ViewIds.summary_document_container).isVisible = true
                    (view.findViewById<RecyclerView>(ViewIds.summary_document_recycler).adapter as DocumentsAdapter).updateDocuments(documents)
                }
            }
            summaryData.procedures?.let { procedures ->
                if (procedures.isEmpty()) {
                    view.findViewById<MaterialCardView>(ViewIds.summary_procedures_container).isGone = true
                } else {
                    // The recycler must already carry a ProcedureAdapter, and the procedures are
                    // copied into a mutable list for it.
                    view.findViewById<MaterialCardView>(ViewIds.summary_procedures_container).isVisible = true
                    (view.findViewById<RecyclerView>(ViewIds.summary_procedures_recycler).adapter as ProceduresAdapter).updateProcedures(procedures.toMutableList())
                }
            }
            summaryData.pensionBackedLoans?.let { pensionBackedLoans ->
                if (pensionBackedLoans.isNotEmpty()) {
                    view.findViewById<MaterialCardView>(ViewIds.summary_backedloan_container).isVisible = true
                    // The size picks the plural form and also fills the format argument, so three
                    // loans give the "other" form with 3.
                    view.findViewById<TextView>(ViewIds.summary_backedloan_text).text =
                        view.resources.getQuantityString(R.plurals.backed_loan, pensionBackedLoans.size, pensionBackedLoans.size)
                } else {
                    view.findViewById<MaterialCardView>(ViewIds.summary_backedloan_container).isGone = true
                }
            }
            // A null count is treated as 0, which hides the card. For example, 2 shows the card
            // with the plural text for 2.
            if ((summaryData.omissionContributory ?: 0) > 0) {
                view.findViewById<MaterialCardView>(ViewIds.summary_omission_card).isVisible = true
                view.findViewById<TextView>(ViewIds.summary_omission_text).text =
                    view.resources.getQuantityString(R.plurals.omissions, summaryData.omissionContributory ?: 1, summaryData.omissionContributory ?: 1)
            } else {
                view.findViewById<MaterialCardView>(ViewIds.summary_omission_card).isGone = true
            }
        }
    }
}
