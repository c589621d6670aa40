/*
 * Realm record of one day's opening times, split into morning, lunch break, afternoon and evening
 * strings, with day as an Int and a random UUID key.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

open class Hour: DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid = UUID.randomUUID().toString()
    var day: Int? = null
    var morning: String? = null
    var lunchBreak: String? = null
    var afternoon: String? = null
    var evening: String? = null

    override fun deleteCascade() {
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
