/*
 * Gson reads address JSON whose keys are given in the SerializedName annotations into
 * English-named string properties, and the class is typed as a NetworkBean.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a no-argument constructor exists and any key missing from
 * the JSON leaves its field null; each place level keeps a code and a name as separate strings.
 */
data class AddressInfoBean(

    @SerializedName("denIndirizzo")
    var address: String? = null,

    @SerializedName("denComune")
    var city: String? = null,

    @SerializedName("codFiscaleComune")
    var cityCode: String? = null,

    @SerializedName("codProvincia")
    var provinceCode: String? = null,

    @SerializedName("denProvincia")
    var province: String? = null,

    @SerializedName("codCap")
    var zipCode: String? = null,

    @SerializedName("codNazione")
    var countryCode: String? = null,

    @SerializedName("denNazione")
    var country: String? = null

) : NetworkBean
