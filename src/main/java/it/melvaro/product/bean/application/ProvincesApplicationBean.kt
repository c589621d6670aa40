/*
 * Wraps a nullable list of province items, so null stays distinct from empty.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ProvincesApplicationBean(
    var list: List<ProvinceItemApplicationbean>? = null
): ApplicationBean
