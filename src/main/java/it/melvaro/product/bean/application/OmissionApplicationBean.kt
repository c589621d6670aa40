package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The member's contribution omissions and, once fetched, the attachment that documents them
 * (cached here by the view model).
 */
data class OmissionApplicationBean(
    var omissionList: List<OmissionItemApplicationBean>? = null,
    var attachment: AttachmentApplicationBean? = null
) : ApplicationBean
