/*
 * Pairs a fiscal code with a city name, both nullable and mutable.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class CityItemApplicationBean(

    var fiscalCode: String? = null,
    var city: String? = null
) : ApplicationBean
