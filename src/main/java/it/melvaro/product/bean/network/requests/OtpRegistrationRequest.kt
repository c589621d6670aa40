/*
 * Carries an OTP channel string plus email and phone, keyed tipoNotifica, denEmail and denCell;
 * all three default to null.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class OtpRegistrationRequest(
    @SerializedName("tipoNotifica")
    var otpChannel: String? = null,
    @SerializedName("denEmail")
    var email: String? = null,
    @SerializedName("denCell")
    var phone: String? = null
) : NetworkBean
