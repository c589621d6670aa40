/*
 * Holds nullable otp and twoFa flags, where null stays distinct from false.
 */
package it.melvaro.product.bean.application

data class RegistrationConfigurationApplicationBean(
    var otp: Boolean? = null,
    var twoFa: Boolean? = null
): ABBaseServiceDescriptorsMap()
