/*
 * A mutable bean wrapping one nullable QR code string.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ABQrCode(
        var qrcode: String?
) : ApplicationBean {
		constructor() : this(null)
}
