/*
 * An application bean holding a last-update timestamp, a start and end year, and an optional
 * mutable list of NotDeductedItem entries, all defaulting to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class NotDeductedApplicationBean(
        var lastUpdate: Long? = null,
        var startYear: Int? = null,
        var endYear: Int? = null,
        var list: MutableList<NotDeductedItem>? = null
) : ApplicationBean
