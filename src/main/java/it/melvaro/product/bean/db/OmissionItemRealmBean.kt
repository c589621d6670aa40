/*
 * One stored contribution omission with a business name, a start and end timestamp, and two
 * nullable flags where null differs from false.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One contribution omission.
 */
open class OmissionItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var businessName: String? = null
    var startedDate: Long? = null
    var endedDate: Long? = null
    var isDeposit: Boolean? = null
    var onHold: Boolean? = null
}
