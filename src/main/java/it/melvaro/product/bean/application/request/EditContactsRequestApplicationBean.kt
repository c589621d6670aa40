/*
 * Plain data holder for an edit-contacts request: residence and mailing addresses, contact
 * details, a mail flag and two barcode strings. Its fields raise no change events, and
 * EditContactsRequestObservable.build copies it into a bindable form.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfo

data class EditContactsRequestApplicationBean(var addressInfo: AddressInfoBean?,
                                              var mailingAddressInfo: AddressInfoBean?,
                                              var contactInfo: ContactInfo?,
                                              var falgMail: Boolean?,
                                              var barcodeAddressInfoChange: String?,
                                              var barcodeMailingAddressChange: String?) : BaseObservable(), ApplicationBean {

    /**
     * Empty bean with every field null.
     */
    constructor() : this(null, null, null, null, null, null)
}
