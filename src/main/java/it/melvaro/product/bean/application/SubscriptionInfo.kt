/*
 * Holds one subscription's details as nullable fields and carries them across Android Parcel
 * boundaries. writeToParcel and Creator.createFromParcel must handle the fields in exactly the
 * same fixed order. Strings are written directly. Each nullable Long, Boolean and the coverage
 * list is written as an int presence flag, then the value. The CREATOR companion field is what the
 * platform looks up to rebuild instances, and it reads each coverage item back through
 * AncillaryCoverageItem.CREATOR.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class SubscriptionInfo(
    var subscriptionNumber: String? = null,
    var subscriptionType: String? = null,
    var joinType: String? = null,
    var employmentType: String? = null,
    var subscriptionState: String? = null,
    var contributionState: String? = null,
    var subscriptionDate: Long? = null,
    var firstSubscriptionDate: Long? = null,
    var lastSubscription: String? = null,
    var tosAccepted: Boolean? = null,
    var tosRequired: Boolean? = null,
    var isDead: Boolean? = null,
    var ancillaryCoverages: List<AncillaryCoverageItem>? = null,
    var incorporatedFund: String? = null) : ApplicationBean, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionNumber)
        dest.writeString(subscriptionType)
        dest.writeString(joinType)
        dest.writeString(employmentType)
        dest.writeString(subscriptionState)
        dest.writeString(contributionState)
        // Parcel has no null long, so a flag comes first: null writes only 0, while a date of 1700
        // writes 1 then 1700, and the reader skips readLong when it sees 0.
        if (subscriptionDate != null) {
            dest.writeInt(1)
            dest.writeLong(subscriptionDate!!)
        } else {
            dest.writeInt(0)
        }
        if (firstSubscriptionDate != null) {
            dest.writeInt(1)
            dest.writeLong(firstSubscriptionDate!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(lastSubscription)

        // A nullable Boolean takes two ints, the flag 1 then 1 for true or 0 for false, while null
        // writes only the flag 0, so false and null stay distinct after reading.
        if (tosAccepted != null) {
            dest.writeInt(1)
            dest.writeInt(if (tosAccepted!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (tosRequired != null) {
            dest.writeInt(1)
            dest.writeInt(if (tosRequired!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (isDead != null) {
            dest.writeInt(1)
            dest.writeInt(if (isDead!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // The layout is flag, size, then each item; an empty list writes 1 then 0 and reads back
        // as an empty list, not null.
        if (ancillaryCoverages != null) {
            dest.writeInt(1) // presence flag
            dest.writeInt(ancillaryCoverages!!.size)
            for (item in ancillaryCoverages!!) {
                // Each item writes its own fields inline, so its layout must match what
                // AncillaryCoverageItem.CREATOR reads back.
                item.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0) // presence flag
        }

        // Written after the coverage items, so the reader must also take it last.
        dest.writeString(incorporatedFund)
    }

    class Creator : Parcelable.Creator<SubscriptionInfo> {
        override fun createFromParcel(`in`: Parcel): SubscriptionInfo {
            val subscriptionNumber = `in`.readString()
            val subscriptionType = `in`.readString()
            val joinType = `in`.readString()
            val employmentType = `in`.readString()
            val subscriptionState = `in`.readString()
            val contributionState = `in`.readString()
            var subscriptionDate: Long? = null
            // hasField is reused for every flag, and any nonzero value counts as present.
            var hasField = `in`.readInt()
            if (hasField != 0) {
                subscriptionDate = `in`.readLong()
            }
            var firstSubscriptionDate: Long? = null
            hasField = `in`.readInt()
            if (hasField != 0) {
                firstSubscriptionDate = `in`.readLong()
            }
            val lastSubscription = `in`.readString()
            var tosAccepted: Boolean? = null
            hasField = `in`.readInt()
            if (hasField != 0)
            {
                tosAccepted = `in`.readInt() != 0
            }

            var tosRequired: Boolean? = null
            hasField = `in`.readInt()
            if (hasField != 0) {
                tosRequired = `in`.readInt() != 0
            }

            var isDead: Boolean? = null
            hasField = `in`.readInt()
            if (hasField != 0) {
                isDead = `in`.readInt() != 0
            }

            var ancillaryCoverages: ArrayList<AncillaryCoverageItem>? = null
            hasField = `in`.readInt()
            if (hasField != 0) {
                val count = `in`.readInt()
                ancillaryCoverages = ArrayList(count)
                // Counts down from the stored size; with a count of 3 it reads three items in
                // turn, keeping their written order.
                var i = count
                while (i != 0) {
                    val item = AncillaryCoverageItem.CREATOR.createFromParcel(`in`) as AncillaryCoverageItem
                    ancillaryCoverages.add(item)
                    i -= 1
                }
            }

            val incorporatedFund = `in`.readString()

            return SubscriptionInfo(subscriptionNumber,
                subscriptionType,
                joinType,
                employmentType,
                subscriptionState,
                contributionState,
                subscriptionDate,
                firstSubscriptionDate,
                lastSubscription,
                tosAccepted,
                tosRequired,
                isDead,
                ancillaryCoverages,
                incorporatedFund)
        }

        override fun newArray(size: Int): Array<SubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
