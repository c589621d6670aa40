/*
 * Configures the shared document list screen for the info section: a header title read from
 * resources, an empty description and subtitle, the common documents layout, and an InfoViewModel
 * obtained through NavigationViewModel for the host activity.
 */
package it.melvaro.product.ui.documents.info

import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.DocumentListFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class InfoFragment : DocumentListFragment() {
    override val headerTitle: String by lazy { getString(R.string.documents_docinfo_header_title) }
    override val headerDescription: String = ""
    override val layoutId: Int = R.layout.fragment_documents
    override val headerSubtitle: String = ""
    override fun createViewModel(): InfoViewModel = NavigationViewModel.getViewModel(activity as AppCompatActivity, InfoViewModel::class.java)
}
