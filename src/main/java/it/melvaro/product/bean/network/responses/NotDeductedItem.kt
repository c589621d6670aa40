package it.melvaro.product.bean.network.responses

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

/**
 * Contiene le informazioni su un contributo.
 */
data class NotDeductedItem(


        /**
         * Istante di ultimo aggiornamento.
         */
        @c("dataUltimoAggiornamento")
        var lastUpdate: Long? = null,

        /**
         * Anno di riferimento.
         */
        @c("annoCompetenza")
        var year: Int? = null,


        /**
         * Importo del contributo.
         */
        @c("impContributo")
        var contributionValue: BigDecimal? = null,

        /**
         * Codice a barre.
         */
        @c("barcode")
        var barcode: String? = null

) : NetworkBean
