/*
 * Holds three optional consent flags, an email and a phone, and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order, so the two
 * must change together.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.network.basebean.NetworkBean

data class Communication(var flagPeriodic: Boolean?,
                         var flagNewsletter: Boolean?,
                         var flagPosition: Boolean?,
                         var email: String?,
                         var phone: String?) : NetworkBean, Parcelable {

    constructor() : this(null, null, null, null, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as a presence int and then its value, so a null flag writes only 0
        // and false writes 1, 0; this keeps null distinct from false.
        flagPeriodic?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        flagNewsletter?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        flagPosition?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        parcel.writeString(email)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<Communication> {
        /**
         * Arguments are evaluated left to right in write order; a presence int of 0 gives null
         * without reading a value int.
         */
        override fun createFromParcel(`in`: Parcel) = Communication(
                if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                `in`.readString(), `in`.readString())

        override fun newArray(size: Int): Array<Communication?> = arrayOfNulls(size)
    }
}
