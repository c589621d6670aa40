/*
 * Maps a city item to its label text, giving an empty string when the city is null.
 */
package it.melvaro.product.editcontacts

import it.melvaro.product.bean.application.CityItemApplicationBean

internal object CityLabelMapper: (CityItemApplicationBean) -> String {
        override fun invoke(cityItemApplicationBean: CityItemApplicationBean): String {
                return cityItemApplicationBean.city?: ""
        }
}
