/*
 * Fills a privacy form section with four parts: a list of attachments, a communication block
 * switched by a feature flag, a list of privacy flags, and an HTML privacy text with tappable
 * attachment links. Every attachment tap from these parts ends in the abstract
 * onAttachmentClicked, which the implementing class supplies. The attachment and flag helpers
 * create a vertical list on the first call. On later calls they pass the new data to the existing
 * adapter, so they can run again whenever the observable changes.
 */
package it.melvaro.product.address.form

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.alerts.isRequiredChecked
import it.melvaro.product.attachment.AttachmentAdapter
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.AttachmentObservable
import it.melvaro.product.bean.application.FlagPrivacyObservable
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.state.DefaultMapState.CommunicationFeature
import it.melvaro.product.extensions.applyAttachmentLinks
import it.melvaro.product.summary.AttachmentAdapter as SummaryAttachmentAdapter
import it.melvaro.product.summary.FlagPrivacyAdapter
import it.melvaro.product.ui.basecomponent.CustomSwitchView
import it.melvaro.product.utils.fromHtml
import it.melvaro.product.R

interface PrivacyView: AttachmentClickListener {

    fun onAttachmentClicked(
        view: View,
        it: AttachmentApplicationBean
    )

    fun setupAttachments(
        attachmentsRecyclerView: RecyclerView?,
        dataObservable: PrivacyApplicationBeanObservable?
    ) {
        // Only the attachments that are not shown in the text are listed, wherever they appear
        // in the list.
        val attachments = dataObservable?.attachmentList?.filter { !it.showedInText } as? MutableList<AttachmentObservable>
        // The adapter's presence decides between building and updating. If the first call has no
        // attachments, nothing is attached, so a later call with data still builds the list.
        if (attachmentsRecyclerView?.adapter == null) {
            if (attachments != null) {
                attachmentsRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
                // Taps pass the list view itself and convert the observable entry with
                // toAttachemnt before reporting it.
                attachmentsRecyclerView?.adapter = SummaryAttachmentAdapter(attachments) { attachment ->
                    attachmentsRecyclerView?.let { onAttachmentClicked(it, attachment.toAttachemnt()) }
                }
                // With nested scrolling off, the list moves with its enclosing scroll container
                // instead of scrolling on its own.
                attachmentsRecyclerView?.isNestedScrollingEnabled = false
            }
        } else {
            (attachmentsRecyclerView?.adapter as? SummaryAttachmentAdapter)?.updateAttachments(attachments ?: arrayListOf())
        }
    }

    fun setupCommunication(
        view: ViewGroup,
        attachments: List<AttachmentApplicationBean>?
    ) {
        // When the feature is off, the block is hidden and no adapter or listener is attached.
        if (!CommunicationFeature.isEnabled()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // Unlike the other helpers, this one builds a fresh adapter on every call. A null list
            // gives an empty one, and taps report the container view rather than the list.
            view.findViewById<RecyclerView>(R.id.communication_privacy_recycler)?.let {
                it.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                it.adapter = AttachmentAdapter(attachments ?: arrayListOf()) { attachment ->
                    onAttachmentClicked(view, attachment)
                }
            }
            view.findViewById<CustomSwitchView>(R.id.communication_newsletter_flag).onAttachmentClicked = {
                onAttachmentClicked(view, it.toAttachemnt())
            }
        }
    }

    fun initFlag(
        recycher: RecyclerView?,
        flagPrivacyLayout: View?,
        privacyApplicationBeanObservable: PrivacyApplicationBeanObservable?,
        privacy: Boolean = false
    ) {

        // with privacy set, only the flags explicitly marked as not required are shown
        val flags = when (privacy) {
            // Example: for flags whose required values are true, false and null, privacy=false
            // shows all three, while privacy=true shows only the false one.
            false -> privacyApplicationBeanObservable?.privacyList
            true -> privacyApplicationBeanObservable?.privacyList?.filter { it.required == false }
        } as? MutableList<FlagPrivacyObservable>
        // The callback keeps the observable from the first call. Later updates change the rows but
        // not the list that the callback checks.
        if (recycher?.adapter == null) {
            recycher?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = FlagPrivacyAdapter(flags ?: arrayListOf()) {
                    // The layout's enabled state is recomputed from the full privacyList, not the
                    // filtered one. A missing list leaves it disabled.
                    flagPrivacyLayout?.isEnabled = privacyApplicationBeanObservable?.privacyList?.isRequiredChecked() ?: false
                }
            }
        } else {
            (recycher?.adapter as? FlagPrivacyAdapter)?.updateFlagPrivacies(flags ?: arrayListOf())
        }
    }

    fun setPrivacyText(
        privacyTextView: TextView,
        dataObservable: PrivacyApplicationBeanObservable?
    ) {
        // Null or blank text hides the view through the trailing run block.
        dataObservable?.text?.takeIf { it.isNotBlank() }?.let {
            privacyTextView.visibility = View.VISIBLE
            // Without this movement method, the clickable link spans added below would not react
            // to taps.
            privacyTextView.movementMethod = LinkMovementMethod.getInstance()
            dataObservable?.let { observable ->
                val bodyText = SpannableString(fromHtml(observable.text ?: ""))
                // Barcodes and link texts are mapped by position from the same list, with null
                // fields turned into empty strings, so both lists stay the same length as
                // attachmentList.
                privacyTextView.text =
                    bodyText.applyAttachmentLinks(
                        privacyTextView.context,
                        observable.attachmentList?.map { it.barcode ?: "" }
                            ?: arrayListOf(),
                        observable.attachmentList?.map { it.linkText ?: "" }
                            ?: arrayListOf(),
                        observable.attachmentList,
                        doOnClick = {
                            val clicked = it as? AttachmentObservable
                            clicked?.let {
                                // Only payloads that cast to AttachmentObservable are reported.
                                // Anything else is ignored.
                                onAttachmentClicked(
                                    privacyTextView,
                                    clicked.toAttachemnt()
                                )
                            }
                        }
                    )
            }
        } ?: kotlin.run { privacyTextView.visibility = View.GONE }
    }

}
