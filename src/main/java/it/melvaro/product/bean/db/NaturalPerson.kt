/*
 * A stored natural-person beneficiary; deleteCascade removes its birth address, residence address
 * and contact object before the record, skipping any that are null.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A natural person named as beneficiary.
 */
open class NaturalPerson : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var token: String? = null
    var order: Int? = null
    /**
     * Kept as text, so sums or checks of shares must parse it first.
     */
    var percentage: String? = null
    var relationship: String? = null
    var name: String? = null
    var surname: String? = null
    var fiscalCode: String? = null
    var sex: String? = null
    /**
     * Birth date as a Long timestamp, null when not set.
     */
    var birthDate: Long? = null
    /**
     * Two separate AddressInfoBean links; each must be its own object, since deleteCascade removes
     * both.
     */
    var birthAddress: AddressInfoBean? = null
    var address: AddressInfoBean? = null
    var contacts: ContactInfo? = null
    var isLegitimateHeir: Boolean? = null
    var subtype: String? = null
    var lastUpdate: Long? = null

    var deleted: Boolean = false

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        birthAddress?.deleteCascade()
        address?.deleteCascade()
        contacts?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
