/*
 * Pairs a nullable nation code with a nullable nation name.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class NationItemApplicationBean(
        var nationCode: String? = null,
        var nation: String? = null) : ApplicationBean
