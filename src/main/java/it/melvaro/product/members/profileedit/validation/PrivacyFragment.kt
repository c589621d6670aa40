/*
 * Shows and submits the member's privacy and communication consent screen. Two live data streams
 * drive the view: the view model's profile bean stream and the privacy stream returned by
 * loadPrivacy. Each binds data-binding variables, fills the communication container and calls
 * onUserVisible, while a NULL bean returns the page to its loading state and hides the privacy
 * section. Saving starts in onRetry, which checks email and phone consent, then validates the
 * field map, then may ask for a fingerprint before submitPrivacy. submitPrivacy is also called
 * from onFingerprintSucceeded.
 */
package it.melvaro.product.members.profileedit.validation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyBindingFragment
import it.melvaro.product.address.form.PrivacyView
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.utils.SnackbarUtils

open class PrivacyFragment : LazyBindingFragment<PrivacyViewModel>(), HeaderSyncTarget, PrivacyView {
    override val layoutId = R.layout.fragment_privacy

    /**
     * The view model is fetched against the hosting activity, so the activity must be an
     * AppCompatActivity or this cast throws.
     */
    override fun createViewModel(): PrivacyViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, PrivacyViewModel::class.java)

    override val titleRes: Int? get() = R.drawable.ic_save
    override val messageRes: Int? get() = R.string.save
    /**
     * The header treats data as available only once the view model holds a privacy observable.
     */
    override val dataAvailability: () -> Boolean get() = { viewModel.getPrivacyObservable() != null }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // variable ids come from the generated data binding BR class
        binding.setVariable(8, viewModel.validationMap)
    }

    override fun onFingerprintSucceeded(requestId: Int) {
        super.onFingerprintSucceeded(requestId)

        submitPrivacy()
    }

    fun submitPrivacy() {
        // The start callback shows the FAB spinner. Success and error both clear it, and each
        // shows its snackbar only while the fragment still has a view. errorBean is not read.
        viewModel.updatePrivacy({ setShowFabLoading(true) }, {
            setShowFabLoading(false)
            view?.let { SnackbarUtils.makeSnackbar(it, R.string.communication_updated_ok) }
        }, { errorBean ->
            setShowFabLoading(false)
            view?.let { SnackbarUtils.makeSnackbar(it, R.string.error_generic) }
        })
    }

    private var subtitle: String? = null
    override val headerSubtitle: String? get() = subtitle

    private var description: String? = null
    override val headerDescription: String? get() = description

    /**
     * Lazy, so getString runs only on first read, after the fragment has a context.
     */
    override val headerTitle: String by lazy { getString(R.string.profile_privacy_header_title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        viewModel.applicationBeanLiveData.observe(this, Observer { bean ->
            if (!isAdded)
                return@Observer

            when (bean) {
                is ProfileApplicationBean -> {
                    // The view is null before onCreateView, so a bean that arrives earlier than
                    // that is skipped here.
                    view?.let { view ->
                        viewModel.bindPrivacy(view, bean)
                        binding.setVariable(7, viewModel.getPrivacyObservable())
                        binding.setVariable(35, viewModel.configurationRepository.getNewsLetterAttachmentFromDb())
                        setupCommunication(
                            view.findViewById<LinearLayout>(ViewIds.communication_container),
                            viewModel.configurationRepository.getPrivacyAttachmentFromDb() as? MutableList<AttachmentApplicationBean>
                        )
                        onUserVisible()
                    }
                }
                // On a NULL bean the screen goes back to its loading state and the privacy section
                // is hidden.
                DefaultBean.NULL -> {
                    onResumeLoad()
                    view?.let { viewModel.hidePrivacy(it) }
                }
            }
        })
        (activity as? BaseActivity<*>)?.let { baseActivity ->
            viewModel.loadPrivacy(baseActivity, {
                if (DefaultMapState.isCommunicationEnabled()) {
                    viewModel.loadProfile(isDataLoaded())
                }
            }, isDataLoaded()).observe(this, Observer { bean ->
                if (!isAdded)
                    return@Observer

                when (bean) {
                    is PrivacyApplicationBeanObservable -> {
                        // Unlike the profile branch, this one also fills the privacy text and
                        // builds the attachment and flag lists from the fresh observable.
                        view?.let { view ->
                            viewModel.showPrivacy(view)
                            binding.setVariable(7, viewModel.getPrivacyObservable())
                            binding.setVariable(35, viewModel.configurationRepository.getNewsLetterAttachmentFromDb())
                            setPrivacyText(view.findViewById(ViewIds.privacy_text), bean)
                            setupAttachments(view.findViewById(ViewIds.privacy_attachment_recycler), viewModel.getPrivacyObservable())
                            initFlag(view.findViewById(ViewIds.privacy_flag_recycler), null, viewModel.getPrivacyObservable(), true)
                            setupCommunication(
                                view.findViewById<LinearLayout>(ViewIds.communication_container),
                                viewModel.configurationRepository.getPrivacyAttachmentFromDb() as? MutableList<AttachmentApplicationBean>
                            )
                            onUserVisible()
                        }
                    }
                    DefaultBean.NULL -> {
                        onResumeLoad()
                        view?.let { viewModel.hidePrivacy(it) }
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The privacy observable may still be null here if it has not loaded. In that case the
        // privacy observer builds these lists again once the bean arrives.
        setupAttachments(view.findViewById(ViewIds.privacy_attachment_recycler), viewModel.getPrivacyObservable())
        initFlag(view.findViewById(ViewIds.privacy_flag_recycler), null, viewModel.getPrivacyObservable(), true)
    }

    override fun onAttachmentClicked(dialog: View, attachment: AttachmentApplicationBean) {
        // Attachments opened from this screen are tagged with the privacy document type.
        openAttachment(context, attachment, DocumentItemRealmBean.TYPE_PRIVACY)
    }

    /**
     * onRetry serves as the save action. It runs only while a view exists, because the snackbars
     * need one.
     */
    override fun onRetry() {
        view?.let { v ->
            when (viewModel.validatePrivacy()) {
                // A missing email, or a missing phone and email, stops the save with a snackbar
                // before the field map is checked.
                PrivacyApplicationBeanObservable.Companion.VALIDATION_ERROR.EMAIL -> {
                    SnackbarUtils.makeSnackbar(v, R.string.error_communication_email_missing)
                    return
                }
                PrivacyApplicationBeanObservable.Companion.VALIDATION_ERROR.PHONE_EMAIL -> {
                    SnackbarUtils.makeSnackbar(v, R.string.error_communication_email_phone_missing)
                    return
                }
                else -> {
                }
            }

            // On failure the reported view id, when not null, gets focus. On success the submit
            // goes through showFingerprintIfNeeded, and onFingerprintSucceeded also calls
            // submitPrivacy.
            viewModel.validateMap(onError = { it?.let { id -> requestFocusById(id) } }) {
                showFingerprintIfNeeded { submitPrivacy() }
            }
        }
    }
}
