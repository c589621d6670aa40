package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * One pension-backed loan: its notification date and the company that holds it.
 */
data class PensionBackedLoanItemApplicationBean(
    var date: Long? = null,
    var holdingCompanyDesc: String? = null,
    var lastUpdate: Long? = null
) : ApplicationBean
