/*
 * Stores a pair of string values, maxValue and saved, under a random UUID primary key, with
 * realmGet$/realmSet$ methods that only read and write those fields. Both are kept as text and may
 * be null, and deleteCascade is inherited unchanged from DeleteCascadeRealmModel.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import io.realm.it_melvaro_product_bean_db_basebean_TaxSavingBeanRealmProxyInterface
import java.util.UUID

open class TaxSavingBean: DeleteCascadeRealmModel, it_melvaro_product_bean_db_basebean_TaxSavingBeanRealmProxyInterface {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var maxValue: String? = null
    var saved: String? = null

    override fun `realmGet$maxValue`(): String? {
        return maxValue
    }

    override fun `realmGet$saved`(): String? {
        return saved
    }

    override fun `realmGet$uuid`(): String {
        return uuid
    }

    override fun `realmSet$maxValue`(maxValue: String?) {
        this.maxValue = maxValue
    }

    override fun `realmSet$saved`(saved: String?) {
        this.saved = saved
    }

    override fun `realmSet$uuid`(uuid: String) {
        this.uuid = uuid
    }
}
