/*
 * Carries terms text with required and accepted flags; all three default to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class TosApplicationBean(
    var required: Boolean? = null,
    var accepted: Boolean? = null,
    var text: String? = null
) : ApplicationBean
