// Stand-in for Realm's annotation processor output (realm-annotations-processor): the proxy interface
// it generates for the model bean.db.basebean.EnumListRM, one realmGet$/realmSet$ pair per stored field.
package io.realm

import it.melvaro.product.bean.db.basebean.EnumRM

interface it_melvaro_product_bean_db_basebean_EnumListRMRealmProxyInterface {
    fun `realmGet$lastUpdate`(): Double?
    fun `realmSet$lastUpdate`(lastUpdate: Double?)
    fun `realmGet$list`(): RealmList<EnumRM>?
    fun `realmSet$list`(list: RealmList<EnumRM>?)
    fun `realmGet$uuid`(): String
    fun `realmSet$uuid`(uuid: String)
}
