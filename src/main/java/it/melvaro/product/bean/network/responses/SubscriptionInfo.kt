package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 *
 * Model della response per il servizio fondo
 */
data class SubscriptionInfo(
        @SerializedName("numIscrizione") var subscriptionNumber: String? = null, // numIscrizione
        @SerializedName("codTipoIscrizione") var subscriptionType: String? = null, // codTipoIscrizione
        @SerializedName("codTipoAdesione") var joinType: String? = null, // codTipoAdesione
        @SerializedName("codTipoOccupazione") var employmentType: String? = null, // codTipoOccupazione
        @SerializedName("codStatoIscrizione") var subscriptionState: String? = null, // codStatoIscrizione
        @SerializedName("codStatoContribuzione") var contributionState: String? = null, // codStatoContribuzione
        @SerializedName("dataInizioIscrizione") var subscriptionDate: Long? = null, // dataInizioIscrizione
        @SerializedName("dataFineIscrizione") var endSubscriptionDate: Long? = null, // dataFineIscrizione
        @SerializedName("dataPrimaIscrizione") var firstSubscriptionDate: Long? = null, // dataPrimaIscrizione
        @SerializedName("denFondoProvenienza") var lastSubscription: String? = null, // denFondoProvenienza
        @SerializedName("flagPrivacy") var tosAccepted: Boolean? = null, // tosAccepted
        @SerializedName("flagCessazionePerDecesso") var isDead: Boolean? = null, // isDead
        @SerializedName("requiredDisclaimerAcceptance") var tosRequired: Boolean? = null, // tosRequired
        @SerializedName("copertureAccessorie") var ancillaryCoverages: List<AncillaryCoverageItem>? = null, // ancillaryCoverages
        @SerializedName("denFondoIncorporato") var incorporatedFund: String? = null // incorporatedFund
) : NetworkBean
