package it.melvaro.product.data.error

import it.melvaro.product.network.request.path.PathProvider

/**
 * Stands in ErrorBean.endpoint for errors that arise in the app rather than from a request.
 */
enum class ErrorType(override val path: String) : PathProvider {
    /** No request was involved. */
    NONE("")
}
