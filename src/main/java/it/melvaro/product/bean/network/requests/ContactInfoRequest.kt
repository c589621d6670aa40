/*
 * A request body with mobile number, phone number and email, each nullable and renamed to an
 * Italian JSON key.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class ContactInfoRequest(
        @SerializedName("numCellulare")
        var mobilePhone: String?,
        @SerializedName("numTelefono")
        var phone: String?,
        @SerializedName("denEmail")
        var email: String?) : NetworkBean {

    constructor() : this(null, null, null)

}
