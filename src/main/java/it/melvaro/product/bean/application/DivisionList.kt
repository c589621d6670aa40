/*
 * Describes one division with code, name, description, a BigDecimal percentage, a list of source
 * strings, an optional color and a BigDecimal minimum, maximum and step, and parcels them in
 * declaration order. BigDecimal values go through Java serialization, the strings and the list
 * through Parcel's own nullable writers, and the color through a presence flag.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.math.BigDecimal

data class DivisionList(
    var divisionCode: String? = null,
    var divisionName: String? = null,
    var divisionDesc: String? = null,
    var divisionPercentage: BigDecimal? = null,
    var sourceList: List<String>? = null,
    var color: Int? = null,
    var minValue: BigDecimal = BigDecimal.ZERO,
    var maxValue: BigDecimal = BigDecimal.ONE,
    var step: BigDecimal = BigDecimal("0.01"),
) : ApplicationBean, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.divisionCode)
        parcel.writeString(this.divisionName)
        parcel.writeString(this.divisionDesc)
        parcel.writeSerializable(this.divisionPercentage)
        parcel.writeStringList(this.sourceList)
        // The flag goes first so the reader can tell a missing color from any int, including 0.
        parcel.writeInt(if (this.color != null) 1 else 0)
        if (this.color != null) parcel.writeInt(this.color!!)
        parcel.writeSerializable(this.minValue)
        parcel.writeSerializable(this.maxValue)
        parcel.writeSerializable(this.step)
    }

    companion object CREATOR : Parcelable.Creator<DivisionList> {
        override fun createFromParcel(parcel: Parcel): DivisionList {
            return DivisionList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.createStringArrayList(),
                parcel.readInt().let {
                    if (it != 0)
                        parcel.readInt()
                    else
                        null
                },
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<DivisionList?> {
            return arrayOfNulls(size)
        }
    }
}
