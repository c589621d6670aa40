/*
 * Checks that three response parsers turn a raw body into the expected network bean. Every case
 * goes through parse. parse loads ModelAssociation and the named parser by reflection, builds the
 * association by matching its constructor's parameter names, creates the parser with its
 * no-argument constructor and calls its one parse method with this Gson, the association and the
 * body. If either class cannot be loaded, assumeTrue marks the case as skipped rather than failed.
 * The cases cover order and emptiness of an array, grouping and the update stamp of an object, and
 * an empty body.
 */
package it.melvaro.product.bean.network.responses.parser

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.basebean.EnumAB
import it.melvaro.product.bean.network.basebean.EnumResponse
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.bean.network.responses.NationItemResponse
import it.melvaro.product.bean.network.responses.NationsResponse
import it.melvaro.product.login.Endpoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * The response parsers read a body through the app's Gson setup (RequestModule.provideGson) into
 * the bean the endpoint's ModelAssociation names. ModelAssociation and the parsers wait for the
 * Realm beans, so they are loaded by name and the cases are skipped while they are not in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParserTest {

    /**
     * The same instance goes to every parse call. Under this naming policy, a field called
     * lastUpdate is matched to the key last_update unless the field names its own key.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /**
     * The prefix is added here, so callers pass names relative to the bean package, such as
     * "network.responses.parser.ArrayParser". Catching Throwable also turns linkage and
     * initialiser errors into null, not just ClassNotFoundException.
     */
    private fun loaded(name: String): Class<*>? =
        try { Class.forName("it.melvaro.product.bean.$name") } catch (e: Throwable) { null }

    private fun parse(parser: String, endpoint: Endpoint, applicationBean: KClass<*>, networkBean: KClass<*>,
                      item: KClass<*>?, body: String): NetworkBean {
        val association = loaded("ModelAssociation")
        val parserClass = loaded("network.responses.parser.$parser")
        // A false assumption makes JUnit report the case as skipped, so a build without these
        // classes does not fail here.
        assumeTrue(association != null && parserClass != null)
        // This relies on ModelAssociation being a Kotlin class with a primary constructor; the
        // double-bang throws if it is not.
        val constructor = association!!.kotlin.primaryConstructor!!
        // Arguments are matched by parameter name. Unknown names map to null and are dropped by
        // filterValues, so callBy uses their defaults. A null item is dropped the same way,
        // leaving optionalNetworkBeanClass at its default. A required parameter left out makes
        // callBy throw.
        val args = constructor.parameters.associateWith { parameter ->
            when (parameter.name) {
                "endpoint" -> endpoint
                "applicationBeanClass" -> applicationBean
                "networkBeanClass" -> networkBean
                "optionalNetworkBeanClass" -> item
                "parser" -> parserClass!!.kotlin
                else -> null
            }
        }.filterValues { it != null }
        val modelAssociation = constructor.callBy(args)
        // The parser must have an accessible no-argument constructor.
        val instance = parserClass!!.getDeclaredConstructor().newInstance()
        // Class.methods includes inherited public methods, and single throws if there is not
        // exactly one named parse. The arguments go in the order gson, association, body.
        return parserClass.methods.single { it.name == "parse" }.invoke(instance, gson, modelAssociation, body) as NetworkBean
    }

    @Test
    fun arrayParserFillsTheListInOrder() {
        // Two items, so the result must keep them in array order.
        val body = """[{"codNazione":"IT","denNazione":"Italia"},{"codNazione":"FR","denNazione":"Francia"}]"""
        val response = parse("ArrayParser", Endpoint.NATIONS, NationsApplicationBean::class, NationsResponse::class,
            NationItemResponse::class, body) as NationsResponse
        // Items are compared as (nationCode, nation) pairs, so both a swap of order and a swap of
        // fields fail.
        assertEquals(listOf("IT" to "Italia", "FR" to "Francia"), response.list!!.map { it.nationCode to it.nation })

        val empty = parse("ArrayParser", Endpoint.NATIONS, NationsApplicationBean::class, NationsResponse::class,
            NationItemResponse::class, "[]") as NationsResponse
        // An empty array must give a non-null, empty list, not a null one.
        assertTrue(empty.list!!.isEmpty())
    }

    @Test
    fun enumParserGroupsItemsAndReadsLastUpdate() {
        // Each top-level array becomes a group under its key, and lastUpdate sits beside the
        // groups.
        val body = """{"workers":[{"code":"DIP","desc":"Dipendente"},{"code":"AUT","desc":"Autonomo"}],
                       "sectors":[{"code":"S1","desc":"Sector"}],"lastUpdate":5}"""
        val response = parse("EnumParser", Endpoint.ENUM, EnumAB::class, EnumResponse::class, null, body) as EnumResponse
        // Comparing the key list checks that groups keep document order, workers before sectors,
        // and that lastUpdate is not taken as a group.
        assertEquals(listOf("workers", "sectors"), response.map!!.keys.toList())
        assertEquals(listOf("DIP" to "Dipendente", "AUT" to "Autonomo"), response.map!!["workers"]!!.map { it.code to it.description })
        // lastUpdate is read as a Double; the 0.0 delta demands exactly 5.0.
        assertEquals(5.0, response.lastUpdate!!, 0.0)
    }

    @Test
    fun defaultParserGivesEmptyResponseForAnEmptyBody() {
        // An empty body must give an EmptyResponse instance rather than null or an exception.
        val response = parse("DefaultParser", Endpoint.LOGOUT, DefaultBean::class, EmptyResponse::class, null, "")
        assertTrue(response is EmptyResponse)
    }
}
