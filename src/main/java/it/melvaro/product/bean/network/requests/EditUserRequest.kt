/*
 * Wraps one optional personal-info object, reused from the responses package, under the JSON key
 * datiPersonali.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.PersonalInfo

data class EditUserRequest(
    @SerializedName("datiPersonali")
    var personalInfo: PersonalInfo? = null
) : NetworkBean
