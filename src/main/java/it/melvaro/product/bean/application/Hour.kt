/*
 * Describes one day's hours as an Int day plus four nullable strings for morning, lunch break,
 * afternoon and evening.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class Hour(var day: Int? = null,
                var morning: String? = null,
                var lunchBreak: String? = null,
                var afternoon: String? = null,
                var evening: String? = null) : ApplicationBean
