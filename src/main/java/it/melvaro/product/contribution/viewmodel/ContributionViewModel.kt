/*
 * Loads the user's contribution data through UserRepository and turns it into visibility changes
 * and chart data on the contribution screen. initViewModel injects userRepository, and this must
 * happen before loadContribution or isProfileComplete is called. loadContribution either starts a
 * repository call through get and returns that LiveData, or returns the cached
 * applicationBeanLiveData. The show methods make a container visible and fill its chart; the hide
 * methods go through showNoData. The tax-saving methods repeat the contribution pattern for a
 * separate container and a half-pie chart.
 */
package it.melvaro.product.contribution.viewmodel

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.canAddVoluntaryContribution
import it.melvaro.product.alerts.contributionBarData
import it.melvaro.product.alerts.contributionBarLabels
import it.melvaro.product.alerts.getContributionPieData
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.ui.basecomponent.CustomHalfPieCharts
import it.melvaro.product.ui.basecomponent.CustomHorizontalBarCharts
import it.melvaro.product.R
import javax.inject.Inject

open class ContributionViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

    override fun initViewModel() {
        // Fills the lateinit userRepository. Reading it before this call throws
        // UninitializedPropertyAccessException.
        ProductAppApplication.instance.component.inject(this)
    }

    @Inject
    lateinit var userRepository: UserRepository

    //CONSTANTS
    private val title = ProductAppApplication.instance.getString(R.string.fragment_contribution_title)

    override fun computeTitle() = title

    override fun updateHeader(header: DocumentsHeaderFragment?, title: String?, subtitle: String?) {
        super.updateHeader(header, title, subtitle)
    }

    override fun updateFullHeader(header: DocumentsHeaderFragment?, title: String?, subtitle: String?, description: String?) {
        super.updateFullHeader(header, title, subtitle, description)
    }

    fun isProfileComplete(): Boolean {
        // The inner return exits isProfileComplete directly with canAddVoluntaryContribution. If
        // the stored user is null or not a ProfileApplicationBean, the result is false.
        return (userRepository.getMeFromDB() as? ProfileApplicationBean)?.let { profileApplicationBean ->
            return profileApplicationBean.canAddVoluntaryContribution
        } ?: false
    }

    fun loadContribution(refresh: Boolean): LiveData<ApplicationBean> {

        //Check if we already have loaded the data or if we are not already loading them
        if ((applicationBeanLiveData.value == null || refresh) && loadingLiveData.value == false) {

            //Load data with a callback
            return get {
                userRepository.getContribution(onStart = {
                    //Show LoadingView
                    showLoading()
                }, onTerminate = {
                    //Hide LoadingView
                    hideLoading()
                }) {
                    //OnError
                    checkAction(bean = it) {
                        //Refresh
                        loadContribution(true)
                    }
                }
            }

        }

        // Returned when no load was started; its value may still be null.
        return applicationBeanLiveData
    }

    open fun hideContributionContainer(view: View) {
        // showNoData receives the root view, and the lambda hides only the contribution container.
        showNoData(view) {
            it.findViewById<LinearLayout>(ViewIds.fragment_contribution_contribution_container).visibility = View.GONE
        }
    }

    fun hideTaxSavingContainer(view: View) {
        showNoData(view) {
            it.findViewById<RelativeLayout>(ViewIds.fragment_taxsaving_container).visibility = View.GONE
        }
    }

    open fun showContributionBar(view : View, applicationBean: ApplicationBean) {

        // The cast throws ClassCastException if the bean is not a ContributionApplicationBean.
        with(applicationBean as ContributionApplicationBean) {

            //Show the container if it is a No data container
            if (view.findViewById<LinearLayout>(ViewIds.fragment_contribution_contribution_container).visibility == View.GONE) {
                view.findViewById<LinearLayout>(ViewIds.fragment_contribution_contribution_container).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }

            view.findViewById<CustomHorizontalBarCharts>(ViewIds.fragment_contribution_contribution_bar).run {
                this.onlyPositiveValue = false
                // The bar values and labels come from extension properties on the bean.
                this.setBarData(this@with.contributionBarData, this@with.contributionBarLabels)
            }
        }
    }

    fun showTaxSavingPie(view : View, applicationBean: ApplicationBean) {

        with(applicationBean as ContributionApplicationBean) {

            //Show the container if it is a No data container
            if (view.findViewById<RelativeLayout>(ViewIds.fragment_taxsaving_container).visibility == View.GONE) {
                view.findViewById<RelativeLayout>(ViewIds.fragment_taxsaving_container).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }

            view.findViewById<CustomHalfPieCharts>(ViewIds.fragment_taxsaving_pie).run {
                this.onlyPositiveValue = false
                // The pie entries are built from the bean, using the view's context.
                this.setEntryList(this@with.getContributionPieData(view.context))
            }
        }
    }
}
