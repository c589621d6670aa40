package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

import java.math.BigDecimal

/**
 * Contains all the fields that describe the advance item.
 */
data class AdvanceItem(
    var anticipationAmount: Float? = null,
    var requiredYear: Int? = null,
    var maxPercentage: Float? = null,
    var maxAmount: BigDecimal? = null,
    var minAmount: BigDecimal? = null,
    var maxForkAmount: BigDecimal? = null,
    var minForkAmount: BigDecimal? = null,
    var timeBetween: Int? = null,
    var canAnticipate: Boolean? = null

) : ApplicationBean
