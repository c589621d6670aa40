/*
 * Holds a registered office's address and contact fields, all nullable and defaulting to null.
 */
package it.melvaro.product.bean.application

data class RegisteredOffice(
    var address: String? = null,
    var direction: String? = null,
    var city: String? = null,
    var provinceCode: String? = null,
    var zipCode: String? = null,
    var country: String? = null,
    var email: String? = null,

    override var phoneNumber: String? = null,
    override var faxNumber: String? = null,
    override var openinghoursString: String? = null,
    override var openinghours: List<Hour>? = null
): FundData
