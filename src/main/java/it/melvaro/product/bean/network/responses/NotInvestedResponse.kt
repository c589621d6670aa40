package it.melvaro.product.bean.network.responses

/**
 * Operations not yet invested. The body is a top-level JSON array, read by ArrayParser into list.
 */
class NotInvestedResponse : GenericListResponse<NotInvestedItem>()
