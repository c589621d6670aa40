/*
 * Describes one selectable choice with its identity, texts, an editable flag, a lifecycle flag, a
 * maximum division count and its investment profiles.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Gson reads each property from the JSON key named in its annotation, so maxComparti fills
 * maxDivision; a missing key leaves that property at its null default.
 */
data class Choice(

    @SerializedName("idScelta")
    var id: String? = null,

    @SerializedName("titolo")
    var title: String? = null,

    @SerializedName("nome")
    var name: String? = null,

    @SerializedName("descrizione")
    var description: String? = null,

    @SerializedName("modificabile")
    var editable: Boolean? = null,

    @SerializedName("lifeCycle")
    var isLifecycle: Boolean? = null,

    @SerializedName("maxComparti")
    var maxDivision: Int? = null,

    @SerializedName("profiliInvestimento")
    var investmentProfileList: List<InvestmentProfile>? = null

) : NetworkBean
