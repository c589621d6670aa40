/*
 * Holds three nullable strings for a header: a title plus left and right data.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class HeaderApplicationBean(
        var headerTitle: String? = null,
        var dataLeft: String? = null,
        var dataRight: String? = null
) : ApplicationBean
