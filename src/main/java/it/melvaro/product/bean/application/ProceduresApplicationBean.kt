/*
 * Wraps an optional list of procedure items as an application bean.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ProceduresApplicationBean(var list: List<ProcedureItemApplicationBean>? = null) : ApplicationBean
