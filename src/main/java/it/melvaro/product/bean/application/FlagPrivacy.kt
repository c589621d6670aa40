/*
 * A privacy flag with hand-written Parcelable support. writeToParcel and Creator.createFromParcel
 * must keep the same field order: token, required, text, value.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class FlagPrivacy(
    var token: Int? = null,
    var required: Boolean? = null,
    var text: String? = null,
    var value: Boolean = false
): ApplicationBean, Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Each nullable Int or Boolean gets a marker first, so a null token writes only 0, while token
     * 5 writes 1 and then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (token != null) {
            parcel.run {
                writeInt(1)
                writeInt(token!!)
            }
        } else parcel.writeInt(0)
        if (required != null) {
            parcel.run {
                writeInt(1)
                writeInt(if (required!!) 1 else 0)
            }
        } else parcel.writeInt(0)
        parcel.writeString(text)
        parcel.writeInt(if (value) 1 else 0)
    }

    class Creator : Parcelable.Creator<FlagPrivacy> {
        /**
         * Named arguments are evaluated in the order written, so each marker is read just before
         * its value.
         */
        override fun createFromParcel(parcel: Parcel): FlagPrivacy {
            return FlagPrivacy(
                token = if (parcel.readInt() == 0) null else parcel.readInt(),
                required = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                text = parcel.readString(),
                value = parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<FlagPrivacy?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FlagPrivacy> = Creator()
    }


}
