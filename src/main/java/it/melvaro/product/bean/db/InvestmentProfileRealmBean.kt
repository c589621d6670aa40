/*
 * Stores one investment profile of a switch choice as a Realm row that owns its funds. type holds
 * a TYPE string and interfaceType an InterfaceType string, while min, max and increase are plain
 * strings. deleteCascade removes the funds before the profile.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * An investment profile offered by a switch choice.
 */
open class InvestmentProfileRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var id: String? = null
    var lifecycleCode: String? = null
    var type: String? = null
    var calculationType: String? = null
    var interfaceType: String? = null
    var selectable: Boolean? = null
    var editable: Boolean? = null
    var name: String? = null
    var description: String? = null
    var increase: String? = null
    var min: String? = null
    var max: String? = null
    var maxDivisionSelectable: Int? = null
    var divisionList: RealmList<DivisionList>? = null

    /**
     * Non-null, so every new profile starts unselected.
     */
    var selected: Boolean = false

    companion object {
        /**
         * Values of type.
         */
        enum class TYPE(val type: String) {
            /**
             * Each string equals the value's name, so the stored type compares directly with it.
             */
            FULL("FULL"),
            INVESTMENT("INVESTMENT"),
            LIFECYCLE("LIFECYCLE"),
            MIX("MIX"),
            POSITION("POSITION")
        }

        /**
         * Values of interfaceType: how the profile's funds are chosen.
         */
        enum class InterfaceType(val type: String) {
            /**
             * The same holds for interfaceType: each string equals the name of its value.
             */
            INPUT("INPUT"),
            RADIO("RADIO")
        }
    }

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        divisionList?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
