/*
 * Stored registration settings as three nullable Booleans, where null is distinct from false; the
 * record owns no linked objects.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Registration features of the configuration.
 */
open class RegistrationConfigurationRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var enabled: Boolean? = null
    var otp: Boolean? = null
    var twoFa: Boolean? = null
}
