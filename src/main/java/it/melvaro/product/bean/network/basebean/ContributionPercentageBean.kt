/*
 * Holds contribution percentages read from JSON as nullable Floats, typed as a NetworkBean.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

/**
 * Each share (member, company, tfr) comes with a max counterpart. Nothing here checks that a share
 * stays below its max, and any missing key stays null.
 */
data class ContributionPercentageBean(

    @SerializedName("memberPercentage")
    var memberPercentage: Float? = null,

    @SerializedName("companyPercentage")
    var companyPercentage: Float? = null,

    @SerializedName("tfrPercentage")
    var tfrPercentage: Float? = null,

    @SerializedName("maxMemberPercentage")
    var maxMemberPercentage: Float? = null,

    @SerializedName("maxCompanyPercentage")
    var maxCompanyPercentage: Float? = null,

    @SerializedName("maxTfrPercentage")
    var maxTfrPercentage: Float? = null

    ) : NetworkBean
