/*
 * Groups a nested ContributionPercentage, a TaxSavingBean and a last-update value into one
 * response object that Gson fills from the matching keys.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.basebean.TaxSavingBean

/**
 * lastUpdate stays a raw String, and nothing here parses it as a date.
 */
data class ContributionResponse(
    @SerializedName("percentualiContribuzione")
    var contributionPercentage: ContributionPercentage? = null,
    @SerializedName("risparmioFiscaleAnnoCorrente")
    var taxSaving: TaxSavingBean? = null,
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: String? = null
) : NetworkBean
