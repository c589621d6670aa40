/*
 * Holds the viewType parameter name and its two allowed values.
 */
package it.melvaro.product.bean.network.requests

object DocumentsFundRequest {
    const val type = "viewType"

    enum class DocumentsFundRequestType(val type: String) {
        MODULES("modules"),
        INFO("info")
    }
}
