/*
 * Groups the data for editing contacts: two barcode strings, an address bean and a mailing address
 * bean, contact info, and three Boolean flags, all nullable and mutable.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfo

data class EditContactsApplicationBean(
        var barcodeAddressInfoChange: String?,
        var barcodeMailingAddressChange: String?,
        var addressInfo: AddressInfoBean?,
        var mailingAddressInfo: AddressInfoBean?,
        var contactInfo: ContactInfo?,

        var flagMail: Boolean?,
        var flagNewsletter: Boolean?,
        var flagPosition: Boolean?
) : ApplicationBean {

    /**
     * Every field starts null, so callers must tell an unset flag apart from false.
     */
    constructor() : this(null, null, null, null, null, null, null, null)
}
