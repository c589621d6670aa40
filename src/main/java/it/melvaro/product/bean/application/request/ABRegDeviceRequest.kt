/*
 * Wraps a single optional command id as an application bean.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ABRegDeviceRequest(var commandId: String? = null) : ApplicationBean
