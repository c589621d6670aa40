/*
 * Gson-mapped response holding a last-update time, a start and end year and a NotDeductedItem
 * list; any key missing from the JSON leaves its field null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class NotDeductedResponse(
        @SerializedName(value = "dataUltimoAggiornamento")
        var lastUpdate: Long?,
        @SerializedName(value = "annoInizio")
        var startYear: Int?,
        @SerializedName(value = "annoFine")
        var endYear: Int?,
        @SerializedName(value = "listaContributi")
        var list: List<NotDeductedItem>?) : NetworkBean
{
    // All-null instance for Gson or callers to fill in.
    constructor() : this(
            null,
            null,
            null,
            null
    )
}
