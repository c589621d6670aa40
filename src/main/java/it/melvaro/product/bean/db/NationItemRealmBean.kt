/*
 * A stored nation code and name pair under a random UUID key, listed by NationsRealmBean and
 * removed through its deleteCascade.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One nation.
 */
open class NationItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var nationCode: String? = null
    var nation: String? = null
}
