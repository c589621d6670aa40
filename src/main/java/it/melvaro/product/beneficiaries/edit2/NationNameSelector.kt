package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.NationItemApplicationBean

/**
 * Null nation names become an empty string, so list labels always get text.
 */
internal object NationNameSelector : (NationItemApplicationBean) -> String {
    override fun invoke(nation: NationItemApplicationBean): String = nation.nation ?: ""
}
