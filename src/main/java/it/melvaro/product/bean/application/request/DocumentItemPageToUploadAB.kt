/*
 * Holds one page of a document upload: the source file, an optional cropped copy with its crop
 * rectangle, how the page is shown, and its names. The object moves across Android Parcels through
 * writeToParcel and CREATOR.createFromParcel, which must keep the same field order: two serialized
 * files, a presence flag with an optional Rect, the view type name, then three names. The
 * no-argument constructor builds an ADD entry with no files.
 */
package it.melvaro.product.bean.application.request

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.io.File
import java.util.UUID

data class DocumentItemPageToUploadAB(
    var file: File?,
    var croppedfile: File?,
    var croppedRect: Rect?,
    var viewType: Companion.VIEWTYPE = Companion.VIEWTYPE.IMAGE,
    val fileName: String = UUID.randomUUID().toString(),
    var realFileName: String? = null,
    val croppedFileName: String = "cropped" + fileName,

    ): ApplicationBean, Parcelable {

    /**
     * Gives an ADD-type entry with null files and rectangle, but still a fresh random fileName.
     */
    constructor(): this(null, null, null, Companion.VIEWTYPE.ADD)

    companion object {
        enum class VIEWTYPE {
            ADD,
            IMAGE,
            PDF
        }

        // Each constant carries a two-character code in type, and DocumentItemToUploadAB keeps
        // that code as its docType.
        enum class DOC_UPLOAD_TYPE(val type: String) {
            DOCUMENTO_IDENTITA("DI"),
            DICHIARAZIONE_RESIDENZA("DR"),
            LIBERATORIA_FINANZIARIA("LF"),
            DICHIARAZIONE_DATORE_LAVORO("DL"),
            DICHIARAZIONE_VERSAMENTO_ALTRO_CONTO("DV"),
            DOCUMENTAZIONE_AGGIUNTIVA("DA"),
            CERTIFICAZIONE_SPESE_MEDICHE("SP"),
            DOCUMENTO_GIUSTIFICATIVO("DG"),
            PREVENTIVO("PR"),
            QUESTIONARIO_ANAMNESTICO("QA"),
            MODULO_1SAN("1S"),
            MODULO_2SAN("2S"),
            MODULO_3SAN("3S"),
            MODULO_4CAS("4C"),
            MODULO_5PRE("5P"),
            MODULO_6DEL("6D"),
            MODULO_7PAR("7P"),
            FATTURA("FT"),
            ROGITO("RG"),
            F24("F5"),
            DOCUMENTO_FIRMATO("DF"),
            DICHIARAZIONE_BANCARIA("DB"),
            INTEGRAZIONE_EROGAZIONI("DH"),
            SCHEDA_COSTI("SK"),
            MANDATO_PROMOTORE("MP")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentItemPageToUploadAB> = object : Parcelable.Creator<DocumentItemPageToUploadAB> {
            override fun createFromParcel(parcel: Parcel): DocumentItemPageToUploadAB {
                // Reads in exactly the order writeToParcel writes. The !! reads throw if the
                // parcel holds null for the view type, fileName or croppedFileName, and valueOf
                // throws on an unknown name.
                return DocumentItemPageToUploadAB(parcel.readSerializable() as File?, parcel.readSerializable() as File?,
                    if (parcel.readInt() != 0) Rect.CREATOR.createFromParcel(parcel) else null,
                    VIEWTYPE.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DocumentItemPageToUploadAB?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
      return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.file)
        parcel.writeSerializable(this.croppedfile)
        // The 1/0 flag tells the reader whether Rect data follows, since a Rect cannot be written
        // as null.
        if (croppedRect != null) {
            parcel.writeInt(1)
            this.croppedRect!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Stored by name so createFromParcel can rebuild it with VIEWTYPE.valueOf.
        parcel.writeString(this.viewType.name)
        parcel.writeString(this.fileName)
        parcel.writeString(this.realFileName)
        parcel.writeString(this.croppedFileName)
    }


}
