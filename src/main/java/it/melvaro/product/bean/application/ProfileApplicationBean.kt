/*
 * Holds a user profile as eleven nullable sections and flags and moves it through Android Parcels.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order, handing each present section to that type's own creator. The two
 * methods share no state but depend on an identical field order, so adding, removing or reordering
 * a field means changing both.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfo

data class ProfileApplicationBean(var personalInfo: PersonalInfo? = null,
                                  var subscriptionInfo: SubscriptionInfo? = null,
                                  var addressInfo: AddressInfoBean? = null,
                                  var mailingAddressInfo: AddressInfoBean? = null,
                                  var contactInfo: ContactInfo? = null,
                                  var jobInfo: JobInfo? = null,
                                  var flagMail: Boolean? = null,
                                  var flagNewsletter: Boolean? = null,
                                  var flagPosition: Boolean? = null,
                                  var credential: Credential? = null,
                                  var contributionPercentage: ContributionPercentage? = null) : ApplicationBean, Parcelable {
    /**
     * Reports no special contents, so the parcel is treated as holding plain data only.
     */
    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside with, writeInt goes to the parcel; each nested section is written with flags 0
        // rather than the flags passed in.
        with(parcel) {
            if (personalInfo != null) {
                writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check; the section's own fields follow its presence flag directly, where
                // createFromParcel expects them.
                personalInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (subscriptionInfo != null) {
                writeInt(1)
                subscriptionInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (addressInfo != null) {
                writeInt(1)
                addressInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            // Written in the same shape as addressInfo, so the reader tells the two addresses
            // apart only by their position.
            if (mailingAddressInfo != null) {
                writeInt(1)
                mailingAddressInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (contactInfo != null) {
                writeInt(1)
                contactInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            if (jobInfo != null) {
                writeInt(1)
                jobInfo!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            // Booleans take two ints, presence then value: true writes 1, 1; false writes 1, 0;
            // null writes a single 0.
            if (flagMail != null) {
                writeInt(1)
                writeInt(if (flagMail ?: false) 1 else 0)
            } else {
                writeInt(0)
            }

            if (flagNewsletter != null) {
                writeInt(1)
                writeInt(if (flagNewsletter ?: false) 1 else 0)
            } else {
                writeInt(0)
            }

            if (flagPosition != null) {
                writeInt(1)
                writeInt(if (flagPosition ?: false) 1 else 0)
            } else {
                writeInt(0)
            }

            if (credential != null) {
                writeInt(1)
                credential!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            // Last field written; createFromParcel reads the same sequence, so a new field must go
            // at the same position in both methods.
            if (contributionPercentage != null) {
                writeInt(1)
                contributionPercentage!!.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<ProfileApplicationBean> {
        override fun createFromParcel(parcel: Parcel): ProfileApplicationBean {
            // Arguments are evaluated left to right, so each readInt takes the flag for the
            // parameter in the same position; for flagMail written as 1, 0 the inner expression
            // yields false.
            return ProfileApplicationBean(
                    if (parcel.readInt() != 0) PersonalInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) SubscriptionInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) AddressInfoBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) AddressInfoBean.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ContactInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcelizeCreator<JobInfo>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) Credential.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ContributionPercentage.CREATOR.createFromParcel(parcel) else null)
        }

        /**
         * Gives the framework an array of nulls of the requested size to hold unparcelled
         * profiles.
         */
        override fun newArray(size: Int): Array<ProfileApplicationBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileApplicationBean> = Creator()
    }
}
