/*
 * Holds one set of nullable BigDecimal amounts together with a year and a lastUpdate number. As a
 * data class, its generated equals, hashCode and copy cover every constructor property.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

import java.math.BigDecimal

/**
 * Every property defaults to null, so a no-argument constructor exists and callers must null-check
 * each amount before doing arithmetic on it.
 */
data class HistoricalItem(var memberAmount: BigDecimal? = null,
                          var companyAmount: BigDecimal? = null,
                          var tfrAmount: BigDecimal? = null,
                          var surrenderAmount: BigDecimal? = null,
                          var indefAmount: BigDecimal? = null,
                          var profitAmount : BigDecimal? = null,
                          var anticipationAmount : BigDecimal? = null,
                          var transferAmount : BigDecimal? = null,
                          var depositAmount : BigDecimal? = null,
                          var depositNetAmount : BigDecimal? = null,
                          var ritaAmount : BigDecimal? = null,
                          var positionAmount : BigDecimal? = null,
                          var lastUpdate: Long? = null,
                          var year: Int? = null) : ApplicationBean
