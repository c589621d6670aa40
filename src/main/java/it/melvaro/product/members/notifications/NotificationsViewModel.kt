/*
 * Gives the notifications screen its title and its notifications data. initViewModel injects the
 * repository through the application component. getNotifications2 either returns the LiveData that
 * already holds a value, or starts a repository load wrapped in the inherited get, with loading
 * shown and hidden around it and the result passed to checkAction.
 */
package it.melvaro.product.members.notifications

import android.app.Application
import androidx.lifecycle.LiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.repositories.NotificationsRepository
import it.melvaro.product.R
import javax.inject.Inject

class NotificationsViewModel(application: Application = Application()) : NavigationViewModel(application) {

    /**
     * Set only by initViewModel; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    /**
     * Resolved once from the application singleton, when the view model is built.
     */
    private val title = ProductAppApplication.getInstance()
        .getString(R.string.fragment_notifications_title)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.getInstance().component.inject(this)
    }

    // Loads the notifications only when no value is cached yet; on error the load is offered again
    fun getNotifications2(): LiveData<ApplicationBean> =
        if (applicationBeanLiveData.value == null) {
            get {
                // A null result is replaced by Unit, so checkAction always gets a non-null bean.
                // The retry calls getNotifications2 again, which repeats the cache check.
                this@NotificationsViewModel.notificationsRepository.getNotifications(
                    {
                        // The first callback shows the loading indicator and the second hides it;
                        // the repository decides when each fires.
                        this@NotificationsViewModel.showLoading()
                    },
                    {
                        this@NotificationsViewModel.hideLoading()
                    },
                    { result ->
                        this@NotificationsViewModel.checkAction(
                            bean = result ?: Unit,
                            retry = { this@NotificationsViewModel.getNotifications2() })
                    })
            }
        } else {
            this@NotificationsViewModel.applicationBeanLiveData
        }

}
