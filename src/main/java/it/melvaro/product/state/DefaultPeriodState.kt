/*
 * Shared PeriodState exposing its default DAY period through one accessor.
 */
package it.melvaro.product.state

object DefaultPeriodState : PeriodState() {
    /**
     * The JVM name differs because the inherited period property already owns the getPeriod
     * getter.
     */
    @JvmName("currentPeriod")
    fun getPeriod(): Period = period
}
