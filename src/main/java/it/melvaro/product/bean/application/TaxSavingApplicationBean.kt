/*
 * Holds nullable Float maximum and saved amounts, both null by default.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class TaxSavingApplicationBean(
    var maxValue: Float? = null,
    var saved: Float? = null
) : ApplicationBean
