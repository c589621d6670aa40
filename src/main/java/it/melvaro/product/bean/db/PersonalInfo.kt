/*
 * Stored personal data of the user as plain nullable fields; it owns no linked objects, so
 * ProfileRealmBean's deleteCascade removes it through the inherited behaviour.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Personal data of the user.
 */
open class PersonalInfo : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var name: String? = null
    var surname: String? = null
    var fiscalCode: String? = null
    var sex: String? = null
    /**
     * Birth date as a Long timestamp.
     */
    var birthDate: Long? = null
    var birthCity: String? = null
    var birthProvinceCode: String? = null
    var qualification: String? = null
    var company: String? = null
    var codCompany: String? = null
}
