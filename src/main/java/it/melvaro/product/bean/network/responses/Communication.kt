package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Class have this structure:
 * {
 * "flagCertificatiEmail":false,
 * "flagNewsletter":true,
 * "flagComunicazioniPosizione":true,
 * "denEmail":"...",
 * "numCellulare":"..."
 * }
 */
data class Communication (
        @SerializedName("flagCertificatiEmail")
        var flagPeriodic: Boolean? = null,

        @SerializedName("flagNewsletter")
        var flagNewsletter: Boolean? = null,

        @SerializedName("flagComunicazioniPosizione")
        var FlagPosition: Boolean? = null,

        @SerializedName("denEmail")
        var email: String? = null,

        @SerializedName("numCellulare")
        var phone: String? = null
): NetworkBean
