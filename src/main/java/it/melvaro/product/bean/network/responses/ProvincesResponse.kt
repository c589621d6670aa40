package it.melvaro.product.bean.network.responses

/**
 * Provinces to pick from. The body is a top-level JSON array, read by ArrayParser into list.
 */
class ProvincesResponse : GenericListResponse<ProvinceItemResponse>()
