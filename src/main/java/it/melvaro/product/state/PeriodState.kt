/*
 * Open holder of one read-only period that defaults to DAY.
 */
package it.melvaro.product.state

open class PeriodState(
    val period: Period = Period.DAY
)
