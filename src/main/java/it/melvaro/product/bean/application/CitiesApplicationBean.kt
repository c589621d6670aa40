package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The cities of one province; provinceCode is set by the repository after the load, since the
 * server answer carries only the cities.
 */
data class CitiesApplicationBean(
    var list: List<CityItemApplicationBean>? = null,
    var provinceCode: String? = null
) : ApplicationBean
