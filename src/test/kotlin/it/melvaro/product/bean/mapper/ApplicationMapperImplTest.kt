/*
 * Builds Realm beans in memory, without opening a Realm, and maps them back through the
 * application mapper. It checks nested lists, key/value params, the nested beneficiary settings
 * and amounts stored as text that come back as BigDecimal.
 */
package it.melvaro.product.bean.mapper

import io.realm.RealmList
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.BeneficiaryConfigurationRealmBean
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.MapRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.ServiceDescriptorsMapRealmBean
import it.melvaro.product.bean.db.basebean.DivisionBean
import it.melvaro.product.extensions.toApplicationBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mapstruct.factory.Mappers
import java.math.BigDecimal

/**
 * Stored (Realm) beans read back through the app's own entry: Mappers.getMapper finds
 * ApplicationMapperImpl and toApplicationBean dispatches to its Realm part.
 */
class ApplicationMapperImplTest {

    /**
     * JUnit creates a new instance for each test, so Mappers.getMapper loads the generated
     * implementation once per test.
     */
    private val mapper = Mappers.getMapper(ApplicationMapper::class.java)

    @Test
    fun storedConfigurationComesBackWithItsNestedAlertsAttachmentsParamsAndFlags() {
        val stored = ConfigurationRealmBean().apply {
            lastAppVersion = "3.1"
            refreshInterval = 15
            alertList = RealmList(AlertRealmBean().apply {
                id = "a1"; title = "Hi"; startDate = 10L
                attachmentList = RealmList(AttachmentRealmBean().apply { url = "u"; showedInText = true })
            })
            // The second row has a key and no value, and the expected params below hold only k to
            // v, so a row without a value is left out of the map.
            params = RealmList(MapRealmBean().apply { key = "k"; value = "v" }, MapRealmBean().apply { key = "x" })
            serviceDescriptorsMap = ServiceDescriptorsMapRealmBean().apply {
                beneficiary = BeneficiaryConfigurationRealmBean().apply { enabled = true; maxOrder = 3; beneficiaryTypes = RealmList("N", "L") }
            }
        }

        // toApplicationBean returns a general type, hence the cast; a wrong mapping target fails
        // here with ClassCastException.
        val bean = mapper.toApplicationBean(stored) as ConfigurationApplicationBean

        assertEquals("3.1", bean.lastAppVersion)
        assertEquals(15, bean.refreshInterval)
        val alert = bean.alertList!!.single()
        assertEquals(listOf("a1", "Hi", 10L), listOf(alert.id, alert.title, alert.startDate))
        assertEquals("u", alert.attachmentList!!.single().url)
        assertEquals(true, alert.attachmentList!!.single().showedInText)
        assertEquals(mapOf("k" to "v"), bean.params)
        val beneficiary = bean.serviceDescriptorsMap!!.beneficiary!!
        assertEquals(true, beneficiary.enabled)
        assertEquals(3, beneficiary.maxOrder)
        // The RealmList contents come back as a plain List with the same elements in the same
        // order.
        assertEquals(listOf("N", "L"), beneficiary.beneficiaryTypes)
    }

    @Test
    fun storedAmountsComeBackAsBigDecimals() {
        val stored = PositionRealmBean().apply {
            positionAmount = "1234.56"
            // quoteValue is a String here and a BigDecimal after mapping; "7.125" must keep its
            // three decimals, because BigDecimal.equals compares scale.
            list = RealmList(DivisionBean().apply { division = "D"; quoteValue = "7.125" })
        }

        val bean = mapper.toApplicationBean(stored) as PositionApplicationBean

        assertEquals(BigDecimal("1234.56"), bean.positionAmount)
        assertEquals("D", bean.list!!.single().division)
        assertEquals(BigDecimal("7.125"), bean.list!!.single().quoteValue)
    }
}
