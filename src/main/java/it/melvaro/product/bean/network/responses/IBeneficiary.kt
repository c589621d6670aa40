/*
 * Every property is a nullable var with no serialized name here, so implementing classes choose
 * their own JSON keys and must cope with any value missing. The percentage is a BigDecimal, so
 * shares stay exact.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * The fields the server sends for every beneficiary, natural or legal person; address and
 * contacts come flat, not nested.
 */
interface IBeneficiary : NetworkBean {
    var token: String?
    var order: Int?
    var percentage: BigDecimal?
    var address: String?
    var city: String?
    var provinceCode: String?
    var province: String?
    var zipCode: String?
    var countryCode: String?
    var country: String?
    var phoneNumber: String?
    var mobilePhoneNumber: String?
    var faxNumber: String?
    var email: String?
    var isLegitimateHeir: Boolean?
    var subtype: String?
    var lastUpdate: Long?
}
