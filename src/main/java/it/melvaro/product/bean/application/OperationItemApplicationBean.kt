/*
 * Carries one operation item (text codes, dates as Long, BigDecimal amounts and a nested
 * MovementBean list) and copies it to and from an Android Parcel. writeToParcel writes the fields
 * in a fixed order and CREATOR.createFromParcel reads them back in exactly that order, so a field
 * added, removed or moved in one must be changed the same way in the other. Nullable Longs and the
 * movements list are each written after an int presence flag. Strings and BigDecimals go into the
 * parcel directly, because those Parcel calls already carry null. Each movement is written and
 * read by MovementBean's own writeToParcel and CREATOR.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.MovementBean
import java.math.BigDecimal

/**
 * Every one of the 26 properties is a nullable var defaulting to null, so an instance can be built
 * empty and filled later; as a data class, equals, hashCode and copy cover all of them.
 */
data class OperationItemApplicationBean(
        var token: String? = null,
        var type: String? = null,
        var subtype: String? = null,
        var state: String? = null,
        var date: Long? = null,
        var dateCompetence: Long? = null,
        var dateCompetenceStart: Long? = null,
        var valueDate: Long? = null,
        var orderDate: Long? = null,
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
        var movements: List<MovementBean>? = null,
        var lastUpdate: Long? = null,
        var currency: String? = null,
        var companyName: String? = null,
        var quoteValue: BigDecimal? = null
) : ApplicationBean, Parcelable {

    /**
     * Zero means the parcelled content declares no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For each nullable date the layout is an int flag then, only when the flag is 1, a long; e.g.
     * date null and dateCompetence 5 gives int 0, int 1, long 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.token)
        parcel.writeString(this.type)
        parcel.writeString(this.subtype)
        parcel.writeString(this.state)
        if (this.date != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.date!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.dateCompetence != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.dateCompetence!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.dateCompetenceStart != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.dateCompetenceStart!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.valueDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.valueDate!!)
        } else {
            parcel.writeInt(0)
        }
        if (this.orderDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.orderDate!!)
        } else {
            parcel.writeInt(0)
        }
        // writeSerializable keeps each BigDecimal's unscaled value and scale, so 1.50 reads back
        // as 1.50, not 1.5, and null reads back as null.
        parcel.writeSerializable(this.transferAmount)
        parcel.writeSerializable(this.outgoAmount)
        parcel.writeSerializable(this.netAmount)
        parcel.writeSerializable(this.amount)
        parcel.writeSerializable(this.memberAmount)
        parcel.writeSerializable(this.companyAmount)
        parcel.writeSerializable(this.tfrAmount)
        parcel.writeSerializable(this.indefAmount)
        parcel.writeSerializable(this.memberNetAmount)
        parcel.writeSerializable(this.companyNetAmount)
        parcel.writeSerializable(this.tfrNetAmount)
        parcel.writeSerializable(this.indefNetAmount)
        // The list layout is flag 1, element count, then each element; two movements give 1, 2,
        // movement, movement, and an empty list gives 1, 0, which reads back as an empty list
        // rather than null.
        if (this.movements != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.movements!!.size)
            for (currentModel in this.movements as Iterable<MovementBean>) {
                // Each element writes its own fields inline into the same parcel, so the reader
                // must call MovementBean.CREATOR once per counted element.
                currentModel.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (this.lastUpdate != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.lastUpdate!!)
        } else {
            parcel.writeInt(0)
        }
        // These last three fields close the layout; the reader ends with the same string, string,
        // serializable sequence.
        parcel.writeString(this.currency)
        parcel.writeString(this.companyName)
        parcel.writeSerializable(this.quoteValue)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OperationItemApplicationBean> = object : Parcelable.Creator<OperationItemApplicationBean> {
            override fun createFromParcel(parcel: Parcel): OperationItemApplicationBean {
                val token = parcel.readString()
                val type = parcel.readString()
                val subtype = parcel.readString()
                val state = parcel.readString()
                // Any nonzero flag is taken as present, though the writer only ever writes 1; a
                // zero flag means no long follows, so nothing more is read for this field.
                val date = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                val dateCompetence = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                val dateCompetenceStart = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                val valueDate = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                val orderDate = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                // The cast matches what writeToParcel put at this position; if the read order
                // drifted from the write order, these casts could fail or pick up the wrong
                // amount.
                val transferAmount = parcel.readSerializable() as BigDecimal?
                val outgoAmount = parcel.readSerializable() as BigDecimal?
                val netAmount = parcel.readSerializable() as BigDecimal?
                val amount = parcel.readSerializable() as BigDecimal?
                val memberAmount = parcel.readSerializable() as BigDecimal?
                val companyAmount = parcel.readSerializable() as BigDecimal?
                val tfrAmount = parcel.readSerializable() as BigDecimal?
                val indefAmount = parcel.readSerializable() as BigDecimal?
                val memberNetAmount = parcel.readSerializable() as BigDecimal?
                val companyNetAmount = parcel.readSerializable() as BigDecimal?
                val tfrNetAmount = parcel.readSerializable() as BigDecimal?
                val indefNetAmount = parcel.readSerializable() as BigDecimal?
                val movements = if (parcel.readInt() != 0) {
                    val tmpMovements = ArrayList<MovementBean>()
                    // The count read here is the size written just after the presence flag; the
                    // loop counts it down to zero, reading one movement per pass.
                    var loop = parcel.readInt()
                    while (loop != 0) {
                        tmpMovements.add(MovementBean.CREATOR.createFromParcel(parcel))
                        loop--
                    }
                    // The result is a new ArrayList, so the rebuilt bean does not share its list
                    // with the bean that was written.
                    tmpMovements
                } else {
                    null
                }
                val lastUpdate = if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
                val currency = parcel.readString()
                val companyName = parcel.readString()
                // After this read the parcel position sits just past this bean, leaving any data
                // that follows for the caller.
                val quoteValue = parcel.readSerializable() as BigDecimal?
                return OperationItemApplicationBean(token, type, subtype, state, date, dateCompetence, dateCompetenceStart, valueDate, orderDate, transferAmount, outgoAmount, netAmount, amount, memberAmount, companyAmount, tfrAmount, indefAmount, memberNetAmount, companyNetAmount, tfrNetAmount, indefNetAmount, movements, lastUpdate, currency, companyName, quoteValue)
            }

            // Parcel uses this to allocate typed arrays when reading arrays of this bean; the
            // slots start null and are filled afterwards.
            override fun newArray(size: Int): Array<OperationItemApplicationBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
