package it.melvaro.product.bean.network.responses

/**
 * Procedures (practices) of the member. The body is a top-level JSON array, read by ArrayParser into list.
 */
class ProceduresResponse : GenericListResponse<ProcedureItemResponse>()
