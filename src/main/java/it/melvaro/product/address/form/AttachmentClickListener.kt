/*
 * Opens an attachment from whatever screen the caller passes as context. HTML attachments go to
 * WebViewFragment.openLink through the hosting activity. Every other type is wrapped in a fresh
 * DocumentItemApplicationBean and handed to the screen's view model, and it is downloaded only
 * when that view model implements DocumentDownloader. Loading feedback defaults to that view
 * model's showLoading and hideLoading unless the caller passes its own callbacks.
 */
package it.melvaro.product.address.form

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.text.WebViewFragment

interface AttachmentClickListener {

  fun openAttachment(
    context: Context?,
    attachment: AttachmentApplicationBean,
    doctype: String,
    docSection: String? = null,
    onCallStart: (() -> Unit)? = null,
    onCallTerminate: (() -> Unit)? = null
  ) {
    // HTML links open in place. A missing url is passed on as an empty string, and a context that
    // matches none of the branches opens nothing.
    if (attachment.mimeType == DocumentItemRealmBean.MIMETYPE.HTML.type) {
      when (context) {
        is Fragment -> {
          (context.activity as? BaseActivity<*>)?.also {
            WebViewFragment.openLink(
              attachment.url ?: "",
              it
            )
          }
        }
        
        is BaseActivity<*> -> WebViewFragment.openLink(attachment.url ?: "", context)
        
        is AppCompatActivity -> WebViewFragment.openLink(attachment.url ?: "", context)
      }
    } else {
      DocumentItemApplicationBean().apply {
        type = doctype
        // An explicit section wins; otherwise the attachment's own group is used.
        this.docSection = docSection ?: attachment.group
        barcode = attachment.barcode
        mimeType = attachment.mimeType
        date = System.currentTimeMillis()
      }.apply {
        val documentDownloader = when (context) {
          is BaseFragment<*> -> {
            context.viewModel
          }
          is BaseSheetFragment<*> -> {
            context.viewModel
          }
          is BaseActivity<*> -> {
            context.viewModel
          }
          else -> {
            null
          }
        }
        // With a null context nothing is downloaded and neither callback runs.
        context?.also {
          // Without explicit callbacks, the view model's loading state is toggled
          val onCallStartAction: () -> Unit = onCallStart ?: {
            documentDownloader?.showLoading()
          }
          val onCallTerminateAction: () -> Unit = onCallTerminate ?: {
            documentDownloader?.hideLoading()
          }
          (documentDownloader as? DocumentDownloader)?.getDocument(
            this,
            context,
            onCallStartAction,
            onCallTerminateAction,
            {}
          )
        }
      }
    }
  }
  
}
