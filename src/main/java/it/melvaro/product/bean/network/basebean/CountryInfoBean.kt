/*
 * Holds a country code and name, both nullable and defaulting to null.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

data class CountryInfoBean(

    @SerializedName("codNazione")
    var countryCode: String? = null,

    @SerializedName("denNazione")
    var country: String? = null

    ) : NetworkBean
