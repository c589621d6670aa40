/*
 * Application bean wrapping a nullable list of items; the list must be passed explicitly.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class PensionBackeLoanApplicationBean(
    var list: List<PensionBackedLoanItemApplicationBean>?
) : ApplicationBean
