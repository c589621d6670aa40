/*
 * Carries a username and an optional password expiry as a Long and makes them Parcelable.
 * writeString handles a null username by itself, while the Long needs an explicit 0 or 1 presence
 * flag.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class Credential(
    var username: String? = null,
    var passwordExpiredDate: Long? = null,
) : ApplicationBean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.username)
        // A null expiry is written as flag 0 alone, so the reader returns null without reading a
        // long.
        if (this.passwordExpiredDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.passwordExpiredDate!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Credential> {
        override fun createFromParcel(parcel: Parcel): Credential {
            return Credential(
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0)
                        parcel.readLong()
                    else
                        null
                },
            )
        }

        override fun newArray(size: Int): Array<Credential?> {
            return arrayOfNulls(size)
        }
    }
}
