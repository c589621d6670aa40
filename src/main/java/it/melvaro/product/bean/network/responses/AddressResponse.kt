/*
 * Carries two optional address records in one network response; both stay null unless set.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

data class AddressResponse(
    var addressInfo: AddressInfoBean? = null,
    var mailingAddressInfo: AddressInfoBean? = null
) : NetworkBean
