/*
 * Code and description pair that can pass through an Android Parcel: writeToParcel writes code and
 * then description, and Creator reads them back in that same order into a new instance.
 */
package it.melvaro.product.bean.application.basebean

import android.os.Parcel
import android.os.Parcelable

data class EnumItemAB(
    var code: String? = null,
    var description: String? = null
) : ApplicationBean, Parcelable {

    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<EnumItemAB> {
        override fun createFromParcel(parcel: Parcel): EnumItemAB {

            // The reads must match the write order, or the description would land in code.
            return EnumItemAB(
                parcel.readString(),
                parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<EnumItemAB?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EnumItemAB> = Creator()
    }

}
