/*
 * Exposes the consent flags, email and phone as bindable properties, so a data-binding layout
 * updates whenever one is assigned. Each setter stores the value first and then notifies its own
 * property id. The companion builders fill a new instance from either a Communication or a
 * ProfileApplicationBean, and return null when the source is null.
 */
package it.melvaro.product.bean.application

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.basebean.ApplicationBean

// Property ids passed to notifyPropertyChanged are the generated data binding ids
class CommunicationObservable : BaseObservable(), ApplicationBean {
    @get:Bindable
    var flagPeriodic: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }
    @get:Bindable
    var flagNewsletter: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }
    @get:Bindable
    var flagPosition: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(27)
        }
    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }
    @get:Bindable
    var phone: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    companion object {
        /**
         * Copies all five fields one to one. Each assignment goes through its setter and fires a
         * notification, but no observer can be attached to the new object yet.
         */
        fun build(communication: Communication?): CommunicationObservable? {
            val obj = CommunicationObservable()
            if (communication == null)
                return null
            obj.flagPeriodic = communication.flagPeriodic
            obj.flagNewsletter = communication.flagNewsletter
            obj.flagPosition = communication.flagPosition
            obj.email = communication.email
            obj.phone = communication.phone
            return obj
        }

        /**
         * The profile's flagMail fills flagPeriodic, and only mobilePhone is taken as the phone. A
         * null contactInfo leaves both email and phone null.
         */
        fun build(profileApplicationBean: ProfileApplicationBean?): CommunicationObservable? {
            val obj = CommunicationObservable()
            if (profileApplicationBean == null)
                return null
            obj.flagPeriodic = profileApplicationBean.flagMail
            obj.flagNewsletter = profileApplicationBean.flagNewsletter
            obj.flagPosition = profileApplicationBean.flagPosition
            obj.email = profileApplicationBean.contactInfo?.email
            obj.phone = profileApplicationBean.contactInfo?.mobilePhone
            return obj
        }

    }


}
