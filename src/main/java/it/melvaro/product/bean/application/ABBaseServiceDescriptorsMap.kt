/*
 * An open bean that other service descriptors extend, each inheriting the single optional enabled
 * flag.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * One functional area of the configuration. enabled is nullable, so a missing flag stays distinct
 * from an explicit false.
 */
open class ABBaseServiceDescriptorsMap : ApplicationBean {
    var enabled: Boolean? = null
}
