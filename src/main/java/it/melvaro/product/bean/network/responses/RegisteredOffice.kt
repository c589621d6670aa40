/*
 * Holds a registered office's address and contact details as Gson fills them from JSON keys; every
 * property is nullable and defaults to null, so absent keys stay null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Phone, fax, email and both opening-hours forms (text and a list of Hour) override FundData, so
 * callers can read them through that interface.
 */
data class RegisteredOffice (
    @SerializedName("denIndirizzo")
    var address: String? = null,

    @SerializedName("denIndicazioni")
    var direction: String? = null,

    @SerializedName("denComune")
    var city: String? = null,

    @SerializedName("codProvincia")
    var provinceCode: String? = null,

    @SerializedName("codCap")
    var zipCode: String? = null,

    @SerializedName("codNazione")
    var country: String? = null,

    @SerializedName("numTelefono")
    override var phoneNumber: String? = null,

    @SerializedName("numFax")
    override var faxNumber: String? = null,

    @SerializedName("denOrario")
    override var openinghoursString: String? = null,

    @SerializedName("orari")
    override var openinghours: List<Hour>? = null,

    @SerializedName("denEmail")
    override var email: String? = null) : FundData
