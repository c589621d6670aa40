/*
 * One stored province with two code fields and a name, kept under a random UUID key and owning no
 * linked objects.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One province.
 */
open class ProvinceItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var provinceCode: String? = null
    var provinceCodeIstat: String? = null
    var province: String? = null
}
