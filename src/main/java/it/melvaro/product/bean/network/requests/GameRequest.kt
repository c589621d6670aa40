/*
 * Sends four optional strings: nome, cognome, email and id. Each SerializedName repeats its
 * property name, so renaming a property keeps its JSON key.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class GameRequest(
    @SerializedName("nome")
    var nome: String? = null,
    @SerializedName("cognome")
    var cognome: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("id")
    var id: String? = null
) : NetworkBean
