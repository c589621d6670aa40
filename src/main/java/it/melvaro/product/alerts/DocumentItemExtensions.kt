/*
 * Extension functions that turn a document item bean into display data: an icon resource chosen by
 * MIME type, a type label taken from the description or a string resource, and a list order by
 * date then barcode. Each reads only the bean's fields and app resources.
 */
package it.melvaro.product.alerts

import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.R

// Operation type codes mapped to their label resources
private val operationTypeLabels = mapOf(
        MovementType.CONTRIBUTION.code to R.string.operation_item_type_contribution,
        MovementType.CONTRIBUTION_NOT_INTENDED.code to R.string.operation_item_type_contribution,
        MovementType.SWITCH.code to R.string.operation_item_type_contribution,
        MovementType.TRANSFER.code to R.string.operation_item_type_transfer)

/**
 * Only PDF gets its own icon; PNG and any other or null MIME type fall back to the image icon.
 */
fun DocumentItemApplicationBean.getDocumentIcon(): Int {
    return when (mimeType) {
        DocumentItemRealmBean.MIMETYPE.PDF.type -> R.drawable.ic_document_pdf_item
        DocumentItemRealmBean.MIMETYPE.IMAGE_PNG.type -> R.drawable.ic_document_image_item
        else -> R.drawable.ic_document_image_item
    }
}

/**
 * A non-null description wins; otherwise the resource lookup is built from the type, and a null
 * type is passed through as null.
 */
fun DocumentItemApplicationBean.getDocumentTypeName(): String? {
    return description
            ?: TextHelper.getStringResource("document_type",
                    type?.let { TextHelper.toDocumentResourceName(it) })
}

/**
 * Newest orderDate first, with ties broken by barcode, also descending; sortedWith returns a new
 * list.
 */
fun List<DocumentItemApplicationBean>.sort(): List<DocumentItemApplicationBean> {
    val comparatorDate = compareByDescending<DocumentItemApplicationBean> { it.orderDate }
    return this.sortedWith(comparatorDate.thenByDescending { it.barcode })
}

fun List<DocumentItemApplicationBean>.sortDocuments(): List<DocumentItemApplicationBean> = sort()
