package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Contains all the fields that describe the details of an ancillary coverage.
 *
 * @param type The type of benefit covered.
 * @param capital When it is associated to a maximum capital, it represents the capital itself.
 * @param reward Information on the value of a reward.
 */
data class AncillaryCoverageItem(
    var type: String? = null,
    var capital: Float? = null,
    var reward: Float? = null

) : ApplicationBean, Parcelable {

    /**
     * Field order here (type, capital, reward) must match the read order in createFromParcel
     * exactly, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)

        // A flag of 1 or 0 comes before the float so that null survives the round trip.
        if (capital != null) {
            parcel.writeInt(1)
            parcel.writeFloat(capital!!)
        } else {
            parcel.writeInt(0)
        }

        if (reward != null) {
            parcel.writeInt(1)
            parcel.writeFloat(reward!!)
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AncillaryCoverageItem> {
        override fun createFromParcel(parcel: Parcel): AncillaryCoverageItem {
            // Each nullable float is preceded by a presence flag
            return AncillaryCoverageItem(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<AncillaryCoverageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field by reflection, so it must be exposed as a plain
         * field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AncillaryCoverageItem> = Creator()
    }
}
