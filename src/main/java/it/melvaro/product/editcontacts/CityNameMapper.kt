package it.melvaro.product.editcontacts

import it.melvaro.product.bean.application.CityItemApplicationBean

internal object CityNameMapper: (CityItemApplicationBean) -> String {
    /**
     * Returns an empty string when the city is null, never null.
     */
    override fun invoke(cityItemApplicationBean: CityItemApplicationBean): String {
        return cityItemApplicationBean.city?: ""
    }
}
