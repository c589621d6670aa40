/*
 * Maps a configuration response to a Realm object, inserts it into a named Realm file under
 * Robolectric, and queries it back. It checks the top-level fields, the single alert with its two
 * attachments, and the params row.
 */
package it.melvaro.product.bean.mapper

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.MapRealmBean
import it.melvaro.product.bean.network.responses.Alert
import it.melvaro.product.bean.network.responses.Attachment
import it.melvaro.product.bean.network.responses.ConfigurationResponse
import it.melvaro.product.extensions.toRealmObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mapstruct.factory.Mappers
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The configuration answer goes through the app's own path (Mappers.getMapper + toRealmObject) and
 * is stored with its alerts, their attachments and the params as key/value rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmMapperImplTest {

    @Test
    fun configurationResponseIsStoredWithNestedAlertsAttachmentsAndParams() {
        val response = ConfigurationResponse(
            storeUrl = "store", refreshInterval = 30,
            alertList = listOf(Alert(id = "a1", title = "hello", attachmentList = listOf(Attachment(url = "u1"), Attachment(url = "u2")))),
            params = mapOf("k" to "v")
        )
        // The mapping runs before Realm.init, so it only builds unmanaged objects; nothing touches
        // a Realm until insert.
        val model = Mappers.getMapper(RealmMapper::class.java).toRealmObject(response)

        Realm.init(RuntimeEnvironment.getApplication())
        // A named file keeps this test's data apart from the default Realm; findFirst and count
        // below expect the file to hold only this insert.
        val realm = Realm.getInstance(RealmConfiguration.Builder().name("realm-mapper-test.realm").build())
        // insert writes the whole object graph in one transaction; the nested alert, attachments
        // and params become rows of their own classes, which the queries below read directly.
        realm.executeTransaction { it.insert(model) }

        val stored = realm.where(ConfigurationRealmBean::class.java).findFirst()!!
        assertEquals("store", stored.storeUrl)
        assertEquals(30, stored.refreshInterval)
        assertEquals("hello", realm.where(AlertRealmBean::class.java).equalTo("id", "a1").findFirst()?.title)
        assertEquals(listOf("u1", "u2"), stored.alertList!!.single().attachmentList!!.map { it.url })
        // Two attachments in the response must give exactly two stored rows: one per list entry,
        // with none duplicated or dropped.
        assertEquals(2L, realm.where(AttachmentRealmBean::class.java).count())
        assertEquals("v", realm.where(MapRealmBean::class.java).findFirst()?.value)
        realm.close()
    }
}
