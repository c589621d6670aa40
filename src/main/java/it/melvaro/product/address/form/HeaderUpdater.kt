package it.melvaro.product.address.form

/**
 * Interface for view models that manage a header fragment.
 */
interface HeaderUpdater {
    /**
     * Updates the fields of the header if it is visible.
     */
    fun updateHeader(
        header: DocumentsHeaderFragment?,
        subtitle: String? = null,
        description: String? = null
    ) {
        // A missing header or header view model makes this a no-op. A null argument keeps the
        // field's current value, while an empty string overwrites it.
        header?.viewModel?.apply {
            if (subtitle != null) this.leftDataData.value = subtitle
            if (description != null) this.rightDataData.value = description
        }
    }

    /**
     * Updates the fields of the header if it is visible.
     */
    fun updateFullHeader(
        header: DocumentsHeaderFragment?,
        title: String?,
        subtitle: String?,
        description: String?
    ) {
        // Null arguments leave their fields unchanged, so callers can update the title alone.
        header?.viewModel?.apply {
            if (title != null) this.titleData.value = title
            if (subtitle != null) this.leftDataData.value = subtitle
            if (description != null) this.rightDataData.value = description
        }
    }
}
