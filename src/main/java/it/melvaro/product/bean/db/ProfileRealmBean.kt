/*
 * The stored user profile: it links personal, subscription, address, mailing address, contact,
 * job, credential and contribution objects, all owned, plus three plain flags.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The stored profile of the user.
 */
open class ProfileRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var personalInfo: PersonalInfo? = null
    var subscriptionInfo: SubscriptionInfo? = null
    var addressInfo: AddressInfoBean? = null
    /**
     * A separate AddressInfoBean from addressInfo; linking the same object to both would make
     * deleteCascade try to delete it twice.
     */
    var mailingAddressInfo: AddressInfoBean? = null
    var contactInfo: ContactInfo? = null
    var jobInfo: JobInfo? = null
    /**
     * Flags are plain values, so deleteCascade has nothing extra to remove for them.
     */
    var flagMail: Boolean? = null
    var flagNewsletter: Boolean? = null
    var flagPosition: Boolean? = null
    var credential: Credential? = null
    var contributionPercentage: ContributionPercentage? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        personalInfo?.deleteCascade()
        subscriptionInfo?.deleteCascade()
        addressInfo?.deleteCascade()
        mailingAddressInfo?.deleteCascade()
        contactInfo?.deleteCascade()
        // JobInfo cascades further into its own worker, sector and address.
        jobInfo?.deleteCascade()
        credential?.deleteCascade()
        contributionPercentage?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
