/*
 * Holds one pension position as a mutable record of nullable amounts, dates, allocation
 * percentages and division lists, exposed through the ApplicationBean interface. Every property
 * defaults to null, so a caller sets only what it knows. The primary constructor fills any field.
 * The secondary constructor fills a gross-amount subset and forwards it by position to the primary
 * one. Because it is a data class, equals, hashCode, toString and copy cover all 25
 * primary-constructor properties, including both lists.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.DivisionBean
import it.melvaro.product.bean.application.basebean.DivisionPercentageBean
import java.math.BigDecimal

/**
 * Most monetary fields come in gross and net pairs, such as memberAmount and memberNetAmount; the
 * two lists carry divisions and investment percentages. In the reduced constructor below,
 * parameter order differs from the primary one, so the forwarding call must keep its positional
 * mapping. For example, transferAmount is the fourth argument there but the twelfth here. Calling
 * it with memberAmount = 100 gives memberAmount 100 while memberNetAmount, equityValueDate, both
 * lists and the lifecycle codes stay null.
 */
data class PositionApplicationBean(var memberAmount: BigDecimal? = null,
                                   var memberNetAmount: BigDecimal? = null,
                                   var companyAmount: BigDecimal? = null,
                                   var companyNetAmount: BigDecimal? = null,
                                   var tfrAmount: BigDecimal? = null,
                                   var tfrNetAmount: BigDecimal? = null,
                                   var surrenderAmount: BigDecimal? = null,
                                   var indefAmount: BigDecimal? = null,
                                   var profitAmount: BigDecimal? = null,
                                   var profitNetAmount: BigDecimal? = null,
                                   var anticipationAmount: BigDecimal? = null,
                                   var transferAmount: BigDecimal? = null,
                                   var depositAmount: BigDecimal? = null,
                                   var depositNetAmount: BigDecimal? = null,
                                   var ritaAmount: BigDecimal? = null,
                                   var positionAmount: BigDecimal? = null,
                                   var equityValueDate: Long? = null,
                                   var lastUpdate: Long? = null,
                                   var debtSecurityPercentage: BigDecimal? = null,
                                   var equitySecurityPercentage: BigDecimal? = null,
                                   var realEstateSecurity: BigDecimal? = null,
                                   var list: List<DivisionBean>? = null,
                                   var codLifecycle: String? = null,
                                   var denLifecycle: String? = null,
                                   var listInvestment: List<DivisionPercentageBean>? = null
): ApplicationBean {
    // Costruttore ridotto: i campi non passati restano null.
    constructor(
        memberAmount: BigDecimal? = null,
        companyAmount: BigDecimal? = null,
        tfrAmount: BigDecimal? = null,
        transferAmount: BigDecimal? = null,
        profitAmount: BigDecimal? = null,
        surrenderAmount: BigDecimal? = null,
        anticipationAmount: BigDecimal? = null,
        depositAmount: BigDecimal? = null,
        depositNetAmount: BigDecimal? = null,
        ritaAmount: BigDecimal? = null,
        positionAmount: BigDecimal? = null,
        lastUpdate: Long? = null)
            : this(memberAmount, null, companyAmount, null, tfrAmount, null,
                    surrenderAmount, null, profitAmount, null, anticipationAmount,
                    transferAmount, depositAmount, depositNetAmount, ritaAmount,
                    positionAmount, null, lastUpdate, null, null,
            null, null, null, null, null)
}
