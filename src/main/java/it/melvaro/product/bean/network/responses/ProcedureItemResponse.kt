package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Represent a single procedure
 */
data class ProcedureItemResponse constructor(
        @SerializedName("idPratica")
        var id: String? = null,
        @SerializedName("codStatoPratica")
        var stateCode: String? = null,
        @SerializedName("percCompletamentoStato")
        var percentage: Float? = null,
        @SerializedName("dataAperturaPratica")
        var startedDate: Long? = null,
        @SerializedName("dataValidazionePratica")
        var validationDate: Long? = null,
        @SerializedName("dataPagamentoPratica")
        var paymentDate: Long? = null,
        @SerializedName("dataPagamentoPraticaPresunta")
        var expectedPaymentDate: Long? = null,
        @SerializedName("dataChiusuraPratica")
        var endedDate: Long? = null,
        @SerializedName("dataChiusuraPraticaPresunta")
        var expectedEndedDate: Long? = null,
        @SerializedName("documento")
        var document: DocumentItemResponse? = null,
        @SerializedName("dataUltimoAggiornamento")
        var lastUpdate: Long? = null,
        @SerializedName("listaAnomalie")
        var anomalyList: List<AnomalyItem>? = null
) : NetworkBean
