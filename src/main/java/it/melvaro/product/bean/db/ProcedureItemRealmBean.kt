/*
 * A stored procedure with its state, progress, timestamps, one owned document and a list of
 * anomalies; deleteCascade removes the document, then the anomalies, then the procedure.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * One procedure with its document and anomalies.
 */
open class ProcedureItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var id: String? = null
    var stateCode: String? = null
    /**
     * Progress is a nullable Float, unlike the text amounts in the other beans.
     */
    var percentage: Float? = null
    var startedDate: Long? = null
    var validationDate: Long? = null
    var paymentDate: Long? = null
    var expectedPaymentDate: Long? = null
    var endedDate: Long? = null
    var expectedEndedDate: Long? = null
    var document: DocumentItemRealmBean? = null
    var lastUpdate: Long? = null
    var anomalyList: RealmList<AnomalyItem>? = null

    /**
     * Sort keys are matched to properties by string, so STARTED_DATE and ID must stay equal to the
     * startedDate and id names.
     */
    companion object {
        /**
         * Names of fields used to sort.
         */
        const val STARTED_DATE = "startedDate"
        const val ID = "id"
    }

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        document?.deleteCascade()
        anomalyList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
