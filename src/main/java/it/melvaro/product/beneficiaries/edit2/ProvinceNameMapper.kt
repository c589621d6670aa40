/*
 * Turns a province item into the label used by the birth-province autocomplete adapter, with a
 * null name becoming empty.
 */
package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.ProvinceItemApplicationbean

internal object ProvinceNameMapper : Function1<ProvinceItemApplicationbean, String> {
    override fun invoke(province: ProvinceItemApplicationbean): String = province.province.orEmpty()
}
