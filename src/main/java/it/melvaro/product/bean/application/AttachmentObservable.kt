/*
 * Mirrors attachment fields in a data-binding observable so bound views follow edits, and converts
 * to and from AttachmentApplicationBean. build copies a bean into a new observable, and
 * toAttachemnt copies the values back into a new bean. There is no group property here, so a bean
 * that goes through both conversions comes back with a null group.
 */
package it.melvaro.product.bean.application

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean

class AttachmentObservable : BaseObservable(), ApplicationBean {

    var barcode: String? = null
        set(value) {
            field = value
            // Each setter stores the value first and then notifies observers with its own fixed
            // id, so views bound to that property read the new value.
            notifyPropertyChanged(4)
        }

    var linkText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    var mimeType: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    var showedInText: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

    var url: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    companion object {

        /**
         * A null list gives an empty list rather than null, and the elements are converted in
         * their original order.
         */
        fun build(attachments : List<AttachmentApplicationBean>?) : List<AttachmentObservable> {
            val ret = mutableListOf<AttachmentObservable>()
            attachments?.forEach {
                ret.add(build(it))
            }
            return ret
        }

        /**
         * A null bean still returns a new observable, with null strings and showedInText false.
         */
        fun build(attachment: AttachmentApplicationBean?): AttachmentObservable {
            val ret = AttachmentObservable()

            attachment?.let {
                ret.barcode = it.barcode
                ret.mimeType = it.mimeType
                ret.linkText = it.linkText
                ret.showedInText = it.showedInText
                ret.url = it.url
            }

            return ret
        }
    }

    /**
     * The new bean's group stays at its default null.
     */
    fun toAttachemnt(): AttachmentApplicationBean {
        val ret = AttachmentApplicationBean()

        ret.barcode = barcode
        ret.mimeType = mimeType
        ret.linkText = linkText
        ret.showedInText = showedInText
        ret.url = url

        return ret
    }

}
