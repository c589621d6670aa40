/*
 * Holds one movement record with all-nullable fields and moves it across Android Parcels.
 * writeToParcel writes the nine fields in a fixed order, and Creator.createFromParcel reads them
 * back in that same order, so the two must change together. Nullable Long and Int fields get an
 * int presence flag first, while BigDecimals go through Serializable.
 */
package it.melvaro.product.bean.application.basebean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MovementBean(
    var idMoviments: Long?,
    var divisionCode: String?,
    var equityValue: BigDecimal?,
    var equity: BigDecimal?,
    var equityValueDate: Long?,
    var investmentValue: BigDecimal?,
    var sign: Int?,
    var movimentsType: String?,
    var divisionName: String?
): ApplicationBean, Parcelable {

    constructor(): this(null, null, null, null, null, null, null, null, null)

    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.apply {
            // Writes 1 and then the value when set, or only 0 when null, which keeps the parcel
            // position in step with the reader.
            idMoviments?.let{ writeInt(1); writeLong(it)} ?: writeInt(0)
            writeString(divisionCode)
            writeSerializable(equityValue)
            writeSerializable(equity)
            equityValueDate?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeSerializable(investmentValue)
            sign?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(movimentsType)
            writeString(divisionName)
        }
    }

    class Creator : Parcelable.Creator<MovementBean> {

        override fun createFromParcel(parcel: Parcel): MovementBean {
            // A 0 flag makes takeIf return null and skips the following read, so a null sign, for
            // example, consumes one int only.
            return MovementBean(
                idMoviments = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                divisionCode = parcel.readString(),
                equityValue = parcel.readSerializable() as BigDecimal?,
                equity = parcel.readSerializable() as BigDecimal?,
                equityValueDate = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                investmentValue = parcel.readSerializable() as BigDecimal?,
                sign = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                movimentsType = parcel.readString(),
                divisionName = parcel.readString()
            )
        }
        override fun newArray(parcel: Int): Array<MovementBean?> {
            return arrayOfNulls(parcel)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovementBean> = MovementBean.Creator()
    }
}
