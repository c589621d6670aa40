/*
 * Fills the profile screen's sections (contacts, credential, personal info, privacy) and the flag
 * mail status block, validates privacy consent flags, and loads and toggles the profile through
 * injected repositories. Data flows from the repositories into applicationBeanLiveData, and the
 * fragment hands that bean back to the bind methods along with its root view. Edit permissions
 * come from whatever bean the LiveData holds at bind time, not from the bean passed in. The hide
 * methods pass stateless action objects to showNoData. initViewModel must run before loadProfile
 * or updateFlagMail, because both read lateinit repositories.
 */
package it.melvaro.product.members.profileedit

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import it.melvaro.product.R
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.PrivacyViewModel
import it.melvaro.product.alerts.canEditFlagMail
import it.melvaro.product.alerts.canEditProfile
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.operation.detail.accessoryCoverItemList
import it.melvaro.product.operation.detail.addressProfileItemList
import it.melvaro.product.operation.detail.contactsProfileItemList
import it.melvaro.product.operation.detail.credentialProfileItemList
import it.melvaro.product.operation.detail.jobInfoProfileItemList
import it.melvaro.product.operation.detail.personalInfoProfileItemList
import it.melvaro.product.operation.detail.subscriptionInfoProfileItemList
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.utils.fromHtml

import javax.inject.Inject

import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource

/**
 * The lateinit repositories at the bottom are set only by the inject call in initViewModel, so
 * reading them earlier throws UninitializedPropertyAccessException. computeTitle is the
 * HeaderUpdater part of the class.
 */
open class ProfileViewModel(application: Application = Application()) : PrivacyViewModel(application), HeaderUpdater {
    /**
     * The title is read once from the application singleton when the object is built, so
     * computeTitle returns that same string for the whole life of the instance.
     */
    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_profile_title)

    /**
     * Singleton function object that hideContacts hands to showNoData. It hides the four
     * contacts-area containers, which bindContacts or the adapters' visibility updates later bring
     * back.
     */
    private object HideContactsAction : (View) -> Unit {
        override fun invoke(view: View) {
            view.findViewById<LinearLayout>(ViewIds.profile_contacts_address_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_contacts_contacts_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_flag_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_contacts_mailing_container).visibility = View.GONE
        }

    }

    /**
     * Hides the single container that bindCredential brings back.
     */
    private object HideCredentialAction : (View) -> Unit {
        override fun invoke(view: View) {
            view.findViewById<LinearLayout>(ViewIds.profile_credential_container).visibility = View.GONE
        }
    }

    /**
     * Hides the personal info, subscription, accessory cover and job cards that bindMe manages.
     */
    private object HideMeAction : (View) -> Unit {
        override fun invoke(view: View) {
            view.findViewById<LinearLayout>(ViewIds.profile_me_personalinfo_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_me_subscription_info_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_me_accessory_cover_container).visibility = View.GONE
            view.findViewById<MaterialCardView>(ViewIds.profile_me_job_info_container).visibility = View.GONE
        }
    }

    /**
     * Picks one of four states in priority order: profile not allowed to edit flag mail, then no
     * email, then flag active, then flag inactive. For example, canEditFlagMail true, hasEmail
     * false and flagActive true gives the "not active" error state, because the missing-email
     * branch is tested before flagActive. A null view does nothing.
     */
    fun initFlagMailLayout(view: View?, flagActive: Boolean, hasEmail: Boolean, showButton: Boolean = true) {
        if (view == null) {
            return
        }

        // as? yields null when the LiveData is empty or holds another ApplicationBean type, and in
        // that case the permission branch is skipped.
        val profileBean = applicationBeanLiveData.value as? ProfileApplicationBean
        if (profileBean != null && !profileBean.canEditFlagMail) {
            view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).setImageResource(R.drawable.ic_error_icon)
            // The tint is applied to the drawable fetched after setImageResource, so it colours
            // the new icon. Swapping these two lines would tint the old drawable.
            DrawableCompat.setTint(view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).drawable, ContextCompat.getColor(view.context, R.color.error_color) )
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textResource = R.string.profile_flag_not_active_user
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textColorResource = R.color.error_color
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_title).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.GONE
        } else if (!hasEmail) {
            view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).setImageResource(R.drawable.ic_error_icon)
            DrawableCompat.setTint(view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).drawable, ContextCompat.getColor(view.context, R.color.error_color) )
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textResource = R.string.profile_flag_not_active
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textColorResource = R.color.error_color
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_title).visibility = View.VISIBLE

            // The explanatory description appears only while flag mail editing is available. Here
            // it joins the general description and the needs-email text through
            // placeholder_new_line and renders the result with fromHtml.
            if (!DefaultMapState.isFlagMailEditable()) {
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.GONE
            } else {
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.VISIBLE
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).text = fromHtml(
                    view.resources.getString(
                        R.string.placeholder_new_line,
                        view.resources.getString(R.string.profile_flag_description),
                        view.resources.getString(R.string.profile_flag_needs_email)
                    )
                )
            }
        } else  if (flagActive) {
            // In this branch the button label changes but its visibility is left as it was. Only
            // the check at the end of the method can hide it.
            view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).setImageResource(R.drawable.ic_ok_circle_icon)
            DrawableCompat.setTint(view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).drawable, ContextCompat.getColor(view.context, R.color.ok_color) )
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textResource = R.string.profile_flag_active
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textColorResource = R.color.ok_color
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).textResource = R.string.disable
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_title).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).setImageResource(R.drawable.ic_error_icon)
            DrawableCompat.setTint(view.findViewById<ImageView>(ViewIds.fragment_profile_flag_icon).drawable, ContextCompat.getColor(view.context, R.color.error_color) )
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textResource = R.string.profile_flag_not_active
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_active).textColorResource = R.color.error_color
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).textResource = R.string.enable
            view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_title).visibility = View.VISIBLE

            if (!DefaultMapState.isFlagMailEditable()) {
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.GONE
            } else {
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).text = view.resources.getString(R.string.profile_flag_description)
                view.findViewById<TextView>(ViewIds.fragment_profile_contacts_flag_description).visibility = View.VISIBLE

                // This is the only branch that makes the button visible explicitly.
                view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).visibility = View.VISIBLE
            }
        }

        // The toggle button is only offered when requested and when flag mail editing is available
        if(!showButton || !DefaultMapState.isFlagMailEditable())

            // This runs after every branch, so it overrides the VISIBLE set above. For example,
            // showButton false in the inactive, editable case still ends with the button hidden.
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).visibility = View.GONE
    }

    /**
     * The RecyclerView adapters are cast with as, so a recycler without a ProfileAdapter throws
     * ClassCastException. The flag button is enabled again on every bind.
     */
    fun bindContacts(view: View, bean: ProfileApplicationBean) {
        if (!view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).isEnabled)
            view.findViewById<MaterialButton>(ViewIds.fragment_profile_contacts_flag_button).isEnabled = true

        val containerView = view.findViewById<LinearLayout>(ViewIds.profile_contacts_address_container)
        // The reveal happens only when the container goes from GONE to visible, so binding again
        // does not touch the no-data container or the flag card.
        if (containerView.visibility == View.GONE) {
            containerView.visibility = View.VISIBLE

            // The flag card is shown only when the flag container is enabled. The inline flag
            // layout below is set up only in the opposite case.
            if(DefaultMapState.isFlagContainerEnabled())
                view.findViewById<MaterialCardView>(ViewIds.profile_flag_container).visibility = View.VISIBLE

            view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
        }


        // Address items are replaced only when addressInfo is present. A null keeps whatever the
        // recycler showed before.
        bean.addressInfo?.let { addressInfo ->
            view.findViewById<RecyclerView>(ViewIds.profile_contacts_address_recycler).let { recyclerView ->
                (recyclerView.adapter as ProfileAdapter).setItems(this.addressProfileItemList(addressInfo))
            }
        }
        // The mailing and contact lists always go through updateItemsVisibility with their card,
        // even when the source info is null, and the list builders receive the possibly null
        // value.
        view.findViewById<RecyclerView>(ViewIds.profile_contacts_mailing_recycler).let { recyclerView ->
            (recyclerView.adapter as ProfileAdapter).updateItemsVisibility(this.addressProfileItemList(bean.mailingAddressInfo), view.findViewById(ViewIds.profile_contacts_mailing_container))
        }
        view.findViewById<RecyclerView>(ViewIds.profile_contacts_contacts_recycler).let { recyclerView ->
            (recyclerView.adapter as ProfileAdapter).updateItemsVisibility(this.contactsProfileItemList(bean.contactInfo), view.findViewById(ViewIds.profile_contacts_contacts_container))
        }
        if(!DefaultMapState.isFlagContainerEnabled()) {
            // A null flagMail counts as inactive. hasEmail is false for a null or blank email, so
            // " " falls into the missing-email state.
            val flagMail = bean.flagMail ?: false
            initFlagMailLayout(view, flagMail, !bean.contactInfo?.email.isNullOrBlank(), true)
        }
    }

    /**
     * Delegates to showNoData with the contacts hide action.
     */
    fun hideContacts(view: View) {
        this.showNoData(view, HideContactsAction)
    }

    /**
     * Uses the same reveal-once pattern as bindContacts. A null credential leaves the recycler's
     * previous items in place.
     */
    fun bindCredential(view: View, bean: ProfileApplicationBean) {
        view.findViewById<LinearLayout>(ViewIds.profile_credential_container).let { containerView ->
            if (containerView.visibility == View.GONE) {
                containerView.visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }
            bean.credential?.let { credential ->
                view.findViewById<RecyclerView>(ViewIds.profile_credential_recycler).let { recyclerView ->
                    (recyclerView.adapter as ProfileAdapter).setItems(this.credentialProfileItemList(credential))
                }
            }
        }
    }

    /**
     * Delegates to showNoData with the credential hide action.
     */
    fun hideCredential(view: View) {
        this.showNoData(view, HideCredentialAction)
    }

    /**
     * Open so that subclasses can replace it. The accessory cover recycler is cast to CoverAdapter
     * rather than ProfileAdapter.
     */
    open fun bindMe(view: View, bean: ProfileApplicationBean) {
        view.findViewById<LinearLayout>(ViewIds.profile_me_personalinfo_container).let { containerView ->
            if (containerView.visibility == View.GONE) {
                containerView.visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }

            // Personal info items are replaced only when personalInfo is non-null.
            bean.personalInfo?.let { personalInfo ->
                view.findViewById<RecyclerView>(ViewIds.profile_me_personalinfo_recycler).let { recyclerView ->
                    (recyclerView.adapter as ProfileAdapter).setItems(this.personalInfoProfileItemList(personalInfo))
                }
            }
        }

        view.findViewById<RecyclerView>(ViewIds.profile_me_subscription_info_recycler).let { recyclerView ->
            (recyclerView.adapter as ProfileAdapter).updateItemsVisibility(this.subscriptionInfoProfileItemList(bean.subscriptionInfo), view.findViewById(ViewIds.profile_me_subscription_info_container))
        }

        // A null subscriptionInfo passes null coverages to the list builder through the safe call.
        view.findViewById<RecyclerView>(ViewIds.profile_me_accessory_cover_recycler).let { recyclerView ->
            (recyclerView.adapter as CoverAdapter).updateItemsVisibility(
                this.accessoryCoverItemList(bean.subscriptionInfo?.ancillaryCoverages),
                view.findViewById(ViewIds.profile_me_accessory_cover_container)
            )
        }

        // Both the configuration switch and canEditProfile must hold. The `?.let { } == true`
        // turns a missing or non-profile bean into false, so an ErrorBean in the LiveData hides
        // the job card.
        if (this.configurationRepository.isUserJobEditable() && (applicationBeanLiveData.value as? ProfileApplicationBean)?.let { it.canEditProfile } == true) {
            val jobInfoItemList = this.jobInfoProfileItemList(bean.jobInfo)
            view.findViewById<MaterialCardView>(ViewIds.profile_me_job_info_container).visibility = View.VISIBLE
            // With no job items the title is hidden and the button invites insertion. The
            // recycler's items are not changed in this case.
            if (jobInfoItemList.isEmpty()) {
                view.findViewById<TextView>(ViewIds.profile_me_job_info_title).visibility = View.GONE
                view.findViewById<MaterialButton>(ViewIds.profile_me_job_info_edit_button).textResource = R.string.profile_me_insert_job_info
            } else {
                view.findViewById<RecyclerView>(ViewIds.profile_me_job_info_recycler).let { recyclerView ->
                    (recyclerView.adapter as ProfileAdapter).setItems(jobInfoItemList)
                }
                view.findViewById<TextView>(ViewIds.profile_me_job_info_title).visibility = View.VISIBLE
                view.findViewById<MaterialButton>(ViewIds.profile_me_job_info_edit_button).textResource = R.string.profile_me_edit_job_info
            }
        } else {
            view.findViewById<MaterialCardView>(ViewIds.profile_me_job_info_container).visibility = View.GONE
        }


        // enable personal info edit button only when the profile can be edited
        if (this.configurationRepository.isUserInfoEditable() && (applicationBeanLiveData.value as? ProfileApplicationBean)?.let { it.canEditProfile } == true)
            // Uses the same LiveData-based profile check as the job card, but keyed on
            // isUserInfoEditable.
            view.findViewById<MaterialButton>(ViewIds.profile_me_personal_info_edit_button).visibility = View.VISIBLE
        else
            view.findViewById<MaterialButton>(ViewIds.profile_me_personal_info_edit_button).visibility = View.GONE
    }

    /**
     * Delegates to showNoData with the personal info hide action.
     */
    fun hideMe(view: View) {
        this.showNoData(view, HideMeAction)
    }

    /**
     * Returns the title cached at construction.
     */
    override fun computeTitle(): String {
        return this.title
    }

    /**
     * Hides only the privacy container for hidePrivacy.
     */
    private object HidePrivacyAction : (View) -> Unit {
        override fun invoke(view: View) {
            view.findViewById<LinearLayout>(ViewIds.privacy_container).visibility = View.GONE
        }
    }

    /**
     * Only reveals the privacy section and hides the no-data container, with no data binding. This
     * matches the first half of bindPrivacy.
     */
    fun showPrivacy(view: View) {
        view.findViewById<LinearLayout>(ViewIds.privacy_container).let { containerView ->
            if (containerView.visibility == View.GONE) {
                containerView.visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }

        }
    }

    /**
     * The privacy data is published through cityResult only when that LiveData is mutable.
     * Otherwise only the container visibility changes.
     */
    fun bindPrivacy(view: View, bean: ProfileApplicationBean) {
        view.findViewById<LinearLayout>(ViewIds.privacy_container).let { containerView ->
            if (containerView.visibility == View.GONE) {
                containerView.visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }

        }
        (this.cityResult as? MutableLiveData<ApplicationBean>)?.let { privacyMutableLiveData ->
            privacyMutableLiveData.value = if (getPrivacyObservable() == null) {
                // On the first bind a new observable is built from the profile bean.
                PrivacyApplicationBeanObservable.build(bean)
            } else {
                // On later binds the existing observable is updated in place, then assigned again,
                // so observers are notified with the same instance.
                getPrivacyObservable()?.update(bean)
                getPrivacyObservable()
            }
        }
    }

    /**
     * Delegates to showNoData with the privacy hide action.
     */
    fun hidePrivacy(view: View) {
        this.showNoData(view, HidePrivacyAction)
    }


    /**
     * Returns null when the consent choices have the contact data they need, and an error kind
     * otherwise. The when stops at its first matching branch, so newsletter or periodic consent is
     * checked before position consent. For example, newsletter true with an email present and
     * flagPosition true with no phone returns null, because the position branch is never reached.
     * A null observable also returns null.
     */
    fun validatePrivacy(): PrivacyApplicationBeanObservable.Companion.VALIDATION_ERROR? {
        val privacyObservable = this.getPrivacyObservable()
        return when {
            privacyObservable?.communication?.flagNewsletter == true || privacyObservable?.communication?.flagPeriodic == true -> {
                // The `== true` test above guarantees privacyObservable is non-null here, which
                // allows the smart cast.
                if (privacyObservable.communication?.email.isNullOrBlank()) {
                    PrivacyApplicationBeanObservable.Companion.VALIDATION_ERROR.EMAIL
                } else null

            }
            privacyObservable?.communication?.flagPosition == true -> {
                // Position consent needs at least one contact channel. The error is returned only
                // when both email and phone are null or blank.
                if (privacyObservable.communication?.email.isNullOrBlank() && privacyObservable.communication?.phone.isNullOrBlank()) {
                    PrivacyApplicationBeanObservable.Companion.VALIDATION_ERROR.PHONE_EMAIL
                } else null
            }
            else -> null
        }
    }

    /**
     * Injects the repository fields. Callers must invoke this before any method that reads them.
     */
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * On the first read an empty map is stored into validationStates. The cast assumes that
     * LiveData is mutable, and setting value this way must happen on the main thread.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        if (validationStates.value == null) {
            (validationStates as MutableLiveData<Map<Int, InputTextValidation>>).value = HashMap()
        }
        return validationStates.value
    }


    /**
     * Sends the inverse of the current flag as the "enabled" string. A flag of true sends "false",
     * and a null or non-profile bean counts as false, so it sends "true". The first callback shows
     * loading, and the second hides it and sorts the result.
     */
    fun updateFlagMail(onComplete: (ProfileApplicationBean) -> Unit, onError: (ErrorBean) -> Unit) {
        val flagMail = (this.applicationBeanLiveData.value as? ProfileApplicationBean)?.flagMail ?: false
        this.profileEditRepositiory.putFlagMail(
            { showLoading() },
            { bean ->
                this.hideLoading()
                when (bean) {
                    is ProfileApplicationBean -> {
                        (applicationBeanLiveData as MutableLiveData<ApplicationBean>).value = bean
                        // The new bean is published before onComplete runs, so the callback sees
                        // the refreshed LiveData value.
                        onComplete(bean)
                    }
                    is ErrorBean -> {
                        // The retry repeats the whole call with the same callbacks and reads the
                        // flag again at that moment, so it toggles relative to the state at retry
                        // time. Results of any other type reach neither callback.
                        bean.retryCallback = { updateFlagMail(onComplete, onError) }
                        (errorLiveData as MutableLiveData<ErrorBean>).value = bean
                        onError(bean)
                    }
                }
            }, mapOf("enabled" to (!flagMail).toString())
        )
    }


    /**
     * Fetches remotely only when nothing is cached or a reload is forced, and only when
     * loadingLiveData holds false. A null loading value therefore also blocks the fetch. A forced
     * reload while loading fetches nothing and returns the current LiveData. With a cached bean,
     * no force and no loading in progress, the value is refreshed from the database instead.
     */
    fun loadProfile(forceReload: Boolean): LiveData<ApplicationBean> {
        if (this.applicationBeanLiveData.value == null || forceReload) {
            if (this.loadingLiveData.value == false) {
                return this.get {
                    this.userRepository.getMe(
                        { showLoading() }, { hideLoading() }, {
                            // checkAction receives a lambda that calls loadProfile with
                            // forceReload true.
                            checkAction(bean = it) {
                                this.loadProfile(
                                    true
                                )
                            }
                        }
                    )
                }
            }
        } else if (this.applicationBeanLiveData.value != null && this.loadingLiveData.value == false) {
            // Refresh the cached profile from the local database when available
            (this.userRepository.getMeFromDB() as? ProfileApplicationBean)?.let { bean ->
                (this.applicationBeanLiveData as MutableLiveData<ApplicationBean>).value = bean
            }
        }
        // Every path except the remote fetch returns the same applicationBeanLiveData instance.
        return this.applicationBeanLiveData
    }

    /**
     * Set by initViewModel and read only by loadProfile.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set by initViewModel and read only by updateFlagMail.
     */
    @Inject
    lateinit var profileEditRepositiory: ProfileEditRepositiory
}
