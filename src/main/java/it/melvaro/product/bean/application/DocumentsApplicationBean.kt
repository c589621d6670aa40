/*
 * Wraps a nullable, mutable list of document beans; the empty constructor leaves it null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class DocumentsApplicationBean(
        var list: MutableList<DocumentItemApplicationBean>?
) : ApplicationBean {

    constructor() : this(null)
}
