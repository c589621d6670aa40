/*
 * Carries the nullable fields of an OTP registration request, with separate confirm copies of
 * email and phone, as a data class that is also a BaseObservable.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class OtpRegistrationRequestApplicationBean(
    var user: String? = null,
    var password: String? = null,
    var otpChannel: String? = null,
    var email: String? = null,
    var emailConfirm: String? = null,
    var phone: String? = null,
    var phoneConfirm: String? = null
) : BaseObservable(), ApplicationBean {

    companion object {
        /**
         * Each entry pairs a channel with its short code in channel; otpChannel is a plain String
         * and is not typed to this enum.
         */
        enum class OtpChannel(val channel: String) {
            EMAIL("ME"),
            SMS("SM")
        }
    }
}
