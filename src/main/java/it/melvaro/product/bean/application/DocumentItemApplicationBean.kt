/*
 * Holds one document's metadata in a mutable bean that can be passed between Android components as
 * a Parcelable. It also builds file names for the document from string resources. writeToParcel
 * and CREATOR.createFromParcel must stay in lockstep: both handle the fields in constructor order,
 * and each nullable number or flag carries a presence int. Both filename methods share one
 * extension rule: they take the part of mimeType after its single slash, or fall back to png.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.R

data class DocumentItemApplicationBean(
        var type: String?,
        var token: String?,
        var barcode: String?,
        var description: String?,
        var size: Long?,
        var pages: Int?,
        var date: Long?,
        var receiptDate: Long?,
        var orderDate: Long?,
        var state: String?,
        var filePath: String?,
        var encrypted: Boolean?,
        var lastUpdate: Long?,
        var docSection: String? = null,
        var mimeType: String? = null
) : ApplicationBean, Parcelable {

    /**
     * The no-argument constructor leaves every field null, including docSection and mimeType,
     * whose defaults are already null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number or flag is preceded by 1 when present, 0 when null
        parcel.writeString(type)
        parcel.writeString(token)
        parcel.writeString(barcode)
        parcel.writeString(description)
        // Markers are read back with readInt() != 0, so any nonzero prefix means present. Adding
        // or reordering a field here needs the same change in createFromParcel, or every later
        // field is read from the wrong position.
        if (size != null) {
            parcel.writeInt(1)
            parcel.writeLong(size!!)
        } else {
            parcel.writeInt(0)
        }
        if (pages != null) {
            parcel.writeInt(1)
            parcel.writeInt(pages!!)
        } else {
            parcel.writeInt(0)
        }
        if (date != null) {
            parcel.writeInt(1)
            parcel.writeLong(date!!)
        } else {
            parcel.writeInt(0)
        }
        if (receiptDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(receiptDate!!)
        } else {
            parcel.writeInt(0)
        }
        if (orderDate != null) {
            parcel.writeInt(1)
            parcel.writeLong(orderDate!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(state)
        parcel.writeString(filePath)
        if (encrypted != null) {
            parcel.writeInt(1)
            // After its marker, the Boolean is sent as an int, 1 for true and 0 for false;
            // createFromParcel rebuilds it by comparing against 0.
            parcel.writeInt(if (encrypted!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (lastUpdate != null) {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdate!!)
        } else {
            parcel.writeInt(0)
        }
        // The strings have no markers because Parcel.writeString and readString carry null
        // themselves.
        parcel.writeString(docSection)
        parcel.writeString(mimeType)
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Privacy and attachment documents are named from type, barcode and extension. Every other
     * type uses type, date.toString() (so a null date becomes the text null), token and extension,
     * in the resource pattern for that case.
     */
    fun getFileName(): String {
        return if (type == DocumentItemRealmBean.TYPE_PRIVACY || type == DocumentItemRealmBean.TYPE_ATTACHMENT)
            ProductAppApplication.instance.getString(R.string.placeholder_document_privacy_filename, type, barcode,
                    if (mimeType != null) {
                        // For example, application/pdf splits into two parts and yields pdf, while
                        // a/b/c or a value with no slash falls back to png.
                        val splitString = mimeType!!.split("/")
                        if (splitString.size == 2) {
                            splitString[1]
                        } else {
                            "png"
                        }
                    } else
                        "png")
        else
            ProductAppApplication.instance.getString(R.string.placeholder_document_filename, type, date.toString(), token,
                    if (mimeType != null) {
                        val splitString = mimeType!!.split("/")
                        if (splitString.size == 2) {
                            splitString[1]
                        } else {
                            "png"
                        }
                    } else
                        "png")
    }

    /**
     * Always uses the barcode pattern whatever the type, with the same extension rule as
     * getFileName.
     */
    fun getFileNameBarcode(): String {
        return ProductAppApplication.instance.getString(R.string.placeholder_document_barcode_filename, type, barcode,
                if (mimeType != null) {
                    val splitString = mimeType!!.split("/")
                    if (splitString.size == 2) {
                        splitString[1]
                    } else {
                        "png"
                    }
                } else
                    "png")
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentItemApplicationBean> {
            override fun createFromParcel(parcel: Parcel): DocumentItemApplicationBean {
                // Arguments are read by position in the exact order writeToParcel wrote them. In
                // each conditional, readInt consumes the presence marker before the value is read,
                // and a zero marker skips the read entirely.
                return DocumentItemApplicationBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString(),
                        parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<DocumentItemApplicationBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
