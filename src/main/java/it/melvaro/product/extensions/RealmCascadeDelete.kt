/*
 * Deletes stored user data through cascading deletes: each query in deleteUserInfo and the list
 * walk in deleteCascade hand every object to its own deleteCascade, which is expected to remove
 * that object and its children. The list aliases lead to RealmList.deleteCascade, and
 * deleteAllUserData leads to deleteUserInfo. Realm allows deletes only inside a write transaction,
 * so callers must open one before calling any of these.
 */
package it.melvaro.product.extensions

import io.realm.Realm
import io.realm.RealmList
import it.melvaro.product.bean.db.AdvanceRealmBean
import it.melvaro.product.bean.db.BeneficiaryRealmBean
import it.melvaro.product.bean.db.ContributionRealmBean
import it.melvaro.product.bean.db.DivisionsRealmBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.db.HistoricalRealmBean
import it.melvaro.product.bean.db.NotDeductedRealmBean
import it.melvaro.product.bean.db.NotInvestedRealmBean
import it.melvaro.product.bean.db.NotificationsRealmBean
import it.melvaro.product.bean.db.OmissionRealmBean
import it.melvaro.product.bean.db.OperationItemRealmBean
import it.melvaro.product.bean.db.OperationsRealmBean
import it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean
import it.melvaro.product.bean.db.ProductivityBonusRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.RBPrivacy
import it.melvaro.product.bean.db.RBVoluntaryContribution
import it.melvaro.product.bean.db.SummaryRealmBean
import it.melvaro.product.bean.db.SwitchRealmBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel

/**
 * Empties the list by cascading its elements from last to first; with three elements, indexes 2, 1
 * and 0 are deleted in turn.
 */
fun RealmList<out DeleteCascadeRealmModel>.deleteCascade(){
    val iterator = iterator()
    // Deleting an element removes it from the list, so the last one is taken until none remain
    loop@ while (size > 0){
        // The loop ends only when the element's deleteCascade shrinks the list, so that method
        // must remove the element from Realm.
        val last = get(size -1)
        last?.deleteCascade()
    }
}

/**
 * Queries each listed model class in turn and cascades every result; classes not named here stay
 * in the database.
 */
fun Realm.deleteUserInfo(){
    where(AdvanceRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(BeneficiaryRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(ContributionRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(DivisionsRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(DocumentItemRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(NotificationsRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(NotInvestedRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(OmissionRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(OperationsRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(OperationItemRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(PensionBackedLoanItemRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(PositionRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(ProfileRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(SummaryRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where (HistoricalRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(ProcedureItemRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(SwitchRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(NotDeductedRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(ProductivityBonusRealmBean::class.java).findAll().forEach { it.deleteCascade() }
    where(RBPrivacy::class.java).findAll().forEach { it.deleteCascade() }
    where(RBVoluntaryContribution::class.java).findAll().forEach { it.deleteCascade() }

}

/**
 * Does the same as deleteCascade under a second name.
 */
fun RealmList<out DeleteCascadeRealmModel>.deleteCascadeAll() = deleteCascade()

/**
 * This function and the extension above both compile to a static method taking one RealmList, so
 * the JVM name is changed to avoid a clash, and Java callers use deleteCascadeAllOf.
 */
@JvmName("deleteCascadeAllOf")
fun deleteCascadeAll(list: RealmList<out DeleteCascadeRealmModel>) = list.deleteCascade()

/**
 * deleteUserInfo on the given realm; the caller holds the write transaction.
 */
fun deleteAllUserData(realm: Realm) = realm.deleteUserInfo()
