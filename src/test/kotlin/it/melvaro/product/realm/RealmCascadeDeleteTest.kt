/*
 * Fills a Realm with a history holding two items, a profile with an address child and a
 * subscription child, and a configuration row, then runs deleteUserInfo inside a transaction and
 * counts what is left. Every user class and every child class must drop to zero, while the
 * configuration keeps its storeUrl. A change to deleteUserInfo that leaves children behind or
 * touches the configuration fails here.
 */
package it.melvaro.product.realm

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.HistoricalItem
import it.melvaro.product.bean.db.HistoricalRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.SubscriptionInfo
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.extensions.deleteUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Logout of user data: deleteUserInfo removes the user's stored objects together with the objects
 * they own, and leaves the app configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmCascadeDeleteTest {

    @Test
    fun deleteUserInfoRemovesUserObjectsWithTheirChildrenAndKeepsTheConfiguration() {
        // Realm has to be initialised with a context before any instance is opened.
        Realm.init(RuntimeEnvironment.getApplication())
        // Its own file name keeps this data apart from the Realm opened by the default
        // configuration.
        val realm = Realm.getInstance(RealmConfiguration.Builder().name("cascade-test.realm").build())
        realm.executeTransaction {
            it.insert(HistoricalRealmBean().apply { list = RealmList(HistoricalItem(), HistoricalItem()) })
            it.insert(ProfileRealmBean().apply {
                addressInfo = AddressInfoBean()
                subscriptionInfo = SubscriptionInfo().apply { tosAccepted = true }
            })
            it.insert(ConfigurationRealmBean().apply { storeUrl = "store" })
        }
        // Shows that the two children were stored as objects of their own, so the later zero
        // proves they were deleted and not just never written.
        assertEquals(2, realm.where(HistoricalItem::class.java).count())

        // deleteUserInfo writes to the Realm, so it runs inside a transaction.
        realm.executeTransaction { it.deleteUserInfo() }

        assertEquals(0, realm.where(HistoricalRealmBean::class.java).count())
        assertEquals(0, realm.where(HistoricalItem::class.java).count())
        assertEquals(0, realm.where(ProfileRealmBean::class.java).count())
        assertEquals(0, realm.where(AddressInfoBean::class.java).count())
        assertEquals(0, realm.where(SubscriptionInfo::class.java).count())
        // findFirst gives null if the configuration row was removed, and then the comparison
        // fails.
        assertEquals("store", realm.where(ConfigurationRealmBean::class.java).findFirst()?.storeUrl)
        realm.close()
    }
}
