/*
 * Stores one code and description pair under a random UUID primary key. The mapper copies only
 * code and description into an EnumItemAB.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Realm model for one item of an EnumRM: the code sent to the server and its description. It owns
 * no child objects, so the inherited deleteCascade is used as is.
 */
open class EnumItemRM : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var code: String? = null
    var description: String? = null
}
