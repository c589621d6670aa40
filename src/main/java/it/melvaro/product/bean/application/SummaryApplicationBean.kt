/*
 * Groups nullable summary sections (profile, position, item lists) with counters and an update
 * time, and checkNull reports whether the main sections hold nothing.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class SummaryApplicationBean(
    var me: ProfileApplicationBean? = null,
    var positionSummary: PositionApplicationBean? = null,
    var procedures: List<ProcedureItemApplicationBean>? = null,
    var operations: List<OperationItemApplicationBean>? = null,
    var documents: List<DocumentItemApplicationBean>? = null,
    var pensionBackedLoans: List<PensionBackedLoanItemApplicationBean>? = null,
    var badge: Int? = null,
    var omissionContributory: Int? = null,
    var lastUpdate: Long? = null
) : ApplicationBean {
    /**
     * Returns true only when me and positionSummary are null and operations and documents are null
     * or empty; the other fields are never checked.
     */
    fun checkNull(): Boolean {
        if (me != null)
            return false
        if (positionSummary != null)
            return false
        if (operations != null && !operations.isNullOrEmpty())
            return false
        if (documents != null && !documents.isNullOrEmpty())
            return false
        return true
    }
}
