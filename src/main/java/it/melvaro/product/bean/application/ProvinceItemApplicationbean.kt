/*
 * Holds one province's codes and name as mutable nullable fields, all defaulting to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ProvinceItemApplicationbean(
    var provinceCode: String? = null,
    var provinceCodeIstat: String? = null,
    var province: String? = null
): ApplicationBean
