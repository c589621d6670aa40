/*
 * Shows the document upload form, whose floating action button validates the form and opens an
 * upload dialog only when the privacy flag is set. Both view models come from
 * NavigationViewModel.getViewModel for the host activity. The upload request is built by
 * UploadDocumentsViewModel and handed to DocumentUploadViewModel through the dialog. The privacy
 * flag lives in the privacyChecked field: the checkbox listener writes it, and onViewCreated reads
 * it back into the checkbox. A list of privacy attachments opens each tapped item with the privacy
 * doctype.
 */
package it.melvaro.product.documentupload

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.attachment.AttachmentAdapter
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel
import it.melvaro.product.utils.showUploadDialog
import it.melvaro.product.R
import net.igenius.customcheckbox.CustomCheckBox

/**
 * Fragment used to display the document upload screen
 * */
open class UploadDocumentsFragment : BindingFragment<UploadDocumentsViewModel>() , HeaderSyncTarget,
    AttachmentClickListener {

    /**
     * Passes everything to the inherited implementation; the adapter click handler below omits
     * oldDoctype and the callbacks, so it relies on the defaults declared in
     * AttachmentClickListener.
     */
    override fun openAttachment(
        context: Context?,
        attachment: AttachmentApplicationBean,
        doctype: String,
        oldDoctype: String?,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?
    ) {
        super.openAttachment(context, attachment, doctype, oldDoctype, onSuccess, onError)
    }

    override val layoutId = R.layout.fragment_upload_documents
    /**
     * Lazy, so getString runs on first read, which must happen while the fragment is attached to a
     * context.
     */
    override val headerTitle: String by lazy { getString(R.string.fragment_upload_documents_header_title) }
    /**
     * This fragment has an header description
     */
    override val headerDescription: String
        get() = docType ?: ""
    private var docType: String? = null

    /**
     * A null documentType yields an empty subtitle instead of null.
     */
    override val headerSubtitle: String
        get() = documentType ?: ""
    private var documentType: String? = null
    /**
     * Kept as a field rather than read from the view, so the checkbox can be restored from it when
     * the view is recreated.
     */
    private var privacyChecked = false

    override fun refreshHeader() {
        super.refreshHeader()
    }

    /**
     * The cast needs the host to be an AppCompatActivity; any other host, or a detached fragment,
     * fails on first access.
     */
    val documentsViewModel by lazy {
        NavigationViewModel.getViewModel(activity as AppCompatActivity, DocumentUploadViewModel::class.java)
    }

    override fun createViewModel(): UploadDocumentsViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, UploadDocumentsViewModel::class.java)
    }

    /**
     * The layout variables are addressed by raw integer ids, and the validation map is bound only
     * when it is non-null.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {
        //Set a variable (declare in the layout)
        viewModel.validationMap?.let {
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.getFormBean())
    }

    /**
     * Method used to setup the toolbar action of this fragment
     */
    fun setupToolbarAction() {
        showFab(
            R.drawable.ic_add,
            R.string.documentation,
            true,
            300,
            {
                // On failure, validateMap passes an optional view id, which gets focus; the
                // trailing lambda runs only when validation passes.
                viewModel.validateMap(onError = {
                    it?.let { id -> requestFocusById(id) }
                }) {
                    if (isPrivacyChecked()) {
                        // Open dialog and upload it only if privacy is checked
                        showUploadDialog(
                            childFragmentManager, documentsViewModel,
                            viewModel.createUploadRequest()
                        )
                    }
                }
            })
    }

    /**
     * Whether the privacy flag is checked
     */
    fun isPrivacyChecked(): Boolean {
        return privacyChecked
    }

    fun setPrivacyChecked(privacyChecked: Boolean) {
        this.privacyChecked = privacyChecked
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button is installed again each time the fragment returns to
        // the foreground.
        setupToolbarAction()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the label flips the checkbox with animation, and the change listener below then
        // updates privacyChecked, so the field follows the view.
        requireView().findViewById<TextView>(ViewIds.upload_document_privacy_flag_text).setOnClickListener {
            requireView().findViewById<CustomCheckBox>(ViewIds.upload_document_privacy_flag).setChecked(!isPrivacyChecked(), true)
        }
        requireView().findViewById<CustomCheckBox>(ViewIds.upload_document_privacy_flag).setCheckedColor(ContextCompat.getColor((activity as BaseActivity<*>).context, R.color.colorAccent))
        // Restored before the listener is attached, so the initial state comes from the field
        // rather than from a change event.
        requireView().findViewById<CustomCheckBox>(ViewIds.upload_document_privacy_flag).setChecked(privacyChecked)
        requireView().findViewById<CustomCheckBox>(ViewIds.upload_document_privacy_flag).setOnCheckedChangeListener { _, isChecked ->
            setPrivacyChecked(isChecked)
        }
        requireView().findViewById<RecyclerView>(ViewIds.upload_document_attachment_recycler).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(ViewIds.upload_document_attachment_recycler).adapter = AttachmentAdapter(
            viewModel.configurationRepository.getPrivacyUploadAttachmentFromDb()?.filter {
                !it.showedInText
            } as? MutableList<AttachmentApplicationBean> ?: mutableListOf()
        ) {
            openAttachment(
                context = context,
                attachment = it,
                doctype = DocumentItemRealmBean.TYPE_PRIVACY
            )
        }
        requireView().findViewById<RecyclerView>(ViewIds.upload_document_attachment_recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
