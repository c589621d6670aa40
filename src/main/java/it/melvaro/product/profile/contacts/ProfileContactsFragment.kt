/*
 * Shows the member's contact data in three lists (address, mailing and contacts) plus an optional
 * flag-request button, all driven by a `ProfileViewModel` obtained through the hosting activity.
 * `onCreate` observes `loadProfile`. A `DefaultBean.NULL` result triggers `onResumeLoad` and hides
 * the contacts, while a `ProfileApplicationBean` is bound into the view and followed by
 * `onUserVisible`. `onViewCreated` gives each list an empty `ProfileAdapter` and either hides the
 * flag card or wires its button. The button click goes through `showFingerprintIfNeeded`, and a
 * successful fingerprint also calls `requestFlag`. When the edit-contacts screen returns OK,
 * `onActivityResult` stores the returned bean in the view model.
 */
package it.melvaro.product.profile.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.canEdit
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.members.profileedit.ProfileAdapter
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.R

/**
 * A simple [Fragment] subclass.
 */
internal class ProfileContactsFragment : LazyFragment<ProfileViewModel>(), HeaderSyncTarget {

    private var title: String? = null

    private var subtitle: String? = null
    /**
     * `headerSubtitle` returns `title` and `headerDescription` returns `subtitle`. Neither field
     * is assigned in this class, so both return null here.
     */
    override val headerSubtitle: String? get() = title

    override val layoutId: Int =
        R.layout.fragment_profile_contacts

    override val titleRes: Int? get() =
        R.drawable.ic_edit

    override val messageRes: Int? get() =
        R.string.fab_edit_contacts

    override val headerDescription: String? get() = subtitle

    /**
     * A new lambda is returned on each access, and it reads the live data's current value when
     * invoked. The result is true only for a `ProfileApplicationBean` whose `canEdit` is true.
     * Anything else, including null, gives false.
     */
    override val dataAvailability: () -> Boolean get() = {
        val profileApplicationBean = viewModel.applicationBeanLiveData.value
        if(profileApplicationBean is ProfileApplicationBean)
            profileApplicationBean.canEdit
        else
            false
    }

    /**
     * The retry hook here navigates to the edit-contacts screen rather than reloading data.
     */
    override fun onRetry() {
        viewModel.goTo(this, NavigationDestinations.ScreenKey.EDIT_CONTACTS)
    }


    /**
     * This is lazy, so `getString` runs on first access and needs the fragment attached to a
     * context at that point.
     */
    override val headerTitle: String by lazy {
        getString(R.string.contacts_me_header_title)
    }

    override fun createViewModel(): ProfileViewModel =
            NavigationViewModel.getViewModel<ProfileViewModel>(activity as AppCompatActivity, ProfileViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The observer is tied to the fragment lifecycle, not the view lifecycle. The view can
        // therefore be absent when a value arrives, which is why each branch checks `isAdded` and
        // uses `view?.let`.
        viewModel.loadProfile(isDataLoaded()).observe(this, Observer<ApplicationBean> {
            if(isAdded) {
                if (it is DefaultBean) {
                    // Any `DefaultBean` other than `NULL` is ignored.
                    if (it == DefaultBean.NULL) {
                        onResumeLoad()
                        view?.let { fragmentView -> viewModel.hideContacts(fragmentView) }
                    }
                } else if (it is ProfileApplicationBean) {
                    view?.let { fragmentView ->
                        viewModel.bindContacts(fragmentView, it)
                        onUserVisible()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is disabled on each list so that it scrolls with its enclosing
        // container instead of on its own. Each list starts with an empty adapter.
        requireView().findViewById<RecyclerView>(ViewIds.profile_contacts_address_recycler).apply {
            isNestedScrollingEnabled = false
            adapter = ProfileAdapter(mutableListOf())
            layoutManager = LinearLayoutManager(this@ProfileContactsFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false)
        }

        requireView().findViewById<RecyclerView>(ViewIds.profile_contacts_mailing_recycler).apply {
            isNestedScrollingEnabled = false
            adapter = ProfileAdapter(mutableListOf())
            layoutManager = LinearLayoutManager(this@ProfileContactsFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false)
        }

        requireView().findViewById<RecyclerView>(ViewIds.profile_contacts_contacts_recycler).apply {
            isNestedScrollingEnabled = false
            adapter = ProfileAdapter(mutableListOf())
            layoutManager = LinearLayoutManager(this@ProfileContactsFragment.context,
                    LinearLayoutManager.VERTICAL,
                    false)
        }

        // When the communication feature is disabled, the whole flag card is hidden and no click
        // listener is attached.
        if(DefaultMapState.CommunicationFeature.isFlagDisabled())
            requireView().findViewById<MaterialCardView>(ViewIds.profile_flag_container).visibility = View.GONE
        else
            requireView().findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).setOnClickListener {
                showFingerprintIfNeeded { requestFlag() }
            }

    }

    internal fun requestFlag() {
        val flagsButton = requireView().findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button)
        // The button is disabled while the request runs. The first callback shows the success
        // snackbar and leaves the button disabled, while the second callback turns it back on.
        flagsButton.isEnabled = false

        viewModel.updateFlagMail(
                {
                    view?.let { SnackbarUtils.showSnackbar(it, R.string.request_ok) }
                },
                {
                   // This goes through the nullable `view` because the fragment view may be
                   // destroyed before the callback runs.
                   view?.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button)?.isEnabled = true
                }
        )
    }

    override fun onFingerprintSucceeded(status: Int) {
        super.onFingerprintSucceeded(status)
        requestFlag()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the edit-contacts request code is handled. If the intent or its
        // extras are missing, the live data value becomes null.
        if(requestCode == TabConfigs.EDIT_CONTACTS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.applicationBeanLiveData.value = data?.extras?.getParcelable<ProfileApplicationBean>(TabConfigs.PROFILE_RESULT_KEY)
            view?.let { SnackbarUtils.showSnackbar(it, R.string.edit_contacts_ok) }
        }
    }
}
