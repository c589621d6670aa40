/*
 * Resolves the text shown for a server error item, falling back to a generic server-error string.
 */
package it.melvaro.product.alerts

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.network.basebean.ErrorItem
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.R

fun ErrorItem.getErrorMessage(): String {
    // For this code the server description is preferred over the mapped code name; for all other
    // codes the mapped name comes first.
    return if (code == "NEW_PASSWORD_VALIDATION_ERROR") {
        description ?: code?.let { TextHelper.errorTypeName(it) }
        ?: description ?: ProductAppApplication.instance.getString(R.string.error_default_GENERIC_SERVER_ERROR)
    } else {
        code?.let { TextHelper.errorTypeName(it) }
        ?: description ?: ProductAppApplication.instance.getString(R.string.error_default_GENERIC_SERVER_ERROR)
    }
}

fun ErrorItem.toErrorMessage(): String = getErrorMessage()
