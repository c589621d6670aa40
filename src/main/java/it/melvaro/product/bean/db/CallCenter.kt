/*
 * Stores the call center as a Realm row and exposes its phone, fax and opening hours under the
 * properties FundData declares. Its Hour rows are owned by it and deleted with it.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The fund call center with its opening hours.
 */
open class CallCenter : DeleteCascadeRealmModel, FundData {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    override var phoneNumber: String? = null
    override var faxNumber: String? = null
    /**
     * Opening hours come both as one string and as a list of Hour rows; these are separate fields,
     * and nothing here keeps them in step.
     */
    override var openinghoursString: String? = null
    override var openinghours: RealmList<Hour>? = null
    var costs: String? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        openinghours?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
