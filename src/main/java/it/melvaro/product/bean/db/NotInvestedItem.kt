/*
 * A stored contribution awaiting investment, with dates as Long timestamps, every amount as text,
 * and an owned movement list that deleteCascade removes before the item.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.db.basebean.MovementBean
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * A contribution not yet invested, with its movements.
 */
open class NotInvestedItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Token is a Long here, while LegalPerson and NaturalPerson keep their token as a String.
     */
    var token: Long? = null
    var type: String? = null
    var subtype: String? = null
    var state: String? = null
    var date: Long? = null
    var valueDate: Long? = null
    var dateCompetence: Long? = null
    var dateCompetenceStart: Long? = null
    /**
     * All amount fields are strings, so totals such as member plus company amounts must be parsed
     * before any arithmetic.
     */
    var amount: String? = null
    var netAmount: String? = null
    var currency: String? = null
    var companyName: String? = null
    var memberAmount: String? = null
    var memberNetAmount: String? = null
    var companyAmount: String? = null
    var companyNetAmount: String? = null
    var tfrAmount: String? = null
    var tfrNetAmount: String? = null
    var indefAmount: String? = null
    var indefNetAmount: String? = null
    var transferAmount: String? = null
    var outgoAmount: String? = null
    var quoteValue: String? = null
    var lastUpdate: Long? = null
    var movements: RealmList<MovementBean>? = null

    /**
     * These strings name Realm fields in queries; renaming date or token without updating them
     * breaks those queries at run time, not at compile time.
     */
    companion object {
        /**
         * Names of the date and token fields.
         */
        const val DATE = "date"
        const val TOKEN = "token"
    }

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        movements?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
