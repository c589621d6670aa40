package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.CityItemApplicationBean

/**
 * Supplies each city's display and filter text. A null name shows as blank.
 */
internal object CityNameMapper : Function1<CityItemApplicationBean, String> {
    override fun invoke(city: CityItemApplicationBean): String = city.city.orEmpty()
}
