/*
 * Stores one movement record as flat nullable fields keyed by a random UUID string. Money figures
 * such as equityValue and investmentValue are held as String, while the date is a Long and sign an
 * Int, and nothing in the class validates or converts them. It does not override deleteCascade, so
 * deletion uses the DeleteCascadeRealmModel behaviour unchanged. Each realmGet$/realmSet$ pair
 * reads or writes the field of the same name and does nothing else.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import io.realm.it_melvaro_product_bean_db_basebean_MovementBeanRealmProxyInterface
import java.util.UUID

open class MovementBean: DeleteCascadeRealmModel, it_melvaro_product_bean_db_basebean_MovementBeanRealmProxyInterface {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var equity: String? = null
    var equityValue: String? = null
    /**
     * Nullable Long kept apart from the uuid primary key; nothing here ties the two together.
     */
    var idMoviments: Long? = null
    var movimentsType: String? = null
    var divisionName: String? = null
    var divisionCode: String? = null
    var investmentValue: String? = null
    /**
     * Stored as a raw Long with no unit conversion or formatting in this class.
     */
    var equityValueDate: Long? = null
    /**
     * Any Int or null is accepted; the class imposes no limit such as -1 or 1.
     */
    var sign: Int? = null

    override fun `realmGet$divisionCode`(): String? {
        return divisionCode
    }

    override fun `realmGet$divisionName`(): String? {
        return divisionName
    }

    override fun `realmGet$equity`(): String? {
        return equity
    }

    override fun `realmGet$equityValue`(): String? {
        return equityValue
    }

    override fun `realmGet$equityValueDate`(): Long? {
        return equityValueDate
    }

    override fun `realmGet$idMoviments`(): Long? {
        return idMoviments
    }

    override fun `realmGet$investmentValue`(): String? {
        return investmentValue
    }

    override fun `realmGet$movimentsType`(): String? {
        return movimentsType
    }

    override fun `realmGet$sign`(): Int? {
        return sign
    }

    override fun `realmGet$uuid`(): String {
        return uuid
    }

    override fun `realmSet$divisionCode`(divisionCode: String?) {
        this.divisionCode = divisionCode
    }

    override fun `realmSet$divisionName`(divisionName: String?) {
        this.divisionName = divisionName
    }

    override fun `realmSet$equity`(equity: String?) {
        this.equity = equity
    }

    override fun `realmSet$equityValue`(equityValue: String?) {
        this.equityValue = equityValue
    }

    override fun `realmSet$equityValueDate`(equityValueDate: Long?) {
        this.equityValueDate = equityValueDate
    }

    override fun `realmSet$idMoviments`(idMoviments: Long?) {
        this.idMoviments = idMoviments
    }

    override fun `realmSet$investmentValue`(investmentValue: String?) {
        this.investmentValue = investmentValue
    }

    override fun `realmSet$movimentsType`(movimentsType: String?) {
        this.movimentsType = movimentsType
    }

    override fun `realmSet$sign`(sign: Int?) {
        this.sign = sign
    }

    override fun `realmSet$uuid`(uuid: String) {
        this.uuid = uuid
    }

}
