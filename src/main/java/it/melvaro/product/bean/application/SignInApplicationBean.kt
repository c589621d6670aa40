/*
 * Holds sign-in result values and makes them a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: three strings, then three
 * flag-guarded booleans, then a flag-guarded long.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class SignInApplicationBean(
        var token: String? = null,
        var username: String? = null,
        var refreshToken: String? = null,
        var isPasswordExpired: Boolean? = null,
        var isRegistrationRequired: Boolean? = null,
        var isFirstAccess: Boolean? = null,
        var expiresIn: Long? = null
) : ApplicationBean, Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(username)
        parcel.writeString(refreshToken)

        // A set flag becomes two ints and null becomes one, so false writes 1,0 while null writes
        // just 0.
        isPasswordExpired?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)  } ?: run { parcel.writeInt(0) }
        isRegistrationRequired?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)  } ?: run { parcel.writeInt(0) }
        isFirstAccess?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0)  } ?: run { parcel.writeInt(0) }
        // Same presence int as the booleans, but the value follows as a long.
        expiresIn?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignInApplicationBean> {
        override fun createFromParcel(parcel: Parcel): SignInApplicationBean {
            return SignInApplicationBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null)
        }

        override fun newArray(size: Int): Array<SignInApplicationBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInApplicationBean> = Creator()
    }
}
