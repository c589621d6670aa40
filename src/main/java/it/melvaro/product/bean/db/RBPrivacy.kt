/*
 * Stored privacy data: a consent flag, a required flag, text, and owned attachments, consent flags
 * and communication; deleteCascade removes the two lists, then the communication, then this
 * record.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored privacy consents and terms.
 */
open class RBPrivacy : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Both Booleans are nullable, so null must be handled apart from false.
     */
    var flagPrivacy: Boolean? = null
    var required: Boolean? = null
    var text: String? = null
    var attachmentList: RealmList<AttachmentRealmBean>? = null
    var privacyList: RealmList<FlagPrivacy>? = null
    var communication: Communication? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        attachmentList?.deleteCascadeAll()
        privacyList?.deleteCascadeAll()
        communication?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
