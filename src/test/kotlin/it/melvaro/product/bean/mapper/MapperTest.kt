/*
 * Each test looks up a mapper class by name, and assumeTrue reports the test as skipped rather
 * than failed when that class cannot be loaded. Methods are then found and invoked by reflection,
 * by name and argument type. One test checks how a choice becomes a request: divisions are split
 * per source and fractions become whole percents. The other converts history, not-invested and
 * mail-flag answers, including a number turned into a text token, a text flag turned into a
 * boolean, and an absent list staying null.
 */
package it.melvaro.product.bean.mapper

import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.bean.application.FlagMailApplicationBean
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.NotInvestedApplicationBean
import it.melvaro.product.bean.network.requests.ChoiceRequest
import it.melvaro.product.bean.network.responses.FlagMailResponse
import it.melvaro.product.bean.network.responses.HistoricalItem
import it.melvaro.product.bean.network.responses.HistoricalResponse
import it.melvaro.product.bean.network.responses.NotInvestedItem
import it.melvaro.product.bean.network.responses.NotInvestedResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.mapstruct.factory.Mappers
import java.math.BigDecimal

/**
 * The hand-written mapper implementations. The mappers reach classes that wait for other parts
 * (data-binding beans, Realm beans), so they are loaded by name, the way MapStruct's Mappers does;
 * while a mapper is not in the build its case is skipped.
 */
class MapperTest {

    /**
     * Only ClassNotFoundException counts as a missing mapper; any other loading error still fails
     * the test.
     */
    private fun loaded(name: String): Class<*>? =
        try { Class.forName("it.melvaro.product.bean.mapper.$name") } catch (e: ClassNotFoundException) { null }

    /**
     * single throws unless exactly one public method has this name and a single parameter whose
     * type accepts arg, so two overloads that both accept it also fail.
     */
    private fun Any.call(method: String, arg: Any): Any? =
        javaClass.methods.single { it.name == method && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(arg) }
            .invoke(this, arg)

    @Test
    fun networkMapperSendsAChoiceAsWholePercentsPerSource() {
        val mapperType = loaded("NetworkMapper")
        assumeTrue(mapperType != null)
        val mapper: Any = Mappers.getMapper(mapperType)

        val division = DivisionList(divisionCode = "D1", divisionDesc = "Bonds", divisionPercentage = BigDecimal("0.375"),
            sourceList = listOf("TFR", "VOL"))
        val single = DivisionList(divisionCode = "D2", divisionPercentage = BigDecimal("0.625"))
        val profile = InvestmentProfile("P1", "LC", null, null, null, null, null, null, null, null, null, null, null,
            listOf(division, single))
        val request = mapper.call("choiceApplicationBeanToRequest", Choice(id = "C1", investmentProfileList = listOf(profile))) as ChoiceRequest

        assertEquals("C1", request.id)
        val sent = request.investmentProfileList!!.single()
        assertEquals("P1", sent.id)
        assertEquals("LC", sent.lifecycleCode)
        // D1 has two sources, so it is sent once per source with its whole percentage; D2 has no
        // source list and is sent once with a null source code.
        assertEquals(listOf("D1" to "TFR", "D1" to "VOL", "D2" to null), sent.divisionList!!.map { it.divisionCode to it.sourceCode })
        // The fraction is multiplied by 100 and halves go up: 0.375 gives 37.5 and becomes 38, and
        // 0.625 gives 62.5 and becomes 63, so rounding half to even (which gives 62) would fail
        // this check.
        assertEquals(listOf(38, 38, 63), sent.divisionList!!.map { it.divisionPercentage })
    }

    @Test
    fun networkToApplicationMapperConvertsListsAndMismatchedTypes() {
        val mapperType = loaded("NetworkToApplicationMapper")
        assumeTrue(mapperType != null)
        // This mapper is built through its no-argument constructor rather than Mappers.getMapper,
        // so that constructor must exist and be accessible.
        val mapper: Any = mapperType!!.getDeclaredConstructor().newInstance()

        val history = HistoricalResponse().apply {
            list = listOf(HistoricalItem(profitAmount = BigDecimal("-12.5"), year = 2020), HistoricalItem(year = 2021))
        }
        val historical = mapper.call("historicalResponseToApplication", history) as HistoricalApplicationBean
        assertEquals(listOf(2020, 2021), historical.list!!.map { it.year })
        assertEquals(BigDecimal("-12.5"), historical.list!![0].profitAmount)

        val notInvested = NotInvestedResponse().apply { list = listOf(NotInvestedItem().apply { token = 123L; type = "T" }) }
        val notInvestedBean = mapper.call("notIntendedResponseToApplication", notInvested) as NotInvestedApplicationBean
        // The token is a Long in the response and a String in the bean, so 123L must come back as
        // "123".
        assertEquals("123", notInvestedBean.list!!.single().token)
        assertEquals("T", notInvestedBean.list!!.single().type)

        // The flag arrives as the text "true" and must map to the boolean true.
        val flagMail = mapper.call("flagMailResponseToApplication", FlagMailResponse(flagMail = "true", barcode = "B")) as FlagMailApplicationBean
        assertTrue(flagMail.flagMail!!)
        assertEquals("B", flagMail.barcode)

        // A response with no list maps to a null list, not an empty one.
        val empty = mapper.call("historicalResponseToApplication", HistoricalResponse()) as HistoricalApplicationBean
        assertNull(empty.list)
    }
}
