/*
 * Holds one natural-person beneficiary as an IBeneficiary that can be passed through an Android
 * Parcel. The explicit equals and hashCode compare and combine all seventeen properties.
 * writeToParcel and Creator.createFromParcel encode and decode the same fields in the same fixed
 * order, so the two must be changed together. Nullable numbers, booleans and nested beans are
 * written behind an int presence flag, while strings and the BigDecimal are written directly.
 * BuildLegitimateHeir returns a preset beneficiary for the legitimate-heirs case.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ContactInfo
import java.math.BigDecimal
import java.util.UUID

data class NaturalPerson(
        override var uuid: String = UUID.randomUUID().toString(),
        override var token: String? = null,
        override var order: Int? = null,
        override var percentage: BigDecimal? = null,
        var relationship: String? = null,
        var name: String? = null,
        var surname: String? = null,
        override var fiscalCode: String? = null,
        var sex: String? = null,
        var birthDate: Long? = null,
        var birthAddress: AddressInfoBean? = null,
        override var address: AddressInfoBean? = null,
        override var contacts: ContactInfo? = null,
        override var isLegitimateHeir: Boolean? = null,
        override var subtype: String? = null,
        override var lastUpdate: Long? = null,
        override var deleted: Boolean = false
) : IBeneficiary, Parcelable {

    /**
     * Two instances are equal only when every property matches, with nested beans compared through
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NaturalPerson) return false

        if (uuid != other.uuid) return false
        if (token != other.token) return false
        if (order != other.order) return false
        if (percentage != other.percentage) return false
        if (relationship != other.relationship) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (fiscalCode != other.fiscalCode) return false
        if (sex != other.sex) return false
        if (birthDate != other.birthDate) return false
        if (birthAddress != other.birthAddress) return false
        if (address != other.address) return false
        if (contacts != other.contacts) return false
        if (isLegitimateHeir != other.isLegitimateHeir) return false
        if (subtype != other.subtype) return false
        if (lastUpdate != other.lastUpdate) return false
        if (deleted != other.deleted) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, so swapping two values
        // changes the result; null adds 0 and deleted adds 1 or 0.
        var result = uuid.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (percentage?.hashCode() ?: 0)
        result = 31 * result + (relationship?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (fiscalCode?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (birthAddress?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (isLegitimateHeir?.hashCode() ?: 0)
        result = 31 * result + (subtype?.hashCode() ?: 0)
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + (if (deleted) 1 else 0)
        return result
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(token)
        // Encoding example: order 3 is written as ints 1 then 3, and a null order as a single 0,
        // which the reader tests before reading a second int.
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order!!)
        } else
            parcel.writeInt(0)
        // writeSerializable takes a null itself, so percentage needs no presence flag; writeString
        // likewise handles null strings.
        parcel.writeSerializable(percentage)
        parcel.writeString(relationship)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(fiscalCode)
        parcel.writeString(sex)
        if (birthDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(birthDate!!)
        } else
            parcel.writeInt(0)
        // A present nested bean writes its own fields inline right after the flag, and the reader
        // decodes them at the same position through that type's CREATOR.
        if (birthAddress != null) {
            parcel.writeInt(1)
            birthAddress!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (address != null) {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (contacts != null) {
            parcel.writeInt(1)
            contacts!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean? takes up to two ints: true is 1,1, false is 1,0 and null is just 0.
        if (isLegitimateHeir != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isLegitimateHeir!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subtype)
        if (lastUpdate != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdate!!)
        } else {
            parcel.writeInt(0)
        }
        // deleted is non-null, so it is a single 1 or 0 with no presence flag.
        parcel.writeInt(if (deleted) 1 else 0)
    }

    class Creator : Parcelable.Creator<NaturalPerson> {
        // Nullable values are preceded by a presence flag written in writeToParcel
        override fun createFromParcel(parcel: Parcel): NaturalPerson {
            // Arguments are positional, so their order must match both the constructor and the
            // write order in writeToParcel; any mismatch shifts every read after it.
            return NaturalPerson(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) AddressInfoBean.CREATOR.createFromParcel(parcel) as AddressInfoBean else null,
                    if (parcel.readInt() != 0) AddressInfoBean.CREATOR.createFromParcel(parcel) as AddressInfoBean else null,
                    if (parcel.readInt() != 0) ContactInfo.CREATOR.createFromParcel(parcel) as ContactInfo else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readInt() != 0
            )
        }

        /**
         * The returned array is filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<NaturalPerson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NaturalPerson> = Creator()

        /**
         * Only isLegitimateHeir, a fixed surname, percentage BigDecimal.ONE and order 1 are set;
         * uuid is freshly generated and every other field keeps its default.
         */
        fun BuildLegitimateHeir(): NaturalPerson {
            var legitimateHeir = NaturalPerson()
            legitimateHeir.isLegitimateHeir = true
            legitimateHeir.surname = "EREDI LEGITTIMI"
            legitimateHeir.percentage = BigDecimal.ONE
            legitimateHeir.order = 1
            return legitimateHeir
        }

    }
}
