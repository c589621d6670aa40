/*
 * Application bean holding an optional list of operation items, null by default.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class OperationsApplicationBean(
    var list: List<OperationItemApplicationBean>? = null
) : ApplicationBean
