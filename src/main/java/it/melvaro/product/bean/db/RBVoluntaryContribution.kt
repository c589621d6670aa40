/*
 * A stored voluntary contribution with its value, a minimum and maximum amount as text, several
 * Long date bounds and an owned attachment list removed by deleteCascade.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * A voluntary contribution and the ranges it must respect.
 */
open class RBVoluntaryContribution : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var barcode: String? = null
    var contributionValue: String? = null
    var date: Long? = null
    var dateStart: Long? = null
    var dateEnd: Long? = null
    var description: String? = null
    var isRetired: Boolean? = null
    /**
     * The limits are strings, so any range check against contributionValue must parse all three
     * first; nothing in this class keeps minAmount at or below maxAmount.
     */
    var minAmount: String? = null
    var maxAmount: String? = null
    var retirementDate: Long? = null
    var retirementDateStart: Long? = null
    var retirementDateEnd: Long? = null
    var attachmentList: RealmList<AttachmentRealmBean>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        attachmentList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
