/*
 * Shows a single document and offers share and download actions in the options menu, both acting
 * on the file held in the view model's fileLiveData. When the open-document request returns OK
 * with a target URI, onActivityResult copies that file there off the main thread and then posts a
 * download notification through the view model. The menu hides both actions while the no-data view
 * shows or the bean is an upload page. The displayed document bean is kept in the saved state.
 */
package it.melvaro.product.address.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.data.error.ErrorType
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class DocumentViewFragment<T : DocumentViewModel>: BaseFragment<DocumentViewModel>() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a successful result for the open-document request that carries an intent is
        // handled, and its data URI is the copy destination.
        if (requestCode == TabConfigs.openDocumentRequestCode && resultCode == Activity.RESULT_OK && intent != null) {
            intent.data?.let { uri ->
                // Copy the file in the background, then notify using the document's display name
                doAsync {
                    // The copy does file I/O, so it runs on a background thread. If fileLiveData
                    // holds no file, null is what gets passed to copyFileToUri.
                    FileUtils.copyFileToUri(ProductAppApplication.instance, uri, viewModel.fileLiveData.value)
                    uiThread {
                        (activity as? BaseActivity<*>)?.let { baseActivity ->
                            baseActivity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                // The name comes from the first row. If the column is absent
                                // (index -1) or the cursor is empty, name stays null and the
                                // notification gets an empty file name.
                                val name = if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
                                viewModel.downloadDocument(baseActivity, uri, name ?: "")
                                cursor.close()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pdf_activity_menu, menu)
        val nodataContainer = requireView().findViewById<LinearLayout>(ViewIds.nodata_container)
        // This check runs each time the menu is created, so share and download appear only while a
        // document is shown and the bean is not a DocumentItemPageToUploadAB.
        if (nodataContainer.visibility == View.VISIBLE || viewModel.applicationBeanLiveData.value is DocumentItemPageToUploadAB) {
            menu.findItem(R.id.pdf_activity_menu_share)?.apply { isVisible = false }
            menu.findItem(R.id.pdf_activity_menu_download)?.apply { isVisible = false }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.pdf_activity_menu_download -> {
                    viewModel.fileLiveData.value?.let { file ->
                        FileUtils.startCreateDocument(this, file)
                    }
                    // Returns true even when no file is loaded, so the selection is consumed
                    // without any action.
                    true
                }
                R.id.pdf_activity_menu_share   -> {
                    viewModel.fileLiveData.value?.let { file ->
                        (activity as? BaseActivity<*>)?.let { baseActivity ->
                            baseActivity.let {
                                // When no share intent can be built, a generic server error is
                                // posted to errorLiveData instead of starting an activity.
                                IntentFactory.createShareFileIntent(it, file)?.let { intent ->
                                    ContextCompat.startActivity(baseActivity, intent, null)
                                } ?: run {
                                    viewModel.errorLiveData.value = ErrorBean(
                                            endpoint = ErrorType.NONE,
                                            code = ResponseCode.UNKNOW.code,
                                            message = null,
                                            messageResId = R.string.error_default_GENERIC_SERVER_ERROR,
                                            action = ErrorBean.Companion.ACTION.NONE)
                                }
                            }
                        }
                    }
                    true
                }
                else                           -> false
            }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (viewModel.applicationBeanLiveData.value as? DocumentItemApplicationBean)?.let { outState.putParcelable("document", it) }
    }
}
