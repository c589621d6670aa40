/*
 * Holds contact details as five nullable plain properties and makes them Parcelable so they can
 * travel between Android components. writeToParcel and createFromParcel use the same field order.
 * The no-argument constructor yields an all-null instance.
 */
package it.melvaro.product.bean.application.basebean

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable

data class ContactInfo(
        var email: String?,
        var otpChannel: String?,
        var mobilePhone: String?,
        var phone: String?,
        var fax: String?
) : BaseObservable(), ApplicationBean, Parcelable {

    constructor() : this(null, null, null, null, null)

    /**
     * The order email, otpChannel, mobilePhone, phone, fax must match the constructor arguments in
     * createFromParcel, or the values arrive shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(otpChannel)
        parcel.writeString(mobilePhone)
        parcel.writeString(phone)
        parcel.writeString(fax)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a named companion, CREATOR becomes the static field Android reads when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ContactInfo> {

        override fun createFromParcel(parcel: Parcel): ContactInfo = ContactInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
    }
}
