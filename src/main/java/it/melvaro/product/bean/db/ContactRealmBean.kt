/*
 * Stores the fund's contact details as one Realm row: identifiers, contact numbers, web and social
 * links, and four owned objects for the two offices, the call center and the referent.
 * deleteCascade deletes those four before the row, since Realm leaves linked objects in place when
 * their owner is removed.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The fund contacts.
 */
open class ContactRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var businessName: String? = null
    var registrationNumber: String? = null
    var foundtype: String? = null
    var fiscalCode: String? = null
    var vatNumber: String? = null
    var email: String? = null
    var fax: String? = null
    var phone: String? = null
    var onlineRegistrationLink: String? = null
    var webSiteLink: String? = null
    var emailFormLink: String? = null
    var privacyLink: String? = null
    var privacyWebsiteLink: String? = null
    var documentsLink: String? = null
    var linkFaq: String? = null
    var facebookLink: String? = null
    var twitterLink: String? = null
    var youtubeLink: String? = null
    var linkedinLink: String? = null
    var telegramLink: String? = null
    var instagramLink: String? = null
    var registeredOffice: RegisteredOffice? = null
    /**
     * The administrative office uses the RegisteredOffice type too, but it is a separate row and
     * is deleted on its own in deleteCascade.
     */
    var administrativeOffice: RegisteredOffice? = null
    var callCenter: CallCenter? = null
    var referent: Referent? = null
    var lastUpdate: Long? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        registeredOffice?.deleteCascade()
        administrativeOffice?.deleteCascade()
        callCenter?.deleteCascade()
        referent?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
