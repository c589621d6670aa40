/*
 * A stored job record linking a worker item, a sector item and an address, each owned by this
 * record and removed with it by deleteCascade.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.db.basebean.EnumItemRM
import java.util.UUID

/**
 * Job data of the user.
 */
open class JobInfo : DeleteCascadeRealmModel {

    /**
     * Realm primary key, filled with a random UUID string when the object is constructed.
     */
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var worker: EnumItemRM? = null
    var sector: EnumItemRM? = null
    var addressInfoBean: AddressInfoBean? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        worker?.deleteCascade()
        sector?.deleteCascade()
        addressInfoBean?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
