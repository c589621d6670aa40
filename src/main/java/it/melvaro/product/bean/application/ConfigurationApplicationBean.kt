/*
 * Gathers the application's configuration into one mutable data class whose fields are all
 * nullable, so a partly filled or empty instance is still valid.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * The generated equals, hashCode and copy cover all sixteen properties. copy is shallow, so the
 * lists and the params map stay shared between copies, and a change made through params shows in
 * both.
 */
data class ConfigurationApplicationBean(var lastAppVersion: String?,
                                        var forcedUpdate: Boolean?,
                                        var showNewVersionAvailable: Boolean?,
                                        var newVersionAvailableDate: Long?,
                                        var forceUpdateStartDate: Long?,
                                        var storeUrl: String?,
                                        var shareText: String?,
                                        var summaryOperationsLimit: Int?,
                                        var summaryDocumentsLimit: Int?,
                                        var refreshInterval: Int?,
                                        var serviceDescriptorsMap: ServiceDescriptorsMapApplicationBean?,
                                        var alertList: List<AlertApplicationBean>?,
                                        var colorList: List<ColorDivision>?,
                                        var attachmentList: List<AttachmentApplicationBean>?,
                                        var lastUpdate: Long?,
                                        var params: MutableMap<String, String>?) : ApplicationBean {

    /**
     * Passes null for all sixteen parameters, giving a bean with every field unset that callers
     * fill in later.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

}
