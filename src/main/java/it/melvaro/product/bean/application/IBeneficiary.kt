/*
 * Lets screens and mappers handle natural and legal beneficiaries through one type. They can read
 * and edit order, share, contacts and flags without casting to the concrete class.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfo
import java.math.BigDecimal

/**
 * What a beneficiary has whether it is a NaturalPerson or a LegalPerson. uuid identifies the
 * beneficiary inside the app (also before the server gives it a token); deleted marks one removed
 * while editing, until the list is sent.
 */
interface IBeneficiary : ApplicationBean {
    /**
     * The only property that cannot be null, so every beneficiary can always be matched by it.
     */
    var uuid: String
    var token: String?
    var order: Int?
    var percentage: BigDecimal?
    var fiscalCode: String?
    var address: AddressInfoBean?
    var contacts: ContactInfo?
    var isLegitimateHeir: Boolean?
    var subtype: String?
    var lastUpdate: Long?
    var deleted: Boolean
}
