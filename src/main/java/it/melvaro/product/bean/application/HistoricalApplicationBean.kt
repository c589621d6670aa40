package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The yearly history of the position, one HistoricalItem per year, in the order received.
 */
data class HistoricalApplicationBean(
    var list: List<HistoricalItem>? = null
) : ApplicationBean
