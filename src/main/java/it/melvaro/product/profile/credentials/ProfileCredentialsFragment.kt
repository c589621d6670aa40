/*
 * Shows the user's credentials on a profile page. On creation it loads the profile and either
 * binds the credential section or hides it, depending on the bean that arrives. The view sets up a
 * non-nested-scrolling list with an empty ProfileAdapter. Retry navigates to the edit-password
 * screen through the view model.
 */
package it.melvaro.product.profile.credentials

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.members.profileedit.ProfileAdapter
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.R

internal open class ProfileCredentialsFragment : LazyFragment<ProfileViewModel>(), HeaderSyncTarget {

    override val headerTitle: String by lazy { getString(R.string.profile_credential_header_title) }
    override val headerSubtitle: String
        get() = ""
    override val headerDescription: String
        get() = ""

    override val layoutId: Int
        = R.layout.fragment_credentials

    override val titleRes: Int?
        get() = R.drawable.ic_edit
    override val messageRes: Int?
        get() = R.string.fab_edit_credentials

    /**
     * Navigation happens only when the host activity is a BaseActivity; otherwise the retry is
     * ignored.
     */
    override fun onRetry() {
        (activity as? BaseActivity<*>)?.let {
            viewModel.goTo(it, NavigationDestinations.ScreenKey.EDIT_PASSWORD)
        }
    }

    override fun createViewModel(): ProfileViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, ProfileViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // isDataLoaded tells loadProfile whether data is already present. The fragment itself is
        // the lifecycle owner, so results can arrive before the view exists or after detach.
        viewModel.loadProfile(isDataLoaded()).observe(this) { bean ->
            if (!isAdded) {
                // Results arriving while the fragment is detached are dropped, not retried.
                return@observe
            }
            // Bean types other than DefaultBean.NULL and ProfileApplicationBean fall through the
            // when and change nothing.
            when (bean) {
                DefaultBean.NULL -> {
                    // Results that arrive before the view exists are dropped too.
                    val rootView = view ?: return@observe
                    viewModel.hideCredential(rootView)
                }

                is ProfileApplicationBean -> {
                    val rootView = view ?: return@observe
                    viewModel.bindCredential(rootView, bean)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nested scrolling is off so the list scrolls together with its scrolling parent instead
        // of on its own.
        requireView().findViewById<RecyclerView>(ViewIds.profile_credential_recycler).isNestedScrollingEnabled = false
        // Starts with an empty list; the credential rows come later through bindCredential.
        requireView().findViewById<RecyclerView>(ViewIds.profile_credential_recycler).adapter =
            ProfileAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(ViewIds.profile_credential_recycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
