/*
 * A request body holding a main and a mailing address; with no SerializedName, Gson uses the
 * property names as keys.
 */
package it.melvaro.product.bean.network.requests

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

data class AddressRequest(
        var addressInfo: AddressInfoBean?,
        var mailingAddressInfo: AddressInfoBean?
) : NetworkBean {
    constructor() : this(null, null)

}
