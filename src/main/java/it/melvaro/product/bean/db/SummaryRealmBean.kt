/*
 * Stores three scalar values under a random UUID key; with no linked objects, the inherited
 * deleteCascade is used without override.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The scalar part of the home summary; its lists are stored in their own tables.
 */
open class SummaryRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var badge: Int? = null
    var omissionContributory: Int? = null
    var lastUpdate: Long? = null
}
