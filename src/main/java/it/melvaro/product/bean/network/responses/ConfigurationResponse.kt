package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Class have this structure:
 *{
"lastAppVersion": "4.0.0",
"forcedUpdate": false,
"showNewVersionAvailable": false,
"newVersionAvailableDate": 1580134000000,
"forceUpdateStartDate": 1580134000000,
"storeUrl": "http://www.google.it",
"shareText": ...,
"summaryOperationsLimit": ...,
"summaryDocumentsLimit": ...,
"refreshInterval": ...,
"serviceDescriptorsMap": { ... },
"alerts": [ ... ],
"coloriComparti": [ ... ],
"attachments": [ ... ],
"params": { ... },
"dataUltimoAggiornamento": ...
}
 */
data class ConfigurationResponse (

        @SerializedName("lastAppVersion")
        var lastAppVersion: String? = null,

        @SerializedName("forcedUpdate")
        var forcedUpdate: Boolean? = null,

        @SerializedName("showNewVersionAvailable")
        var showNewVersionAvailable: Boolean? = null,

        @SerializedName("newVersionAvailableDate")
        var newVersionAvailableDate: Long? = null,

        @SerializedName("forceUpdateStartDate")
        var forceUpdateStartDate: Long? = null,

        @SerializedName("storeUrl")
        var storeUrl: String? = null,

        @SerializedName("shareText")
        var shareText: String? = null,

        @SerializedName("summaryOperationsLimit")
        var summaryOperationsLimit: Int? = null,

        @SerializedName("summaryDocumentsLimit")
        var summaryDocumentsLimit: Int? = null,

        @SerializedName("refreshInterval")
        var refreshInterval: Int? = null,

        @SerializedName("serviceDescriptorsMap")
        var serviceDescriptorsMap: ServiceDescriptorsMap? = null,

        @SerializedName("alerts")
        var alertList: List<Alert>? = null,

        @SerializedName("coloriComparti")
        var colorList: List<ColorDivision>? = null,

        @SerializedName("attachments")
        var attachmentList: List<Attachment>? = null,

        @SerializedName("params")
        var params: Map<String, String>? = null,

        @SerializedName("dataUltimoAggiornamento")
        var lastUpdate: Long? = null

):NetworkBean
