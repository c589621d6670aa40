/*
 * Hosts the documents modules list. It gives DocumentListFragment its layout and header texts, and
 * it gets a DocumentModulesViewModel from NavigationViewModel, scoped to the hosting activity.
 */
package it.melvaro.product.documents

import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.DocumentListFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class DocumentsFragment : DocumentListFragment() {

    override val layoutId: Int = R.layout.fragment_documents
    /**
     * The title is lazy because getString needs the fragment attached to a context. The text is
     * resolved on first access and cached after that.
     */
    override val headerTitle: String by lazy {
        getString(R.string.documents_docmodules_header_title)
    }
    override val headerSubtitle: String? get() = title
    override val headerDescription: String? get() = subtitle

    override fun createViewModel(): DocumentModulesViewModel {
        // The cast throws if the fragment is not attached to an AppCompatActivity.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, DocumentModulesViewModel::class.java)
    }


    private var title: String? = null
    private var subtitle: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
