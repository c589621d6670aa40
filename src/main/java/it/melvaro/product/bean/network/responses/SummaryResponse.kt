package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Modello api di una riepilogativa per il sommario dell'applicazione
 */
data class SummaryResponse(
    @SerializedName("aderente") var me: ProfileResponse? = null,
    @SerializedName("posizione") var positionSummary: PositionResponse? = null,
    @SerializedName("pratiche") var procedures: List<ProcedureItemResponse>? = null,
    @SerializedName("operazioni") var operations: List<OperationItemResponse>? = null,
    @SerializedName("documenti") var documents: List<DocumentItemResponse>? = null,
    @SerializedName("cessioniQuinto") var pensionBackedLoans: List<PensionBackedLoanItem>? = null,
    @SerializedName("numeroOmissioniContributive") var omissionContributory: Int? = null,
    @SerializedName("badge") var badge: Int? = null,
    @SerializedName("dataUltimoAggiornamento") var lastUpdate: Long? = null
): NetworkBean
