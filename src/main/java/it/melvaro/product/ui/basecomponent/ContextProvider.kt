package it.melvaro.product.ui.basecomponent

import android.content.Context

/**
 * Indicate that the implementor can provide a [Context].
 */
interface ContextProvider {
    /**
     * The Context this implementor supplies to its callers.
     */
    val context: Context
}
