/*
 * Wraps the list of nation items as an application bean; the list stays null until it is set.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class NationsApplicationBean(
    var list: List<NationItemApplicationBean>? = null
) : ApplicationBean
