/*
 * Turns a nation item into the label used by the birth-country autocomplete adapter, with a null
 * name becoming empty.
 */
package it.melvaro.product.beneficiaries.edit2

import it.melvaro.product.bean.application.NationItemApplicationBean

internal object NationNameMapper : Function1<NationItemApplicationBean, String> {
    override fun invoke(nation: NationItemApplicationBean): String = nation.nation.orEmpty()
}
