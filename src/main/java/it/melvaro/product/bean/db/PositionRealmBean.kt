/*
 * A stored snapshot of the position: many amounts as text, a value date, security percentages,
 * lifecycle codes and two owned lists; deleteCascade removes both lists' items before the
 * position.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.db.basebean.DivisionBean
import it.melvaro.product.bean.db.basebean.DivisionPercentageBean
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored position: amounts, divisions and investment shares.
 */
open class PositionRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Every amount is a String, so totals or comparisons need parsing first, and null means the
     * value is absent.
     */
    var memberAmount: String? = null
    var memberNetAmount: String? = null
    var companyAmount: String? = null
    var companyNetAmount: String? = null
    var tfrAmount: String? = null
    var tfrNetAmount: String? = null
    var surrenderAmount: String? = null
    var indefAmount: String? = null
    var profitAmount: String? = null
    var profitNetAmount: String? = null
    var anticipationAmount: String? = null
    var transferAmount: String? = null
    var depositAmount: String? = null
    var depositNetAmount: String? = null
    var ritaAmount: String? = null
    var positionAmount: String? = null
    var equityValueDate: Long? = null
    var lastUpdate: Long? = null
    /**
     * Percentages and the real-estate value are also text, and nothing in this class checks that
     * they add up to any total.
     */
    var debtSecurityPercentage: String? = null
    var equitySecurityPercentage: String? = null
    var realEstateSecurity: String? = null
    /**
     * Two different lists: list holds DivisionBean items and listInvestment holds
     * DivisionPercentageBean items, both deleted with the position.
     */
    var list: RealmList<DivisionBean>? = null
    var codLifecycle: String? = null
    var denLifecycle: String? = null
    var listInvestment: RealmList<DivisionPercentageBean>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        list?.deleteCascadeAll()
        listInvestment?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
