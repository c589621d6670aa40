/*
 * Holds three optional percentages and their three optional maximums, and lets Android pass them
 * between components through a Parcel. Each value is stored as an int presence flag, followed by
 * the float only when the flag is 1, so a null comes back as null. The writer and CREATOR must
 * keep the same field order, because a Parcel is read back strictly in sequence.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ContributionPercentage(
    var memberPercentage: Float? = null,
    var companyPercentage: Float? = null,
    var tfrPercentage: Float? = null,
    var maxMemberPercentage: Float? = null,
    var maxCompanyPercentage: Float? = null,
    var maxTfrPercentage: Float? = null,
) : ApplicationBean, Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order: with memberPercentage = 2.5f and all others null,
     * the parcel gets 1, 2.5f, then five 0 flags, seven values in total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes first so the reader knows whether a float follows; without it every later
        // read would shift.
        if (this.memberPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.memberPercentage!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.companyPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.companyPercentage!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.tfrPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.tfrPercentage!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.maxMemberPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.maxMemberPercentage!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.maxCompanyPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.maxCompanyPercentage!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.maxTfrPercentage != null) {
            parcel.writeInt(1)
            parcel.writeFloat(this.maxTfrPercentage!!)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Android finds the static field named CREATOR to rebuild instances, and the companion object
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<ContributionPercentage> {
        override fun createFromParcel(parcel: Parcel): ContributionPercentage {
            // Kotlin evaluates arguments left to right, so these six reads consume the parcel in
            // the order writeToParcel produced it.
            return ContributionPercentage(
                parcel.readInt().let {
                    // Any nonzero flag means a float follows; 0 gives null and reads nothing more
                    // for this field.
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                })
        }

        override fun newArray(size: Int): Array<ContributionPercentage?> {
            return arrayOfNulls(size)
        }
    }
}
