/*
 * Stored switch state with its flags, links, an owned position and two owned lists; deleteCascade
 * removes the attachments, then the position, then the choices, then this record.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored switch state, its position and its choices.
 */
open class SwitchRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * enabled and the other Boolean fields are nullable, so null must be handled apart from false.
     */
    var enabled: Boolean? = null
    var disabledCode: String? = null
    var privacy: String? = null
    var attachementList: RealmList<AttachmentRealmBean>? = null
    var lastSwitchDate: Long? = null
    var privacyAccepted: Boolean? = null
    var messageSwitchOutLifeCycle: Boolean? = null
    var barcode: String? = null
    var lifecycleLink: String? = null
    var divisionLink: String? = null
    var annullable: Boolean? = null
    /**
     * A full PositionRealmBean owned here, so its own lists are also removed through
     * position.deleteCascade.
     */
    var position: PositionRealmBean? = null
    var choiceList: RealmList<Choice>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        attachementList?.deleteCascadeAll()
        position?.deleteCascade()
        choiceList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
