/*
 * Holds call center contact data: phone, fax, email and opening hours, both as text and as a list
 * of Hour entries.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Implements FundData through the overridden properties; costs is the only field added here, so
 * code typed as FundData cannot read it.
 */
data class CallCenter(

    @SerializedName("numTelefono")
    override var phoneNumber: String? = null,

    @SerializedName("numFax")
    override var faxNumber: String? = null,

    @SerializedName("denOrario")
    override var openinghoursString: String? = null,

    @SerializedName("orari")
    override
    var openinghours: List<Hour>? = null,

    @SerializedName("costi")
    var costs: String? = null,

    @SerializedName("denEmail")
    override
    var email: String? = null

) : FundData
