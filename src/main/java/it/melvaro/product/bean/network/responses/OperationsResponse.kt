package it.melvaro.product.bean.network.responses

/**
 * Operations on the position. The body is a top-level JSON array, read by ArrayParser into list.
 */
class OperationsResponse : GenericListResponse<OperationItemResponse>()
