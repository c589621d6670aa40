package it.melvaro.product.bean.network.responses

/**
 * Yearly history of the position, one HistoricalItem per year. The body is a top-level JSON array, read by ArrayParser into list.
 */
class HistoricalResponse : GenericListResponse<HistoricalItem>()
