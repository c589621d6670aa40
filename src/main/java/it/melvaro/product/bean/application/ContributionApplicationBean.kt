/*
 * Groups a contribution percentage, tax-saving data and a last-update string as nullable, mutable
 * properties behind the ApplicationBean type.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.TaxSavingBean

data class ContributionApplicationBean(
        var contributionPercentage: ContributionPercentage? = null,
        var taxSaving: TaxSavingBean? = null,
        var lastUpdate: String? = null
): ApplicationBean
