// Stand-in for Realm's annotation processor output (realm-annotations-processor): the proxy interface
// it generates for the model bean.db.basebean.MovementBean, one realmGet$/realmSet$ pair per stored field.
package io.realm


interface it_melvaro_product_bean_db_basebean_MovementBeanRealmProxyInterface {
    fun `realmGet$divisionCode`(): String?
    fun `realmSet$divisionCode`(divisionCode: String?)
    fun `realmGet$divisionName`(): String?
    fun `realmSet$divisionName`(divisionName: String?)
    fun `realmGet$equity`(): String?
    fun `realmSet$equity`(equity: String?)
    fun `realmGet$equityValue`(): String?
    fun `realmSet$equityValue`(equityValue: String?)
    fun `realmGet$equityValueDate`(): Long?
    fun `realmSet$equityValueDate`(equityValueDate: Long?)
    fun `realmGet$idMoviments`(): Long?
    fun `realmSet$idMoviments`(idMoviments: Long?)
    fun `realmGet$investmentValue`(): String?
    fun `realmSet$investmentValue`(investmentValue: String?)
    fun `realmGet$movimentsType`(): String?
    fun `realmSet$movimentsType`(movimentsType: String?)
    fun `realmGet$sign`(): Int?
    fun `realmSet$sign`(sign: Int?)
    fun `realmGet$uuid`(): String
    fun `realmSet$uuid`(uuid: String)
}
