/*
 * Stores one switch choice as a Realm row that owns its investment profiles. deleteCascade takes
 * the profile list with it before deleting the choice.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * A switch choice and its investment profiles.
 */
open class Choice : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var id: String? = null
    var title: String? = null
    var name: String? = null
    var description: String? = null
    var editable: Boolean? = null
    var isLifecycle: Boolean? = null
    /**
     * maxDivision is kept here per choice, while each profile also carries its own
     * maxDivisionSelectable.
     */
    var maxDivision: Int? = null
    var investmentProfileList: RealmList<InvestmentProfileRealmBean>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        investmentProfileList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
