package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

/**
 * Contiene le informazioni su un contributo.
 */
data class NotDeductedItem(


        /**
         * Istante di ultimo aggiornamento.
         */
        @SerializedName("dataUltimoAggiornamento")
        var lastUpdate: Long? = null,

        /**
         * Anno di riferimento.
         */
        @SerializedName("annoCompetenza")
        var year: Int? = null,


        /**
         * Importo del contributo.
         */
        @SerializedName("impContributo")
        var contributionValue: BigDecimal? = null,

        /**
         * Codice a barre.
         */
        @SerializedName("barcode")
        var barcode: String? = null

) : NetworkBean
