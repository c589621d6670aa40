/*
 * Stores the member, company and TFR contribution percentages and their maxima as nullable floats
 * in one Realm row; a null means the value was not set, not zero.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Contribution percentages of member, company and TFR, with their maxima.
 */
open class ContributionPercentage : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var memberPercentage: Float? = null
    var companyPercentage: Float? = null
    var tfrPercentage: Float? = null
    var maxMemberPercentage: Float? = null
    var maxCompanyPercentage: Float? = null
    var maxTfrPercentage: Float? = null
}
