/*
 * A three-constant enum that can travel in a Parcel as an application bean; each constant is
 * rebuilt by the nested Creator.
 */
package it.melvaro.product.bean

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean

enum class DefaultBean : ParcelableApplicationBean {

    NULL,
    OK,
    DOCUMENT_NULL;

    override fun describeContents(): Int {
        return 0
    }

    // The constant is written by name and restored with valueOf
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
    class Creator : Parcelable.Creator<DefaultBean> {
        /**
         * Null in the Parcel throws at !!, and an unknown name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): DefaultBean = valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<DefaultBean?> = arrayOfNulls(size)
    }
}
