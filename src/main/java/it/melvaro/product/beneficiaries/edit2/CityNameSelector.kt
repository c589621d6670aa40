/*
 * Function object that turns a city item into its display name, or an empty string when the city
 * is null.
 */
package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.CityItemApplicationBean

internal object CityNameSelector : (CityItemApplicationBean) -> String {
    override fun invoke(cityName: CityItemApplicationBean): String = cityName.city ?: ""
}
