/*
 * Describes one procedure item: its id, state code, completion percentage, milestone times held as
 * Long values, an attached document, last update time and anomaly list, all nullable with null
 * defaults.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ProcedureItemApplicationBean(
        var id: String? = null,
        var stateCode: String? = null,
        var percentage: Float? = null,
        var startedDate: Long? = null,
        var validationDate: Long? = null,
        var paymentDate: Long? = null,
        var expectedPaymentDate: Long? = null,
        var endedDate: Long? = null,
        var expectedEndedDate: Long? = null,
        var document: DocumentItemApplicationBean? = null,
        var lastUpdate: Long? = null,
        var anomalyList: List<AnomalyItem>? = null
): ApplicationBean
