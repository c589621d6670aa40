/*
 * Downloads a document through the repository and opens the result with FileUtils, but only while
 * the shared downloading flag reads false.
 */
package it.melvaro.product.address.form

import android.content.Context
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.utils.FileUtils
import java.io.File

interface DocumentDownloader {
  
  val downloading: MutableLiveData<Boolean>
  
  val documentsRepository: DocumentsRepository
  
  fun getDocument(
    documentItemApplicationBean: DocumentItemApplicationBean,
    context: Context,
    onCallStart: () -> Unit,
    onCallTerminate: () -> Unit,
    onComplete: () -> Unit = {}
  ) {
    // A null or true flag skips the request entirely, so only an explicit false starts one.
    when (downloading.value) {
      false -> {
        documentsRepository.getDocumentRequest(documentItemApplicationBean,
          {
            onCallStart.invoke()
          },
          {
            onCallTerminate.invoke()
          },
          {
            // onComplete runs before the result is inspected, so it fires even when nothing gets
            // opened.
            onComplete.invoke()
      
            when (it) {
              is File -> {
                documentItemApplicationBean.filePath = it.path
                FileUtils.openDocument(it, context, documentItemApplicationBean)
              }
        
              // The DOCUMENT_NULL marker falls back to the file that FileUtils resolves from the
              // bean itself; any other result is ignored.
              DefaultBean.DOCUMENT_NULL -> {
                FileUtils.openDocument(
                  FileUtils.getDocumentFile(documentItemApplicationBean),
                  context,
                  documentItemApplicationBean
                )
              }
              else -> {}
            }
          })
      }
      else -> {}
    }
  }
  
}
