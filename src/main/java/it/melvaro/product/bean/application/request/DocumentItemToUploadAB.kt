/*
 * Describes one document to upload: its title, its page list, MIME type, type code, a PageRange
 * limit and whether it is required. It parcels itself with a presence flag and length prefix for
 * the page list, delegating each page to DocumentItemPageToUploadAB's own parcel code. getMaxFiles
 * picks the page limit from the PageRange depending on the MIME type.
 */
package it.melvaro.product.bean.application.request

import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.state.PageRange

data class DocumentItemToUploadAB(
    var name: String?,
    var files: List<DocumentItemPageToUploadAB>? = mutableListOf(DocumentItemPageToUploadAB()),
    var mimeType: DocumentItemRealmBean.MIMETYPE = DocumentItemRealmBean.MIMETYPE.IMAGE_PNG,
    var docType: String = DocumentItemPageToUploadAB.Companion.DOC_UPLOAD_TYPE.DOCUMENTO_IDENTITA.type,
    var docUploadSpec: PageRange = PageRange(5, 1),
    var required: Boolean =  true
): ParcelableApplicationBean {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentItemToUploadAB> = object : Parcelable.Creator<DocumentItemToUploadAB> {
            override fun createFromParcel(parcel: Parcel): DocumentItemToUploadAB {
                val title: String? = parcel.readString()
                var lfiles: MutableList<DocumentItemPageToUploadAB>? = null
                // A 0 flag restores a null list, which differs from an empty list (flag 1, size
                // 0).
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    lfiles = ArrayList(size)
                    repeat(size) {
                    // Pages are read back to back with no separators, so each must consume exactly
                    // what its writeToParcel wrote.
                    val file = DocumentItemPageToUploadAB.CREATOR.createFromParcel(parcel)
                        lfiles!!.add(file)
                    }
                }
                val mimeType = DocumentItemRealmBean.MIMETYPE.valueOf(parcel.readString()!!)
                val docType = parcel.readString()!!
                // Read with no presence flag because docUploadSpec is non-null and always written.
                val docUploadSpec = PageRange.CREATOR.createFromParcel(parcel)
                val required = parcel.readInt()!=0

                return DocumentItemToUploadAB(title, lfiles, mimeType, docType, docUploadSpec, required)
            }

            override fun newArray(size: Int): Array<DocumentItemToUploadAB?> = arrayOfNulls(size)
        }
    }

    /**
     * Passes null files, so this constructor skips the default placeholder list.
     */
    constructor(): this(null, null)

    /**
     * For IMAGE_PNG the limit is docUploadSpec.typeId; every other MIME type uses pageIndex.
     */
    fun getMaxFiles(): Int {
        if (this.mimeType == DocumentItemRealmBean.MIMETYPE.IMAGE_PNG) {
            return docUploadSpec.typeId
        }

        return docUploadSpec.pageIndex
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (files!=null) {
            parcel.writeInt(1)
            // The count goes first so createFromParcel knows how many pages to read.
            parcel.writeInt(files!!.size)
            files?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.mimeType.name)
        parcel.writeString(this.docType)
        this.docUploadSpec.writeToParcel(parcel, 0)
        // Stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (required) 1 else 0)

    }
}
