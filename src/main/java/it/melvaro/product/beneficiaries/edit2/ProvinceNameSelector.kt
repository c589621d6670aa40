package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.ProvinceItemApplicationbean

/**
 * Null province names become an empty string, so list labels always get text.
 */
internal object ProvinceNameSelector : (ProvinceItemApplicationbean) -> String {

    override fun invoke(province: ProvinceItemApplicationbean): String = province.province ?: ""
}
