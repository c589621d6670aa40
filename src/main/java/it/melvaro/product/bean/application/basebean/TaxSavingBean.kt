/*
 * Holds an optional maximum value and saved amount, both defaulting to null.
 */
package it.melvaro.product.bean.application.basebean

import java.math.BigDecimal

data class TaxSavingBean(
    var maxValue: BigDecimal? = null,
    var saved: BigDecimal? = null
): ApplicationBean
