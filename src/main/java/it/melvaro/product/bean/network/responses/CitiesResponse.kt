package it.melvaro.product.bean.network.responses

/**
 * Cities of a province to pick from. The body is a top-level JSON array, read by ArrayParser into list.
 */
class CitiesResponse : GenericListResponse<CityItemResponse>()
