package it.melvaro.product.address.form

interface HeaderSyncTarget {
    val headerTitle: String?
    val headerSubtitle: String?
    val headerDescription: String?

    /**
     * Pushes this fragment's header values to the parent header fragment, if any.
     */
    fun refreshHeader() {
        // This does nothing unless the object is a BaseFragment nested in a
        // DocumentsHeaderFragment and its viewModel is a HeaderUpdater.
        val fragment = this as? BaseFragment<*> ?: return
        val header = fragment.parentFragment as? DocumentsHeaderFragment ?: return
        (fragment.viewModel as? HeaderUpdater)?.updateFullHeader(
            header,
            headerTitle,
            headerSubtitle,
            headerDescription
        )
    }
}
