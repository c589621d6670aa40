/*
 * Wraps a nullable list of FunctionItem entries as one ApplicationBean.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class FunctionsApplicationBean (
        var list: List<FunctionItem>? = null) : ApplicationBean
