/*
 * Maps the JSON keys "nome" and "titolo" to name and qualification; either stays null when absent.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class Referent(
    @SerializedName("nome")
    var name: String? = null,

    @SerializedName("titolo")
    var qualification: String? = null
): NetworkBean
