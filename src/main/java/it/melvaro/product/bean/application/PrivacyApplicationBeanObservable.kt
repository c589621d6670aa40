/*
 * Wraps privacy consent data in a data binding observable so bound views refresh when a field
 * changes. Each setter stores the value first and then notifies its binding id. The companion
 * builds a new instance either from a parcelable privacy bean or from a profile bean. Update
 * copies profile values onto an existing instance, and it only touches the communication fields
 * when communication is already set.
 */
package it.melvaro.product.bean.application

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.basebean.ApplicationBean

class PrivacyApplicationBeanObservable : BaseObservable(), ApplicationBean {
    // notifyPropertyChanged ids are the generated data binding BR field ids
    @get:Bindable
    var flagPrivacy: Boolean? = null
        set(value) { field = value; notifyPropertyChanged(28) }

    @get:Bindable
    var required: Boolean? = null
        set(value) { field = value; notifyPropertyChanged(48) }

    @get:Bindable
    var text: String? = null
        set(value) { field = value; notifyPropertyChanged(56) }

    @get:Bindable
    var attachmentList: List<AttachmentObservable>? = null
        set(value) { field = value; notifyPropertyChanged(3) }

    @get:Bindable
    var privacyList: List<FlagPrivacyObservable>? = null
        set(value) { field = value; notifyPropertyChanged(43) }

    @get:Bindable
    var communication: CommunicationObservable? = null
        set(value) { field = value; notifyPropertyChanged(16) }

    /**
     * Refreshes the consent flags and contact fields from a profile without replacing
     * communication. If communication is null, the five communication assignments are skipped. A
     * null profile sets flagPrivacy and required to null.
     */
    fun update(profileApplicationBean: ProfileApplicationBean?) {
        //information privacy
        flagPrivacy = profileApplicationBean?.subscriptionInfo?.tosAccepted
        required = profileApplicationBean?.subscriptionInfo?.tosRequired
        //information communication
        communication?.flagNewsletter = profileApplicationBean?.flagNewsletter
        communication?.flagPeriodic = profileApplicationBean?.flagMail
        communication?.flagPosition =  profileApplicationBean?.flagPosition
        //contact attributes
        communication?.email = profileApplicationBean?.contactInfo?.email
        communication?.phone = profileApplicationBean?.contactInfo?.mobilePhone
    }

    companion object {
        fun build(privacyApplicationBean: PrivacyApplicationBean?) = PrivacyApplicationBeanObservable().apply {
            // A null source yields an empty observable with every property null. Nested lists and
            // communication are converted by their own builders.
            privacyApplicationBean?.also{ p ->
                flagPrivacy = p.flagPrivacy
                required = p.required
                text = p.text
                attachmentList = AttachmentObservable.build(p.attachmentList)
                privacyList = FlagPrivacyObservable.build(p.privacyList)
                communication = CommunicationObservable.build(p.communication)
            }
        }

        fun build(profileApplicationBean: ProfileApplicationBean?) = PrivacyApplicationBeanObservable().apply {
            profileApplicationBean?.also{ p ->
                flagPrivacy = p.subscriptionInfo?.tosAccepted
                required = p.subscriptionInfo?.tosRequired
                // The profile carries no privacy text, attachments or privacy list, so these are
                // set to null. Communication is built from the whole profile instead.
                text = null
                attachmentList = null
                privacyList = null
                communication = CommunicationObservable.build(p)
            }
        }

        enum class VALIDATION_ERROR {
            EMAIL,
            PHONE_EMAIL
        }
    }
}
