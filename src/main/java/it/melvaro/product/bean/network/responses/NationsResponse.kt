package it.melvaro.product.bean.network.responses

/**
 * Nations to pick from. The body is a top-level JSON array, read by ArrayParser into list.
 */
class NationsResponse : GenericListResponse<NationItemResponse>()
