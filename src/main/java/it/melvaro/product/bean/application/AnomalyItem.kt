/*
 * Holds one anomaly record with codes, descriptions, state, note and start and end times as Long
 * values; every field is mutable and defaults to null, so any subset may be filled.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class AnomalyItem(
        var id: String? = null,
        var documentId: String? = null,
        var code: String? = null,
        var description: String? = null,
        var typeCode: String? = null,
        var startedDate: Long? = null,
        var endedDate: Long? = null,
        var stateCode: String? = null,
        var noteDescription: String? = null,
        var resolutionMemberCode: String? = null ) : ApplicationBean
