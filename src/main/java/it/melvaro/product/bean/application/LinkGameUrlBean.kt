package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Carries one nullable URL as an ApplicationBean that can pass through a Parcel.
 */
data class LinkGameUrlBean(var url: String? = null) : ApplicationBean, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * url is the only field that is parceled, so a null url round-trips as null.
     */
    companion object CREATOR : Parcelable.Creator<LinkGameUrlBean> {
        override fun createFromParcel(parcel: Parcel): LinkGameUrlBean {
            return LinkGameUrlBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<LinkGameUrlBean?> {
            return arrayOfNulls(size)
        }
    }
}
