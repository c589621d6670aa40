/*
 * Realm-persisted record for one document. It holds the document's dates, size, state, section,
 * type code, barcode, local file path, encryption flag, page count and MIME type. The companion
 * strings hold field names and short type codes. The enums supply the strings that docSection and
 * mimeType store. deleteCascade only calls the interface's default implementation and adds no
 * cascading of its own.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

open class DocumentItemRealmBean: DeleteCascadeRealmModel {

    companion object {
        val TOKEN = "token"
        /**
         * DATE holds "orderDate", so it names the orderDate field and not the separate date
         * property.
         */
        val DATE = "orderDate"
        val DOCSECTION = "docSection"
        val BARCODE = "barcode"

        val TYPE_PRIVACY = "PRIVACY"
        val TYPE_SWITCH = "SW"
        val TYPE_CND = "CD"
        val TYPE_PRM = "PRM"
        val TYPE_OMISSIONS = "OM"
        val TYPE_VCONTRIBUTION = "CU"
        val TYPE_BENEFICIARIES = "VB"
        val TYPE_ATTACHMENT = "AT"


    }

    /**
     * docSection is a plain String, so these values are stored through their type string, and
     * nothing stops another string being saved.
     */
    enum class DOCSECTION(val type: String) {
        INFO("info"),
        ME("me"),
        MODULES("modules"),
        PROCEDURES("procedures"),
        OMISSIONS("omissions"),
        DELIBERATIONS("deliberations"),
        REPORTS("reports")
    }

    enum class MIMETYPE(val type: String) {
        PDF("application/pdf"),
        IMAGE_PNG("image/png"),
        IMAGE_TIFF("image/tiff"),
        HTML("text/html")
    }

    /**
     * A fresh random UUID is generated for every new instance, so each new document gets its own
     * primary key.
     */
    @PrimaryKey
    var uuid = UUID.randomUUID().toString()
    var token: String? = null
    var orderDate: Long? = null
    var receiptDate: Long? = null
    var lastUpdate: Long? = null
    var date: Long? = null
    var description: String? = null
    var docSection: String? = null
    var size: Long? = null
    var state: String? = null
    var type: String? = null
    var barcode: String? = null
    var filePath: String? = null
    /**
     * Unlike the nullable fields, encrypted is never null and starts as false.
     */
    var encrypted = false
    var pages: Int? = null
    var mimeType: String? = null

    override fun deleteCascade() {
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
