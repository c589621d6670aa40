/*
 * Wraps a nullable list of Choice items for a switch request, so null and empty stay distinct.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class SwitchRequestApplicationBean(
    var choiceList: List<Choice>? = null
) : ApplicationBean
