/*
 * Maps a city item to its display name, giving an empty string when the name is null.
 */
package it.melvaro.product.address.form

import it.melvaro.product.bean.application.CityItemApplicationBean

object CityNameMapper : Function1<CityItemApplicationBean, String> {
    override fun invoke(c: CityItemApplicationBean) = c.city.orEmpty()
}
