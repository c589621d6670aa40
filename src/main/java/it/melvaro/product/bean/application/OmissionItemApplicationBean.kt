package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * One period for which the employer's contributions are missing. onHold: the omission is still
 * open; isDeposit: the amount has been paid in later.
 */
data class OmissionItemApplicationBean(
    var startedDate: Long? = null,
    var endedDate: Long? = null,
    var businessName: String? = null,
    var onHold: Boolean? = null,
    var isDeposit: Boolean? = null
) : ApplicationBean
