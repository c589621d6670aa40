/*
 * Stored subscription data of the user: codes and states as text, two Long dates, nullable Boolean
 * flags and an owned list of ancillary coverages removed by deleteCascade before this record.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * Subscription data of the user, with the terms flags.
 */
open class SubscriptionInfo : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var subscriptionNumber: String? = null
    var subscriptionType: String? = null
    var joinType: String? = null
    var employmentType: String? = null
    var subscriptionState: String? = null
    var contributionState: String? = null
    var subscriptionDate: Long? = null
    var firstSubscriptionDate: Long? = null
    var lastSubscription: String? = null
    /**
     * Nullable flags, so null is a third state beside true and false and needs its own handling.
     */
    var tosAccepted: Boolean? = null
    var tosRequired: Boolean? = null
    var isDead: Boolean? = null
    /**
     * When null, only the subscription record itself is deleted.
     */
    var ancillaryCoverages: RealmList<AncillaryCoverageItem>? = null
    var incorporatedFund: String? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        ancillaryCoverages?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
