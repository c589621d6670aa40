/*
 * Integer view types the page adapter returns and uses to choose holders.
 */
package it.melvaro.product.ui.basecomponent.documentupload

enum class DocumentViewType(val value: Int) {
    TYPE(0),
    ADD(1),
    IMAGE(2),
    PDF(3)
}
