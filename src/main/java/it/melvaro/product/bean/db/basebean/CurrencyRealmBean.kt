package it.melvaro.product.bean.db.basebean

import io.realm.RealmModel
import it.melvaro.product.bean.mapper.MyBigDecimal
import java.math.BigDecimal

/**
 * Realm holder of one amount, made from a BigDecimal by the mapper. Realm stores no BigDecimal, so
 * the amount is kept as its text, as the other models keep theirs.
 */
open class CurrencyRealmBean(var amount: String? = null) : RealmModel {

    constructor(value: BigDecimal) : this(value.toString())

    val value: BigDecimal? get() = amount?.let { MyBigDecimal(it) }
}
