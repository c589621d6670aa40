/*
 * A stored set of omissions plus one attachment; deleteCascade removes the listed items, then the
 * attachment, then the container, skipping any null link.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored contribution omissions and their attachment.
 */
open class OmissionRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var omissionList: RealmList<OmissionItemRealmBean>? = null
    /**
     * Owned by this record, so the same AttachmentRealmBean must not be linked elsewhere or it is
     * deleted along with this one.
     */
    var attachment: AttachmentRealmBean? = null
    var lastUpdate: Long? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        omissionList?.deleteCascadeAll()
        attachment?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
