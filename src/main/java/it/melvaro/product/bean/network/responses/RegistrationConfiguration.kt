package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Registration configuration within the service descriptors map.
 *
 * @property otp Whether one-time-password registration is enabled.
 * @property twoFa Whether two-factor authentication is enabled.
 */
data class RegistrationConfiguration(
    @SerializedName("otp")
    var otp: Boolean? = null,

    @SerializedName("twoFactorAuth")
    var twoFa: Boolean? = null) : BaseServiceDescriptorsMap()
