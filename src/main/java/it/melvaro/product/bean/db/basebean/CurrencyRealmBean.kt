package it.melvaro.product.bean.db.basebean

import io.realm.RealmModel
import java.math.BigDecimal

/**
 * Realm holder of one amount, made from a BigDecimal by the mapper.
 */
open class CurrencyRealmBean(var value: BigDecimal? = null) : RealmModel
