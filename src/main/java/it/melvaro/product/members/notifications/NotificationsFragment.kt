/*
 * Sets up the notifications screen: it gets a NotificationsViewModel through NavigationViewModel
 * using the host activity, then observes the view model's notifications LiveData once the fragment
 * is created. The observer only writes notification beans to the log.
 */
package it.melvaro.product.members.notifications

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import it.melvaro.product.bean.application.NotificationsApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class NotificationsFragment : BaseFragment<NotificationsViewModel>() {

    override val layoutId = R.layout.fragment_operations

    override fun createViewModel(): NotificationsViewModel {
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            NotificationsViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the subscription when the fragment has no host activity.
        if (activity != null) {
            // The fragment is the lifecycle owner, so values arrive only while it is started, and
            // the observer is dropped when it is destroyed.
            viewModel.getNotifications2().observe(this, object : Observer<ApplicationBean> {
                override fun onChanged(bean: ApplicationBean?) {
                    if (bean is NotificationsApplicationBean) {
                        timber.log.Timber.tag(this@NotificationsFragment::class.simpleName).d(bean.toString())
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
