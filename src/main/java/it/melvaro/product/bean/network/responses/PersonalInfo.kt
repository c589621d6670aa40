package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Personal data of the member, sent in the profile and in the edit-user request.
 */
data class PersonalInfo(
    @SerializedName("denCognome")
    var surname: String? = null,
    @SerializedName("denNome")
    var name: String? = null,
    @SerializedName("codFiscale")
    var fiscalCode: String? = null,
    @SerializedName("codTipoSesso")
    var sex: String? = null,
    @SerializedName("dataNascita")
    var birthDate: Long? = null,
    @SerializedName("denComuneNascita")
    var birthCity: String? = null,
    @SerializedName("codProvinciaNascita")
    var birthProvinceCode: String? = null,
    @SerializedName("denAzienda")
    var company: String? = null,
    @SerializedName("codAzienda")
    var codCompany: String? = null,
    @SerializedName("codQualifica")
    var qualification: String? = null
) : NetworkBean
