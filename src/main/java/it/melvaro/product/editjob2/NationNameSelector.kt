/*
 * Gives a nation item's text for country suggestions, empty when nation is null.
 */
package it.melvaro.product.editjob2

import it.melvaro.product.bean.application.NationItemApplicationBean

object NationNameSelector : (NationItemApplicationBean) -> String {
    override fun invoke(bean: NationItemApplicationBean): String {
        return bean.nation ?: ""
    }
}
