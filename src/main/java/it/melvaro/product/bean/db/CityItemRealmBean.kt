/*
 * Stores one city as a Realm row keyed by a random uuid, together with the code of its province.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One city of a province.
 */
open class CityItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var fiscalCode: String? = null
    var city: String? = null
    var provinceCode: String? = null

    /**
     * Realm queries name fields by string, so PROVINCE_CODE must match the provinceCode property.
     * Renaming the property breaks every query that uses the constant.
     */
    companion object {
        /**
         * Name of the provinceCode field, shared with CitiesRealmBean.
         */
        const val PROVINCE_CODE = "provinceCode"
    }
}
