/*
 * Pairs a main address with a mailing address, each an AddressInfoBean that may be null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class AddressApplicationBean(
	var addressInfo: AddressInfoBean? = null,
	var mailingAddressInfo: AddressInfoBean? = null
) :
	ApplicationBean
