/*
 * Holds a postal address as eight nullable strings and lets Android carry it between components
 * inside a Parcel. writeToParcel writes the fields in one fixed order, and the CREATOR companion
 * reads them back in that same order straight into the primary constructor. The two lists must
 * therefore change together. The no-argument constructor yields an instance with every field null.
 */
package it.melvaro.product.bean.application.basebean

import android.os.Parcel
import android.os.Parcelable

data class AddressInfoBean(
        var address: String?,
        var city: String?,
        var cityCode: String?,
        var provinceCode: String?,
        var province: String?,
        var zipCode: String?,
        var country: String?,
        var countryCode: String?
) : ApplicationBean, Parcelable {

    @Suppress("unused")
    constructor() : this(null, null, null, null, null, null, null, null)

    /**
     * Each writeString call must stay aligned with the readString at the same position in
     * createFromParcel; swapping two here would silently swap those values on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(provinceCode)
        parcel.writeString(province)
        parcel.writeString(zipCode)
        parcel.writeString(country)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AddressInfoBean> {

        override fun createFromParcel(parcel: Parcel): AddressInfoBean = AddressInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<AddressInfoBean?> = arrayOfNulls(size)
    }
}
