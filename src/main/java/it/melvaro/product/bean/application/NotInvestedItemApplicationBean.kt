/*
 * Holds one not-invested item's identifiers, Long dates, many BigDecimal amounts and a list of
 * MovementBean, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the private Parcel constructor reads them back in that same
 * order, so the two must always change together. Nullable Longs and the movement list are preceded
 * by a 1/0 presence flag. Strings and BigDecimals rely on the null handling of writeString and
 * writeSerializable. The CREATOR companion is how Android rebuilds instances.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.MovementBean

import java.math.BigDecimal

/**
 * Every property is mutable and defaults to null, so an empty instance still parcels as a run of 0
 * flags and null values.
 */
data class NotInvestedItemApplicationBean(
    var token: String? = null,
    var type: String? = null,
    var subtype: String? = null,
    var state: String? = null,
    var date: Long? = null,
    var dateCompetence: Long? = null,
    var dateCompetenceStart: Long? = null,
    var valueDate: Long? = null,
    var transferAmount: BigDecimal? = null,
    var outgoAmount: BigDecimal? = null,
    var netAmount: BigDecimal? = null,
    var amount: BigDecimal? = null,
    var memberAmount: BigDecimal? = null,
    var companyAmount: BigDecimal? = null,
    var tfrAmount: BigDecimal? = null,
    var indefAmount: BigDecimal? = null,
    var memberNetAmount: BigDecimal? = null,
    var companyNetAmount: BigDecimal? = null,
    var tfrNetAmount: BigDecimal? = null,
    var indefNetAmount: BigDecimal? = null,
    var movements: MutableList<MovementBean>? = null,
    var lastUpdate: Long? = null,
    var currency: String? = null,
    var companyName: String? = null,
    var quoteValue: BigDecimal? = null
) : ApplicationBean, Parcelable {
    /**
     * The arguments are positional and map to the primary constructor's parameter order, so moving
     * a property shifts every later value unless both lists move with it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() != 0) {
            // For two movements the parcel holds 1, 2, then two MovementBean records. A non-null
            // empty list writes 1, 0 and comes back as an empty list, not null.
            val readInt = parcel.readInt()
            // MovementBean's own read must consume exactly what its writeToParcel wrote, or every
            // field after the list is misread.
            MutableList(readInt) { MovementBean.CREATOR.createFromParcel(parcel) }
        } else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(type)
        parcel.writeString(subtype)
        parcel.writeString(state)
        // writeLong cannot carry null, so a 1 flag followed by the value, or a lone 0, tells the
        // constructor whether a Long follows.
        if (date != null) {
            parcel.writeInt(1)
            parcel.writeLong(date!!)
        }
        else parcel.writeInt(0)
        if (dateCompetence != null) {
            parcel.writeInt(1)
            parcel.writeLong(dateCompetence!!)
        }
        else parcel.writeInt(0)
        if (dateCompetenceStart != null) {
            parcel.writeInt(1)
            parcel.writeLong(dateCompetenceStart!!)
        }
        else parcel.writeInt(0)
        if (valueDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(valueDate!!)
        }
        else parcel.writeInt(0)
        // The BigDecimals need no flag because writeSerializable accepts null; the constructor
        // casts each result back to BigDecimal?.
        parcel.writeSerializable(transferAmount)
        parcel.writeSerializable(outgoAmount)
        parcel.writeSerializable(netAmount)
        parcel.writeSerializable(amount)
        parcel.writeSerializable(memberAmount)
        parcel.writeSerializable(companyAmount)
        parcel.writeSerializable(tfrAmount)
        parcel.writeSerializable(indefAmount)
        parcel.writeSerializable(memberNetAmount)
        parcel.writeSerializable(companyNetAmount)
        parcel.writeSerializable(tfrNetAmount)
        parcel.writeSerializable(indefNetAmount)
        // The count is written after the flag so the reader knows how many MovementBean records to
        // consume.
        if (movements != null) {
            parcel.writeInt(1)
            parcel.writeInt(movements!!.size)
            movements!!.forEach { orderAmount ->
                orderAmount.writeToParcel(parcel, 0)
            }
        }
        else parcel.writeInt(0)
        if (lastUpdate != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdate!!)
        }
        else parcel.writeInt(0)
        parcel.writeString(currency)
        parcel.writeString(companyName)
        parcel.writeSerializable(quoteValue)
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to unparcel this
     * type. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<NotInvestedItemApplicationBean> {
        override fun createFromParcel(parcel: Parcel): NotInvestedItemApplicationBean {
            return NotInvestedItemApplicationBean(parcel)
        }

        override fun newArray(size: Int): Array<NotInvestedItemApplicationBean?> {
            return arrayOfNulls(size)
        }
    }
}
