/*
 * Pairs a division with a color string, both nullable and mutable.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ColorDivision(
    var division: String? = null,
    var color: String? = null
) : ApplicationBean
