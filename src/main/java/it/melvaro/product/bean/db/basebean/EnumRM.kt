/*
 * Stores one typed group of EnumItemRM entries under a random UUID primary key, with the same
 * plain realmGet$/realmSet$ field accessors and list-first deleteCascade as EnumListRM.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import io.realm.RealmList
import io.realm.it_melvaro_product_bean_db_basebean_EnumRMRealmProxyInterface
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

open class EnumRM : DeleteCascadeRealmModel, it_melvaro_product_bean_db_basebean_EnumRMRealmProxyInterface {

    /**
     * Defaults to a new random UUID string for each instance; realmSet$uuid or a direct assignment
     * replaces it.
     */
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var type: String? = null
    var list: RealmList<EnumItemRM>? = null

    // Deletes the contained items before this object
    override fun deleteCascade() {
        list?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }


    override fun `realmGet$list`(): RealmList<EnumItemRM>? {
        return list
    }

    override fun `realmGet$type`(): String? {
        return type
    }

    override fun `realmGet$uuid`(): String {
        return uuid
    }

    override fun `realmSet$list`(list: RealmList<EnumItemRM>?) {
        this.list = list
    }

    override fun `realmSet$type`(type: String?) {
        this.type = type
    }

    override fun `realmSet$uuid`(uuid: String) {
        this.uuid = uuid
    }

    companion object {
        /**
         * Holds the text "type", which matches the name of the type property declared above.
         */
        val TYPE: String = "type"

        /**
         * Each constant wraps a fixed string in its own type property; WORKER_TYPE.type, for
         * example, is "tipoLavoratore".
         */
        enum class TYPE_ENUM(val type: String) {
            WORKER_TYPE("tipoLavoratore"),
            JOB_SECTOR("settoreAppartenenza")
        }
    }
}
