/*
 * Holds three current percentages and their three maxima, each a nullable Float bound by Gson to
 * the JSON key in its @SerializedName.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Every default is null, so keys missing from the JSON leave the matching field null.
 */
data class ContributionPercentage(
    @SerializedName("percIscritto") var memberPercentage: Float? = null,
    @SerializedName("percAzienda") var companyPercentage: Float? = null,
    @SerializedName("percTfr") var tfrPercentage: Float? = null,
    @SerializedName("maxMemberPercentage") var maxMemberPercentage: Float? = null,
    @SerializedName("maxCompanyPercentage") var maxCompanyPercentage: Float? = null,
    @SerializedName("maxTfrPercentage") var maxTfrPercentage: Float? = null
) : NetworkBean
