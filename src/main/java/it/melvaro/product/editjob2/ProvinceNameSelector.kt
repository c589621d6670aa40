/*
 * Gives a province item's text for province suggestions, empty when province is null.
 */
package it.melvaro.product.editjob2

import it.melvaro.product.bean.application.ProvinceItemApplicationbean

object ProvinceNameSelector : (ProvinceItemApplicationbean) -> String {
    override fun invoke(bean: ProvinceItemApplicationbean): String {
        return bean.province ?: ""
    }
}
