/*
 * Wraps a nullable list of DivisionBean values as an ApplicationBean, without Parcelable support.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.DivisionBean

data class DivisionsApplicationBean(
    var list: List<DivisionBean>? = null
) : ApplicationBean
