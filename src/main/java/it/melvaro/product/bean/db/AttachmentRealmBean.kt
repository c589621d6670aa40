/*
 * Stores one document link as a Realm row whose group string tells which list it belongs to.
 */
package it.melvaro.product.bean.db

import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel

/**
 * A document link of the configuration, an alert or a contribution. No primary key: it is made with createObject(AttachmentRealmBean::class.java) and queried by group.
 */
open class AttachmentRealmBean : DeleteCascadeRealmModel {

    var group: String? = null
    var barcode: String? = null
    var mimeType: String? = null
    var linkText: String? = null
    var url: String? = null

    /**
     * Non-null and false on a new object, unlike the nullable fields above.
     */
    var showedInText: Boolean = false

    companion object {
        /**
         * Values of the group field.
         */
        enum class Group(val group: String) {
            /**
             * Each value's string equals its name, so a stored group compares directly with
             * either.
             */
            NEWSLETTER("NEWSLETTER"),
            PRIVACY("PRIVACY"),
            UPLOAD_PRIVACY("UPLOAD_PRIVACY"),
            DOCUMENTS_USER("DOCUMENTS_USER")
        }
    }
}
