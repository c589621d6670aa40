/*
 * Mutable data holder pairing an id with a nullable enabled flag.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class FunctionItem (
        var id:String? = null,
        var enabled:Boolean? = null) :ApplicationBean
