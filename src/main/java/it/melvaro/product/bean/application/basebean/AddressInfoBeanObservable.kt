/*
 * Wraps the same eight address strings as a data-binding observable, so bound views refresh when a
 * value changes. Each public property reads from its private constructor parameter and writes back
 * to it, then calls notifyPropertyChanged with a fixed integer id. build copies a plain
 * AddressInfoBean in through those setters. Parcelling bypasses the setters: it writes the private
 * fields and restores them through the primary constructor.
 */
package it.melvaro.product.bean.application.basebean

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Because the private constructor parameters are the real storage, the generated equals, hashCode,
 * toString and copy all work on them; the public properties stay in step with them only through
 * the setters below.
 */
data class AddressInfoBeanObservable(
        private var _address: String?,
        private var _city: String?,
        private var _cityCode: String?,
        private var _provinceCode: String?,
        private var _province: String?,
        private var _zipCode: String?,
        private var _country: String?,
        private var _countryCode: String?
) : BaseObservable(), ParcelableApplicationBean {

    constructor() : this(null, null, null, null, null, null, null, null)

    /**
     * The getter ignores the property's own backing field and returns _address, so reads always
     * reflect the constructor value or the last assignment through this setter.
     */
    @get:Bindable
    var address: String? = null
        get() = _address
        set(value) {
            field = value
            _address = value
            // Listeners registered for id 1 are told of the change; each setter uses its own
            // literal id, and a wrong id would leave the bound view for that property stale.
            notifyPropertyChanged(1)
        }

    @get:Bindable
    var city: String? = null
        get() = _city
        set(value) {
            field = value
            _city = value
            notifyPropertyChanged(12)
        }

    @get:Bindable
    var cityCode: String? = null
        get() = _cityCode
        set(value) {
            field = value
            _cityCode = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var provinceCode: String? = null
        get() = _provinceCode
        set(value) {
            field = value
            _provinceCode = value
            notifyPropertyChanged(45)
        }

    @get:Bindable
    var province: String? = null
        get() = _province
        set(value) {
            field = value
            _province = value
            notifyPropertyChanged(44)
        }

    @get:Bindable
    var zipCode: String? = null
        get() = _zipCode
        set(value) {
            field = value
            _zipCode = value
            notifyPropertyChanged(63)
        }

    @get:Bindable
    var country: String? = null
        get() = _country
        set(value) {
            field = value
            _country = value
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var countryCode: String? = null
        get() = _countryCode
        set(value) {
            field = value
            _countryCode = value
            notifyPropertyChanged(19)
        }

    /**
     * Writes the private fields in constructor order so that CREATOR can pass the eight reads
     * positionally back into the primary constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_address)
        parcel.writeString(_city)
        parcel.writeString(_cityCode)
        parcel.writeString(_provinceCode)
        parcel.writeString(_province)
        parcel.writeString(_zipCode)
        parcel.writeString(_country)
        parcel.writeString(_countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Starts from an all-null instance and, when the source is non-null, copies every field
         * through its setter, so each copy fires a change notification. A null source returns the
         * all-null instance rather than null.
         */
        fun build(addressInfoBean: AddressInfoBean?): AddressInfoBeanObservable {
            val addressInfoBeanObservable = AddressInfoBeanObservable()
            addressInfoBean?.run {
                addressInfoBeanObservable.address = this.address
                addressInfoBeanObservable.city = this.city
                addressInfoBeanObservable.cityCode = this.cityCode
                addressInfoBeanObservable.provinceCode = this.provinceCode
                addressInfoBeanObservable.province = this.province
                addressInfoBeanObservable.zipCode = this.zipCode
                addressInfoBeanObservable.country = this.country
                addressInfoBeanObservable.countryCode = this.countryCode
            }
            return addressInfoBeanObservable
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressInfoBeanObservable> {

            // Reads go straight into the constructor, so no notifications fire while the object is
            // rebuilt from a Parcel.
            override fun createFromParcel(parcel: Parcel): AddressInfoBeanObservable = AddressInfoBeanObservable(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<AddressInfoBeanObservable?> = arrayOfNulls(size)
        }
    }
}
