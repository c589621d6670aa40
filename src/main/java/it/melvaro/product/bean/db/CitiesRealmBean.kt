/*
 * Stores the cities of one province as a Realm row that owns one CityItemRealmBean row per city.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The cities of one province, found by provinceCode.
 */
open class CitiesRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * The lookup field but not the primary key: saving a new object for a province already stored
     * adds a second row beside the first.
     */
    var provinceCode: String? = null
    var list: RealmList<CityItemRealmBean>? = null
    var lastUpdate: Long? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        list?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
