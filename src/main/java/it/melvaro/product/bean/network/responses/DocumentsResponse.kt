package it.melvaro.product.bean.network.responses

/**
 * Documents of the member or of the fund. The body is a top-level JSON array, read by ArrayParser into list.
 */
class DocumentsResponse : GenericListResponse<DocumentItemResponse>()
