package it.melvaro.product.bean.mapper

import it.melvaro.product.bean.db.basebean.CurrencyRealmBean
import java.math.BigDecimal

class BigDecimalToCurrency {
    fun map(bigDecimal: BigDecimal): CurrencyRealmBean {
        return CurrencyRealmBean(bigDecimal)
    }

    fun map(value: CurrencyRealmBean): MyBigDecimal {
        // The bean reads its stored amount back as a MyBigDecimal.
        return value.value as MyBigDecimal
    }
}
