/*
 * Maps a procedure item to its displayed state label, state color and list order, reading
 * resources through the application instance.
 */
package it.melvaro.product.alerts

import androidx.core.content.ContextCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.R

fun ProcedureItemApplicationBean.getStateName(): String {
    // The three final codes use their own resource. Other codes show loading, loading-for-payment
    // when accepted, or anomaly. A null anomalyList counts as an anomaly because isEmpty() == true
    // is false for null.
    return if (stateCode == "RIFIUTATA" || stateCode == "CHIUSA" || stateCode == "PAGATA") {
        TextHelper.getStringResource("procedure_state", stateCode).orEmpty()
    } else {
        if (anomalyList?.isEmpty() == true) {
            if (stateCode == "ACCETTATA") ProductAppApplication.instance.getString(R.string.procedure_state_loading_for_payment)
            else ProductAppApplication.instance.getString(R.string.procedure_state_loading)
        } else {
            ProductAppApplication.instance.getString(R.string.procedure_state_anomaly)
        }
    }
}

fun ProcedureItemApplicationBean.getStateColor(): Int {
    // Unlike the label, RIFIUTATA is not grouped with the final states here, so a rejected
    // procedure gets the progress or error color depending on its anomaly list.
    return ContextCompat.getColor(ProductAppApplication.instance.baseContext,
            if (stateCode == "CHIUSA" || stateCode == "PAGATA") {
                R.color.procedure_ok
            } else if (anomalyList?.isEmpty() == true) {
                R.color.procedure_progress
            } else {
                R.color.procedure_error
            })
}

/**
 * Newest startedDate first, ties broken by descending id.
 */
fun List<ProcedureItemApplicationBean>.sort(): List<ProcedureItemApplicationBean> {
    val comparatorDate = compareByDescending<ProcedureItemApplicationBean> { it.startedDate }
    return this.sortedWith(comparatorDate.thenByDescending { it.id })
}

fun List<ProcedureItemApplicationBean>.sortByStartedDate(): List<ProcedureItemApplicationBean> = sort()
