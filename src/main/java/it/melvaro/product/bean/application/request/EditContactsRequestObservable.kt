/*
 * Bindable mirror of EditContactsRequestApplicationBean for Android data binding. The companion
 * build copies each field of a plain bean and turns the nested address and contact beans into
 * their observable forms through their own build methods. Only the three scalar properties
 * announce changes, so replacing a nested object raises no event and views should bind to the
 * nested observables' own properties.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfoObservable

class EditContactsRequestObservable : BaseObservable(), ApplicationBean {
    var addressInfo: AddressInfoBeanObservable? = null

    var mailingAddressInfo: AddressInfoBeanObservable? = null
    var contactInfo: ContactInfoObservable? = null
    /**
     * Each setter stores the value before notifying, so a listener that reads the property in its
     * callback sees the new value. The number is the binding field id that listeners match on.
     */
    var falgMail: Boolean? = null
        set(falgMail) {
            field = falgMail
            notifyPropertyChanged(23)
        }

    var barcodeAddressInfoChange: String? = null
        set(barcodeAddressInfoChange) {
            field = barcodeAddressInfoChange
            notifyPropertyChanged(5)
        }

    var barcodeMailingAddressChange: String? = null
        set(barcodeMailingAddressChange) {
            field = barcodeMailingAddressChange
            notifyPropertyChanged(6)
        }

    companion object {
        /**
         * Goes through the setters, so notifications fire, but the fresh instance has no listeners
         * yet.
         */
        fun build(editContactsRequestApplicationBean: EditContactsRequestApplicationBean): EditContactsRequestObservable {
            val editContactsRequestObservable = EditContactsRequestObservable()
            editContactsRequestObservable.addressInfo = AddressInfoBeanObservable.build(editContactsRequestApplicationBean.addressInfo)
            editContactsRequestObservable.mailingAddressInfo = AddressInfoBeanObservable.build(editContactsRequestApplicationBean.mailingAddressInfo)
            editContactsRequestObservable.contactInfo = ContactInfoObservable.build(editContactsRequestApplicationBean.contactInfo)
            editContactsRequestObservable.falgMail = editContactsRequestApplicationBean.falgMail
            editContactsRequestObservable.barcodeAddressInfoChange = editContactsRequestApplicationBean.barcodeAddressInfoChange
            editContactsRequestObservable.barcodeMailingAddressChange = editContactsRequestApplicationBean.barcodeMailingAddressChange
            return editContactsRequestObservable
        }
    }
}
