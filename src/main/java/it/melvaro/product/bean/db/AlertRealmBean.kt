/*
 * Stores one alert of the configuration as a Realm row, with its timing fields, texts, button and
 * owned attachments. The AlertType strings identify its kind. deleteCascade removes the
 * attachments before the alert itself.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll

/**
 * A server alert of the configuration. Its primary key is the server id, by which alerts are found and updated.
 */
open class AlertRealmBean : DeleteCascadeRealmModel {

    /**
     * A nullable String key: Realm accepts a single row with a null key, so a second alert without
     * an id clashes with the first.
     */
    @PrimaryKey
    var id: String? = null
    var type: String? = null
    var openingCondition: String? = null
    var startDate: Long? = null
    var endDate: Long? = null
    var repeatedTime: Long? = null
    var title: String? = null
    var titleKey: String? = null
    var description: String? = null
    var descriptionKey: String? = null
    var buttonAction: String? = null
    var buttonTitle: String? = null
    var buttonTitleKey: String? = null
    var attachmentList: RealmList<AttachmentRealmBean>? = null
    var openedTime: Long? = null
    var imageUrl: String? = null

    companion object {
        /**
         * Alert kinds; type and id of the local update alerts hold these strings.
         */
        enum class AlertType(val type: String) {
            FIRST_ACCESS("firstAccess"),
            REPEATED("repeated"),
            WHATSNEW("whatsNew"),
            OPTIONALUPDATE("optionalUpdate"),
            FORCE_UPDATE("forceUpdate")
        }
    }

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        // Realm does not remove linked rows when their owner goes, so without this line the
        // attachments would remain after the alert is deleted.
        attachmentList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
