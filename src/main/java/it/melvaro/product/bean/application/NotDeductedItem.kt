package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.math.BigDecimal

/**
 * One contribution not deducted, for one year; barcode identifies its payment slip.
 */
data class NotDeductedItem(
    var lastUpdate: Long? = null,
    var year: Int? = null,
    var contributionValue: BigDecimal? = null,
    var barcode: String? = null
) : ApplicationBean
