/*
 * Carries the member's personal data between screens as a Parcelable bean. writeToParcel and
 * CREATOR.createFromParcel use the same positional layout: the strings in constructor order, with
 * birthDate between sex and birthCity. A field added, removed or moved in one must be changed the
 * same way in the other, or every later read takes the wrong value.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Personal data of the member. sex holds the server code (see Sex); birthDate is epoch millis.
 * The parcel layout follows the constructor order.
 */
data class PersonalInfo(
    var surname: String? = null,
    var name: String? = null,
    var fiscalCode: String? = null,
    var sex: String? = null,
    var birthDate: Long? = null,
    var birthCity: String? = null,
    var birthProvinceCode: String? = null,
    var company: String? = null,
    var codCompany: String? = null,
    var qualification: String? = null
) : ApplicationBean, Parcelable {

    /**
     * Nothing in the parcel is a file descriptor, so the flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(surname)
        parcel.writeString(name)
        parcel.writeString(fiscalCode)
        parcel.writeString(sex)
        // A nullable Long is preceded by a presence flag (1 = present, 0 = null)
        if (birthDate != null) {
            parcel.writeInt(1)
            // The !! is needed because Kotlin does not smart-cast a mutable property after a null
            // check.
            parcel.writeLong(birthDate!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(birthCity)
        parcel.writeString(birthProvinceCode)
        parcel.writeString(company)
        parcel.writeString(codCompany)
        parcel.writeString(qualification)
    }

    companion object {
        enum class Sex(val sex: String) {
            M("M"),
            F("F")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfo> = object : Parcelable.Creator<PersonalInfo> {
            // Reads in write order; for birthDate the flag decides the case. A 0 means null and no
            // long follows, while a 1 means the next long is the date.
            override fun createFromParcel(parcel: Parcel): PersonalInfo = PersonalInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PersonalInfo?> = arrayOfNulls(size)
        }
    }
}
