/*
 * Holds the data for a beneficiary that is a legal person, and lets it pass through an Android
 * Parcel. writeToParcel and createFromParcel must handle the fields in exactly the same order.
 * Each nullable Int, Boolean, Long and nested bean is written as a 1/0 presence flag followed by
 * its value only when the flag is 1.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ContactInfo
import java.math.BigDecimal
import java.util.UUID

data class LegalPerson(
    override var uuid: String = UUID.randomUUID().toString(),
    override var token: String?,
    var businessName: String?,
    override var order: Int?,
    override var percentage: BigDecimal?,
    override var fiscalCode: String?,
    override var address: AddressInfoBean?,
    override var contacts: ContactInfo?,
    override var isLegitimateHeir: Boolean?,
    override var subtype: String?,
    override var lastUpdate: Long?,
    var vatNumber: String?,
    override var deleted: Boolean = false
) : IBeneficiary, Parcelable {
    /**
     * Builds an empty instance with a fresh random uuid, every nullable field set to null and
     * deleted set to false; LegalPersonObservable.build uses it when given no source.
     */
    constructor() : this(
        UUID.randomUUID().toString(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(token)
        parcel.writeString(businessName)
        // For example, order 5 writes the ints 1 and 5, while a null order writes only 0, so the
        // reader checks the flag before reading a value.
        order?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // percentage goes through Serializable, which accepts null, so it needs no flag.
        parcel.writeSerializable(percentage)
        parcel.writeString(fiscalCode)
        address?.also {
            parcel.writeInt(1)
            // The nested bean writes its fields inline here, and its own CREATOR reads them back
            // from this same position.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        contacts?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        isLegitimateHeir?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(subtype)
        lastUpdate?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(vatNumber)
        // deleted is non-null, so it is written as a bare 1 or 0 with no presence flag.
        parcel.writeInt(if (deleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks this object up by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LegalPerson> {
        override fun createFromParcel(parcel: Parcel): LegalPerson {
            return LegalPerson(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                if (parcel.readInt() != 0) AddressInfoBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ContactInfo.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LegalPerson?> {
            return arrayOfNulls(size)
        }
    }
}
