// Stand-in for Realm's annotation processor output (realm-annotations-processor): the proxy interface
// it generates for the model bean.db.basebean.TaxSavingBean, one realmGet$/realmSet$ pair per stored field.
package io.realm


interface it_melvaro_product_bean_db_basebean_TaxSavingBeanRealmProxyInterface {
    fun `realmGet$maxValue`(): String?
    fun `realmSet$maxValue`(maxValue: String?)
    fun `realmGet$saved`(): String?
    fun `realmSet$saved`(saved: String?)
    fun `realmGet$uuid`(): String
    fun `realmSet$uuid`(uuid: String)
}
