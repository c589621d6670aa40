/*
 * A stored office with address and contact fields; four of them override FundData, so code working
 * through that interface reads these values, and deleteCascade removes the owned opening hours.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * A fund office with its opening hours.
 */
open class RegisteredOffice : DeleteCascadeRealmModel, FundData {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var address: String? = null
    var direction: String? = null
    var city: String? = null
    var provinceCode: String? = null
    var zipCode: String? = null
    var country: String? = null
    var email: String? = null
    override var phoneNumber: String? = null
    override var faxNumber: String? = null
    /**
     * Hours exist both as one string and as a list of Hour objects; only the list holds owned
     * objects.
     */
    override var openinghoursString: String? = null
    override var openinghours: RealmList<Hour>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        openinghours?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
