/*
 * Stores a list of EnumRM records under a random UUID primary key, together with a nullable
 * lastUpdate number. Its realmGet$/realmSet$ methods only read and write the matching fields, and
 * deleteCascade adds a first pass over the list before the DeleteCascadeRealmModel version runs.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import io.realm.RealmList
import io.realm.it_melvaro_product_bean_db_basebean_EnumListRMRealmProxyInterface
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

open class EnumListRM: DeleteCascadeRealmModel, it_melvaro_product_bean_db_basebean_EnumListRMRealmProxyInterface {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var list: RealmList<EnumRM>? = null
    var lastUpdate: Double? = null

    // Deletes the contained enums before this object
    override fun deleteCascade() {
        // When list is null this step is skipped and only the inherited deletion runs.
        list?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }

    override fun `realmGet$lastUpdate`(): Double? {
        return lastUpdate
    }

    override fun `realmGet$list`(): RealmList<EnumRM>? {
        return list
    }

    override fun `realmGet$uuid`(): String {
        return uuid
    }

    override fun `realmSet$lastUpdate`(lastUpdate: Double?) {
        this.lastUpdate = lastUpdate
    }

    override fun `realmSet$list`(list: RealmList<EnumRM>?) {
        this.list = list
    }

    override fun `realmSet$uuid`(uuid: String) {
        this.uuid = uuid
    }
}
