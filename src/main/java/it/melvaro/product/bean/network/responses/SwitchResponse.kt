/*
 * Carries the switch state returned by the network layer: Gson fills each property from the
 * Italian JSON key in its @SerializedName, and since every constructor parameter defaults to null,
 * Kotlin supplies a no-argument constructor, so keys missing from the payload stay null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Properties are var, so a parsed instance can be changed in place.
 */
data class SwitchResponse(
    @SerializedName("abilitato") var enabled: Boolean? = null,
    @SerializedName("codDisabilitato") var disabledCode: String? = null,
    @SerializedName("informativa") var privacy: String? = null,
    @SerializedName("attachments") var attachementList: List<Attachment>? = null,
    @SerializedName("dataUltimoSwitch") var lastSwitchDate: Long? = null,
    @SerializedName("richiestaAccettazioneInformativa") var privacyAccepted: Boolean? = null,
    @SerializedName("avvisoUscitaDaLifeCycle") var messageSwitchOutLifeCycle: Boolean? = null,
    @SerializedName("barcode") var barcode: String? = null,
    @SerializedName("lifecycleLink") var lifecycleLink: String? = null,
    @SerializedName("compartiLink") var divisionLink: String? = null,
    @SerializedName("annullabile") var annullable: Boolean? = null,
    @SerializedName("posizione") var position: PositionResponse? = null,
    @SerializedName("scelte") var choiceList: List<Choice>? = null
) : NetworkBean
