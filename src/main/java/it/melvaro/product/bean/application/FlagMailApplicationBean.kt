/*
 * Mutable holder of a nullable mail flag, last-update value and barcode, all null by default.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class FlagMailApplicationBean(
    var flagMail: Boolean? = null,
    var lastUpdate: Long? = null,
    var barcode: String? = null
) : ApplicationBean
