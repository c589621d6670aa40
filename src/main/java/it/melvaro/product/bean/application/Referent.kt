/*
 * Holds a referent's name and qualification as nullable fields defaulting to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class Referent(
    var name: String? = null,
    var qualification: String? = null
): ApplicationBean
