package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 *  class for other responses for edit contact
 */
data class EditContactsResponse(
    @SerializedName("barcodeModResidenza") var barcodeAddressInfoChange: String? = null,
    @SerializedName("barcodeModRecapito") var barcodeMailingAddressChange: String? = null,
    @SerializedName("datiResidenza") var addressInfo: AddressInfoBean? = null,
    @SerializedName("datiRecapito") var mailingAddressInfo: AddressInfoBean? = null,
    @SerializedName("datiContatto")
    var contactInfo: ContactInfo? = null,
    @SerializedName("flagCertificatiMail") var flagMail: Boolean? = null,
    @SerializedName("flagNewsLetter") var flagNewsletter: Boolean? = null,
    @SerializedName("flagComunicazioniPosizione") var flagPosition: Boolean? = null
) : NetworkBean
