package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Class have this structure:
 *{
 *  "codFiscaleComune": "C595",
 *  "denComune": "PRO"
 *}
 */
data class CityItemResponse(

    @SerializedName("codFiscaleComune")
    var fiscalCode: String? = null,

    @SerializedName("denComune")
    var city: String? = null

):NetworkBean {}
