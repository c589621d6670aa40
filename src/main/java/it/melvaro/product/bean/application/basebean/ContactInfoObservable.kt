/*
 * Exposes contact details to data binding. Its setters for email, mobilePhone and phone notify
 * listeners under fixed ids, while otpChannel is a plain property. build fills it from a
 * ContactInfo, copying four fields; fax has no counterpart here.
 */
package it.melvaro.product.bean.application.basebean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ContactInfoObservable : BaseObservable(), ApplicationBean {

    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }

    @get:Bindable
    var mobilePhone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }

    var otpChannel: String? = null

    @get:Bindable
    var phone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    companion object {

        /**
         * A null source returns a fresh instance with all fields null. Otherwise each bindable
         * setter fires its notification as the value is copied.
         */
        fun build(contactInfo: ContactInfo?): ContactInfoObservable {
            val contactInfoObservable = ContactInfoObservable()
            contactInfo?.run {
                contactInfoObservable.email = contactInfo.email
                contactInfoObservable.mobilePhone = contactInfo.mobilePhone
                contactInfoObservable.phone = contactInfo.phone
                contactInfoObservable.otpChannel = contactInfo.otpChannel
            }
            return contactInfoObservable
        }
    }
}
