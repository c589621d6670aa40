/*
 * Shows a privacy consent screen, sized as a bottom sheet, that takes a privacy bean from its
 * arguments, lets the user accept or refuse, and posts the choice. onCreate wraps the argument in
 * an observable stored in the view model. onViewCreated then fills the text, attachments, flags
 * and newsletter switches from that observable through PrivacyView's default methods. Accepting
 * runs submitPrivacy, which validates before posting, sets the button, spinner and error label for
 * each outcome, and dismisses on success. Refusing dismisses and logs out, and after the first
 * layout the sheet is sized to the visible window.
 */
package it.melvaro.product.privacy

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseBindingFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.address.form.PrivacyView
import it.melvaro.product.alerts.isRequiredChecked
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.ui.basecomponent.CustomSwitchView
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R
import kotlinx.android.synthetic.main.dialog_privacy.*

class PrivacyDialogFragment :
    BaseBindingFragment<PrivacyDialogViewModel>(),
    PrivacyView {
    override val layoutId: Int = R.layout.dialog_privacy

    // Delegates to PrivacyView's default implementation, as do the other super<PrivacyView>
    // overrides below.
    override fun openAttachment(context: Context?, attachment: AttachmentApplicationBean, doctype: String, s: String?, onLoadingStart: (() -> Unit)?, onLoadingEnd: (() -> Unit)?) {
        super<PrivacyView>.openAttachment(context, attachment, doctype, s, onLoadingStart, onLoadingEnd)
    }

    override fun onAttachmentClicked(view: View, attachment: AttachmentApplicationBean) {
        // Opens the attachment as a privacy document: the view model's loading state switches at
        // once, while the spinner appears and disappears 100 ms later.
        openAttachment(context, attachment, DocumentItemRealmBean.TYPE_PRIVACY, onLoadingStart = {
            view.postDelayed({
                // Safe call because the synthetic view can be null if the fragment's view is
                // destroyed before the delayed runnable runs.
                privacy_loading_document?.visibility = View.VISIBLE
            }, 100)
            viewModel.showLoading()
        }, onLoadingEnd = {
            view.postDelayed({
                privacy_loading_document?.visibility = View.GONE
            }, 100)
            viewModel.hideLoading()
        })
    }

    override fun initFlag(view: RecyclerView?, buttonPositive: View?, observable: PrivacyApplicationBeanObservable?, isInEdit: Boolean) {
        super<PrivacyView>.initFlag(view, buttonPositive, observable, isInEdit)
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Exposes the privacy observable, the validation map and the stored newsletter attachments
        // to the layout under the binding variable ids it declares.
        binding.setVariable(7, viewModel.getPrivacyObservable())
        binding.setVariable(8, viewModel.validationMap)
        binding.setVariable(35, viewModel.configurationRepository.getNewsLetterAttachmentFromDb())
    }

    fun submitPrivacy(view: View) {
        ViewUtils.hideKeyboard(view)
        // Validation runs first: onError gets the id of the failing view, if any, and only
        // onComplete posts the consent.
        viewModel.validateMap(onError = {
            it?.let { id -> focusView(id) }
            positive_button.isEnabled = true

            privacy_loading.visibility = View.GONE
            privacy_error.visibility = View.GONE
            scroll_container.post {
                // Posted so the scroll runs after pending layout, once the container's full height
                // reflects the reset views.
                scroll_container.fullScroll(View.FOCUS_DOWN)
            }
        }, onComplete = {
            viewModel.getPrivacyObservable()
            viewModel.postPrivacy({
                positive_button.isEnabled = false
                privacy_error.visibility = View.GONE

                privacy_loading.postDelayed({
                    privacy_loading?.visibility = View.VISIBLE
                }, 100)
            }, {
                dialog?.dismiss()
            }, {
                positive_button.isEnabled = true
                privacy_error.visibility = View.VISIBLE
                privacy_loading.visibility = View.GONE
            })
        })
    }

    override fun setupAttachments(view: RecyclerView?, observable: PrivacyApplicationBeanObservable?) {
        super<PrivacyView>.setupAttachments(view, observable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel.cityResult as? MutableLiveData<PrivacyApplicationBeanObservable?>)?.value =
                (arguments?.getParcelable<Parcelable>(TabConfigs.privacyArgumentKey()) as? PrivacyApplicationBean)?.let { PrivacyApplicationBeanObservable.build(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button state and listeners are set only when an observable exists, so without one
        // neither button reacts.
        viewModel.getPrivacyObservable()?.let { privacy ->
            privacy.privacyList?.let {
                // Accept starts disabled while a required flag is unchecked, and initFlag is also
                // given the button.
                if (!it.isRequiredChecked()) {
                    positive_button.isEnabled = false
                }
            }
            positive_button.setOnClickListener {
                submitPrivacy(view)
            }
            negative_button.setOnClickListener {
                (activity as? BaseActivity<*>)?.let { activity ->
                    dismiss()
                    viewModel.logout(activity, TabConfigs.privacyRefusedCode())
                }
            }
        }
        // The layout must contain this switch, because a null from findViewById would throw here.
        view.findViewById<CustomSwitchView>(R.id.communication_newsletter_flag).onAttachmentClicked = { attachement ->
            onAttachmentClicked(view, attachement.toAttachemnt())
        }
        dialog_title.setText(R.string.privacy_dialog_title)

        setPrivacyText(privacy_text, viewModel.getPrivacyObservable())
        setupAttachments(privacy_attachment_recycler, viewModel.getPrivacyObservable())
        initFlag(
                privacy_flag_recycler, positive_button,
                viewModel.getPrivacyObservable())

        // The cast yields null if the stored list is not a MutableList, so setupCommunication then
        // receives null.
        setupCommunication(communication_container, viewModel.configurationRepository.getNewsLetterAttachmentFromDb() as? MutableList<AttachmentApplicationBean>)
        // Stretch the bottom sheet to the visible window height once laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val parent = view.parent as? FrameLayout
                val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val layoutBehavior = layoutParams?.behavior
                val behavior = layoutBehavior as? BottomSheetBehavior<*>
                val r = Rect()
                //r will be populated with the part of the window that is still visible.
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)

                // For example, a visible frame 1920 px tall sets both the peek height and the
                // sheet height to 1920, so the collapsed sheet already spans the visible window.
                behavior?.setPeekHeight(r.height())

                if (layoutParams != null) {
                    layoutParams.height = r.height()
                }
                // Removed on the first call, so the height change, which triggers another layout,
                // does not run this listener again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun setupCommunication(view: ViewGroup, list: List<AttachmentApplicationBean>?) {
        super<PrivacyView>.setupCommunication(view, list)
    }

    override fun setPrivacyText(privacyTextView: TextView, observable: PrivacyApplicationBeanObservable?) {
        super<PrivacyView>.setPrivacyText(privacyTextView, observable)
    }

    override fun createViewModel(): PrivacyDialogViewModel {
        // Throws if the host activity is absent or is not an AppCompatActivity.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, PrivacyDialogViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
