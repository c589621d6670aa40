/*
 * Configures the shared document list screen for the ME section with a resource header title, an
 * empty description and subtitle, and the common documents layout, and also implements
 * HeaderSyncTarget.
 */
package it.melvaro.product.ui.documents.me

import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.DocumentListFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class MeFragment : DocumentListFragment(), HeaderSyncTarget {
    override val headerTitle: String by lazy { getString(R.string.documents_docme_header_title) }
    override val headerDescription: String = ""
    override val layoutId: Int = R.layout.fragment_documents
    override val headerSubtitle: String = ""
    /**
     * The cast requires the host to be an AppCompatActivity; any other host makes it throw.
     */
    override fun createViewModel(): MeViewModel = NavigationViewModel.getViewModel(activity as AppCompatActivity, MeViewModel::class.java)
}
