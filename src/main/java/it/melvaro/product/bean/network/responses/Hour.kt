package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Opening hours of one day; each slot is an unparsed string.
 */
data class Hour(
    @SerializedName("giorno")
    var day: Int? = null,
    @SerializedName("mattina")
    var morning: String? = null,
    @SerializedName("pausaPranzo")
    var lunchBreak: String? = null,
    @SerializedName("pomeriggio")
    var afternoon: String? = null,
    @SerializedName("sera")
    var evening: String? = null
) : NetworkBean
