/*
 * Carries an attachment's group, barcode, MIME type, link text, URL and a shown-in-text flag, and
 * is Parcelable so Android can pass it between components. writeToParcel and Creator must keep the
 * same field order, so a field added to one must be added to the other at the same position.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class AttachmentApplicationBean(
        var group: String? = null,
        var barcode: String? = null,
        var mimeType: String? = null,
        var linkText: String? = null,
        var url: String? = null,
        var showedInText: Boolean = false ) : ApplicationBean, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group)
        parcel.writeString(barcode)
        parcel.writeString(mimeType)
        parcel.writeString(linkText)
        parcel.writeString(url)
        // Parcel is given no Boolean here, so the flag goes as an int: 1 for true, 0 for false.
        parcel.writeInt(if (showedInText) 1 else 0)
    }

    class Creator : Parcelable.Creator<AttachmentApplicationBean> {
        override fun createFromParcel(parcel: Parcel): AttachmentApplicationBean {
            // The positional arguments read the five strings in write order, and any nonzero int
            // restores true.
            return AttachmentApplicationBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AttachmentApplicationBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * As a companion named CREATOR it is reached through a static CREATOR field, and it hands each
     * call to a fresh Creator.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentApplicationBean> {
        override fun createFromParcel(parcel: Parcel): AttachmentApplicationBean {
            return Creator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentApplicationBean?> {
            return Creator().newArray(size)
        }
    }

}
