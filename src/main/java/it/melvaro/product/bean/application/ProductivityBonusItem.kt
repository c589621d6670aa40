/*
 * Holds one productivity bonus entry: a year, a BigDecimal amount, a last-update value and a
 * barcode, each nullable and defaulting to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

import java.math.BigDecimal

data class ProductivityBonusItem(var year: Int? = null,
                                 var bonusValue: BigDecimal? = null,
                                 var lastUpdate: Long? = null,
                                 var barcode: String? = null) : ApplicationBean
