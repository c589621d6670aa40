/*
 * Carries three optional groups for a contacts edit: two address blocks of the same bean type,
 * sent under separate JSON keys, plus contact details.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

data class EditContactsRequest(
    @SerializedName("datiResidenza")
    var addressInfo: AddressInfoBean? = null,
    @SerializedName("datiRecapito")
    var mailingAddressInfo: AddressInfoBean? = null,
    @SerializedName("datiContatto")
    var contactInfo: ContactInfoRequest? = null
) : NetworkBean
