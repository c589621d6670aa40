/*
 * Stores one anomaly of a procedure as a Realm row, keyed by a random uuid.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * An anomaly of a procedure.
 */
open class AnomalyItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * id is the value received, not the key; only uuid is the primary key, so nothing keeps two
     * rows from sharing an id.
     */
    var id: String? = null
    var documentId: String? = null
    var code: String? = null
    var description: String? = null
    var typeCode: String? = null
    var startedDate: Long? = null
    var endedDate: Long? = null
    var stateCode: String? = null
    var noteDescription: String? = null
    var resolutionMemberCode: String? = null
}
