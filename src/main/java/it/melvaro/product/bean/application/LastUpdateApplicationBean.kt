/*
 * Bean holding one nullable last-update date as a Long.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class LastUpdateApplicationBean (
        var date : Long?
): ApplicationBean {
    constructor() : this(null)
}
