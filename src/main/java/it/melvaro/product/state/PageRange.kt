/*
 * Parcelable pair of integers, a type id and a page index, so it can be written to and read back
 * from an Android Parcel.
 */
package it.melvaro.product.state

import android.os.Parcel
import android.os.Parcelable

class PageRange(val typeId: Int, val pageIndex: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeId)
        parcel.writeInt(pageIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageRange> {
            override fun newArray(size: Int): Array<PageRange?> = arrayOfNulls(size)

            // Reads in write order, typeId first and then pageIndex; swapping them would mix the
            // values up.
            override fun createFromParcel(parcel: Parcel) = PageRange(parcel.readInt(), parcel.readInt())
        }
    }
}
