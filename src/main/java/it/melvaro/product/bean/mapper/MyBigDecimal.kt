/*
 * Parses its decimal string; byte, short and char conversions go through toInt, so
 * "300.7".toByte() gives 300, then 44.
 */
package it.melvaro.product.bean.mapper

import java.math.BigDecimal

/**
 * The BigDecimal the mappers hand back for a stored currency value.
 */
class MyBigDecimal(value: String) : BigDecimal(value) {
    override fun toByte(): Byte = toInt().toByte()
    override fun toShort(): Short = toInt().toShort()
    override fun toChar(): Char = toInt().toChar()
}
