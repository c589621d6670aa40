/*
 * Carries a choice and its investment profiles, made Parcelable by hand. writeToParcel writes the
 * four strings, then writes each nullable field as a 1/0 presence flag followed by the value only
 * when it is present. Creator.createFromParcel reads the same ints in the same order, so a field
 * changed in one method must be changed in the other.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class Choice(

    var id: String? = null,
    var title: String? = null,
    var name: String? = null,
    var description: String? = null,
    var editable: Boolean? = null,
    var isLifecycle: Boolean? = null,
    var maxDivision: Int? = null,
    var investmentProfileList: List<InvestmentProfile>? = null
) : ApplicationBean, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeString(this.title)
		dest.writeString(this.name)
		dest.writeString(this.description)
		// A null editable writes only 0, true writes 1 then 1, and false writes 1 then 0.
		if (editable != null) {
			dest.writeInt(1)
			dest.writeInt(if (editable!!) 1 else 0)
		} else {
			dest.writeInt(0)
		}
		if (isLifecycle != null) {
			dest.writeInt(1)
			dest.writeInt(if (isLifecycle!!) 1 else 0)
		} else {
			dest.writeInt(0)
		}
		if (maxDivision != null) {
			dest.writeInt(1)
			dest.writeInt(maxDivision!!)
		} else {
			dest.writeInt(0)
		}
		// The list is written as the flag, then the size, then each profile's own parcel data.
		if (investmentProfileList != null) {
			dest.writeInt(1)
			dest.writeInt(investmentProfileList!!.size)
			for (i in investmentProfileList!!) {
				i.writeToParcel(dest, 0)
			}
		} else {
			dest.writeInt(0)
		}
	}

	class Creator : Parcelable.Creator<Choice>{
		override fun createFromParcel(source: Parcel): Choice {
			val id = source.readString()
			val title = source.readString()
			val name = source.readString()
			val description = source.readString()
			val editable: Boolean?
			val isLifecycle: Boolean?
			val maxDivision: Int?
			val investmentProfileList: List<InvestmentProfile>?
			editable = if (source.readInt() != 0) source.readInt() != 0 else null
			isLifecycle = if (source.readInt() != 0) source.readInt() != 0 else null
			maxDivision = if (source.readInt() != 0) source.readInt() else null
			investmentProfileList = if (source.readInt() != 0) {
				val size = source.readInt()
				val list: MutableList<InvestmentProfile> = ArrayList(size)
				// Counting down from size to 1 runs exactly size times, so a size of 0 gives an
				// empty list, not null.
				for (i in size downTo 1) {
					list.add(parcelizeCreator<InvestmentProfile>().createFromParcel(source))
				}
				list
			} else {
				null
			}
			return Choice(id, title, name, description, editable, isLifecycle,
					maxDivision, investmentProfileList)
		}

		override fun newArray(size: Int): Array<Choice?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Choice> = Creator()
	}
}
