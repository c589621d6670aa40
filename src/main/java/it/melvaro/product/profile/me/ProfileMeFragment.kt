/*
 * Shows the signed-in member's profile in four vertical lists and opens the user and job edit
 * screens. The ProfileViewModel is taken through the host activity rather than created for this
 * fragment alone. onCreate subscribes to loadProfile and either hides or binds the profile view,
 * while onActivityResult writes an edited ProfileApplicationBean back into applicationBeanLiveData
 * and confirms with a snackbar.
 */
package it.melvaro.product.profile.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.members.profileedit.CoverAdapter
import it.melvaro.product.members.profileedit.ProfileAdapter
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.makeSnackbar
import it.melvaro.product.utils.rootActionSnackbar
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_profile_me.*

class ProfileMeFragment : LazyFragment<ProfileViewModel>(), HeaderSyncTarget {

    private var title: String? = null
    private var subtitle: String? = null

    override val headerSubtitle: String? get() = subtitle
    override val layoutId = R.layout.fragment_profile_me
    // Read from resources on first access, so it must not be read before the fragment is attached.
    override val headerTitle: String by lazy { getString(R.string.profile_me_header_title) }

    override val headerDescription: String? get() = title

    // The model is obtained through the host activity, which the cast requires to be an
    // AppCompatActivity.
    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, ProfileViewModel::class.java)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Branches compare against request codes returned by TabConfigs; a result with any other
        // code, or without RESULT_OK, changes nothing.
        when (requestCode) {
            TabConfigs.getEditUserRequestCode() -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The edited profile comes back as a parcelable extra; with no extras the
                    // LiveData receives null.
                    viewModel.applicationBeanLiveData.value = data?.extras?.getParcelable<ProfileApplicationBean>(TabConfigs.resultIntentKey)
                    view?.let {
                        makeSnackbar(it, R.string.edit_user_ok)
                    }
                }
            }
            TabConfigs.getEditJobRequestCode() -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.applicationBeanLiveData.value = data?.extras?.getParcelable<ProfileApplicationBean>(TabConfigs.resultIntentKey)
                    view?.let {
                        // The snackbar action navigates to the first documents screen only when
                        // the host is a MainActivity; otherwise the tap does nothing.
                        rootActionSnackbar(it, R.string.edit_job_ok, R.string.go_to, View.OnClickListener {
                            (activity as? MainActivity)?.let { mainActivity ->
                                viewModel.goToScreen(mainActivity, ScreenKey.DOCUMENTS_FIRST)

                            }
                        }, 0)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isDataLoaded tells loadProfile whether data is already present; the returned LiveData is
        // observed with the fragment as lifecycle owner.
        viewModel.loadProfile(isDataLoaded())
            .observe(
                this,
                Observer {

                    // Skips emissions that arrive while the fragment is not attached.
                    if (isAdded) {
                        when (it) {
                            // DefaultBean.NULL triggers a reload and hides the profile; any value
                            // that is neither this nor a ProfileApplicationBean is ignored.
                            DefaultBean.NULL -> {
                                onResumeLoad()
                                // view is null until onCreateView returns, so an emission before
                                // then only changes the load state and nothing is hidden or bound.
                                view?.let {
                                    viewModel.hideMe(it)
                                }
                            }

                            is ProfileApplicationBean -> {
                                onUserVisible()
                                view?.let { v ->
                                    viewModel.bindMe(v, it)
                                }
                            }
                        }
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each list starts with an empty adapter, and nested scrolling is turned off so the lists
        // do not scroll on their own inside their parent.
        profile_me_personalinfo_recycler
            .apply {
                isNestedScrollingEnabled = false
                adapter = ProfileAdapter(arrayListOf())
                layoutManager = LinearLayoutManager(this@ProfileMeFragment.context, LinearLayoutManager.VERTICAL, false)
            }
        profile_me_subscription_info_recycler
            .apply {
                isNestedScrollingEnabled = false
                adapter = ProfileAdapter(arrayListOf())
                layoutManager = LinearLayoutManager(this@ProfileMeFragment.context, LinearLayoutManager.VERTICAL, false)
            }
        // The accessory cover list uses CoverAdapter; the other three lists use ProfileAdapter.
        profile_me_accessory_cover_recycler
            .apply {
                isNestedScrollingEnabled = false
                adapter = CoverAdapter(arrayListOf())
                layoutManager = LinearLayoutManager(this@ProfileMeFragment.context, LinearLayoutManager.VERTICAL, false)
            }
        profile_me_job_info_recycler
            .apply {
                isNestedScrollingEnabled = false
                adapter = ProfileAdapter(arrayListOf())
                layoutManager = LinearLayoutManager(this@ProfileMeFragment.context, LinearLayoutManager.VERTICAL, false)
            }


        // Each edit button hands this fragment and its screen key to the view model's goTo.
        profile_me_job_info_edit_button
            .setOnClickListener {
                viewModel.goTo(this, ScreenKey.EDIT_JOB_INFO)
            }
        profile_me_personal_info_edit_button
            .setOnClickListener {
                viewModel.goTo(this, ScreenKey.EDIT_USER)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
