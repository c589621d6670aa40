/*
 * Two possible period values; PeriodState defaults to DAY.
 */
package it.melvaro.product.state

enum class Period { QUARTER, DAY }
