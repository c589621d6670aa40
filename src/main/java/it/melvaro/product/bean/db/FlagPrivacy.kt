/*
 * Realm object for one privacy flag: its text, whether it is required, its value and an Int token,
 * with no primary key.
 */
package it.melvaro.product.bean.db

import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel

open class FlagPrivacy: DeleteCascadeRealmModel {
    var required: Boolean? = null
    var text: String? = null
    var token: Int? = null
    var value: Boolean? = null

    override fun deleteCascade() {
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
