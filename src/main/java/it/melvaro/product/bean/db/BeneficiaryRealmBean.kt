/*
 * Stores the beneficiaries as one Realm row that owns two lists, natural persons and legal
 * persons, plus a barcode and the last update time. deleteCascade deletes every person in both
 * lists before the row itself.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored beneficiaries, natural and legal persons.
 */
open class BeneficiaryRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var naturalPersons: RealmList<NaturalPerson>? = null
    var legalPersons: RealmList<LegalPerson>? = null
    var barcode: String? = null
    var lastUpdate: Long? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        naturalPersons?.deleteCascadeAll()
        legalPersons?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
