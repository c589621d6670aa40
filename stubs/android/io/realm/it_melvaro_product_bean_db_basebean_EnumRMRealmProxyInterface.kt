// Stand-in for Realm's annotation processor output (realm-annotations-processor): the proxy interface
// it generates for the model bean.db.basebean.EnumRM, one realmGet$/realmSet$ pair per stored field.
package io.realm

import it.melvaro.product.bean.db.basebean.EnumItemRM

interface it_melvaro_product_bean_db_basebean_EnumRMRealmProxyInterface {
    fun `realmGet$list`(): RealmList<EnumItemRM>?
    fun `realmSet$list`(list: RealmList<EnumItemRM>?)
    fun `realmGet$type`(): String?
    fun `realmSet$type`(type: String?)
    fun `realmGet$uuid`(): String
    fun `realmSet$uuid`(uuid: String)
}
