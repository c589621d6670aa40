/*
 * Stores the communication choices of the privacy form as a Realm row: three nullable flags, where
 * null stays apart from false, plus an email and a phone.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Communication choices of the privacy form.
 */
open class Communication : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var flagPeriodic: Boolean? = null
    var flagNewsletter: Boolean? = null
    var flagPosition: Boolean? = null
    var email: String? = null
    var phone: String? = null
}
