package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The operations not yet invested.
 */
data class NotInvestedApplicationBean(
    var list: List<NotInvestedItemApplicationBean>? = null
) : ApplicationBean
