/*
 * A stored legal-person beneficiary whose owned address and contact objects are removed by
 * deleteCascade before the record itself.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A legal person named as beneficiary.
 */
open class LegalPerson : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var token: String? = null
    var businessName: String? = null
    var order: Int? = null
    /**
     * The share is kept as text, so any sum or check of percentages must parse it first.
     */
    var percentage: String? = null
    var fiscalCode: String? = null
    var address: AddressInfoBean? = null
    var contacts: ContactInfo? = null
    var isLegitimateHeir: Boolean? = null
    var subtype: String? = null
    var lastUpdate: Long? = null
    var vatNumber: String? = null

    /**
     * Defaults to false and, unlike the other fields, is never null.
     */
    var deleted: Boolean = false

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        address?.deleteCascade()
        contacts?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
