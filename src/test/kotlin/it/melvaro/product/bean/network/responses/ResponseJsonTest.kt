/*
 * Parses server JSON with Italian keys into the response beans, checking which Kotlin field each
 * key fills, and serializes one request back. The Gson is built here with only the naming policy.
 * @SerializedName keys take precedence over that policy, so only unannotated fields show its
 * effect.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.requests.AddressRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/**
 * Network beans read and written with the app's Gson setup (RequestModule.provideGson): keys come
 * from @SerializedName, other fields are named lower case with underscores.
 */
class ResponseJsonTest {

    /**
     * No type adapters are registered, so BigDecimal and Long values come from Gson's built-in
     * reading of JSON numbers and strings.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @Test
    fun summaryReadsOperationsAndLoansByTheirServerKeys() {
        val json = """
            {"operazioni":[{"idOperazione":"OP1","tipoOperazione":"CONTR","impLordo":100.10,
                            "dataValuta":1600000000000,
                            "listaMovimenti":[{"idMovimento":7,"numeroQuote":"1.250"}]}],
             "cessioniQuinto":[{"dataNotifica":1500000000000,"denSocietaFinanziaria":"Bank"}],
             "dataUltimoAggiornamento":42}
        """
        val summary = gson.fromJson(json, SummaryResponse::class.java)

        val operation = summary.operations!!.single()
        assertEquals("OP1", operation.token)
        assertEquals("CONTR", operation.type)
        // Gson reads the number's text into the BigDecimal, so 100.10 keeps its trailing zero and
        // scale 2, which BigDecimal.equals requires.
        assertEquals(BigDecimal("100.10"), operation.amount)
        // 1600000000000 is far above the Int maximum of 2147483647, so valueDate must be a Long.
        assertEquals(1600000000000L, operation.valueDate)
        // numeroQuote is a JSON string here, read into a BigDecimal of 1.250 with scale 3.
        assertEquals(BigDecimal("1.250"), operation.movements!!.single().equity)
        // A key absent from the JSON leaves its field null.
        assertNull(operation.netAmount)

        val loan = summary.pensionBackedLoans!!.single()
        assertEquals(1500000000000L, loan.date)
        assertEquals("Bank", loan.holdingCompanyDesc)
        assertEquals(42L, summary.lastUpdate)
    }

    @Test
    fun profileReadsPersonalAndJobInfo() {
        val json = """
            {"datiPersonali":{"denCognome":"Rossi","denNome":"Anna","codTipoSesso":"F","codAzienda":"FISCA",
                              "dataNascita":0,"codQualifica":"IMP"},
             "datiLavoro":{"tipoLavoratore":{"code":"DIP","desc":"Dipendente"},
                           "datiSedeLavoro":{"codProvincia":"RM","denNazione":"Italia"}}}
        """
        val profile = gson.fromJson(json, ProfileResponse::class.java)

        val personal = profile.personalInfo!!
        assertEquals("Rossi", personal.surname)
        assertEquals("Anna", personal.name)
        assertEquals("F", personal.sex)
        assertEquals("FISCA", personal.codCompany)
        // A birth date of 0 must arrive as 0 and not as null.
        assertEquals(0L, personal.birthDate)
        assertEquals("IMP", personal.qualification)

        val job = profile.jobInfo!!
        assertEquals("DIP", job.worker!!.code)
        assertEquals("Dipendente", job.worker!!.description)
        // datiLavoro has no key for sector, so it stays null.
        assertNull(job.sector)
        assertEquals("RM", job.addressInfoBean!!.provinceCode)
        assertEquals("Italia", job.addressInfoBean!!.country)
    }

    @Test
    fun serviceDescriptorsKeepTheInheritedEnabledFlag() {
        // Gson also fills fields declared in a superclass, and the enabled checks below depend on
        // that.
        val json = """{"operations":{"enabled":true,"hasSubType":false},"procedures":{"enabled":false}}"""
        val map = gson.fromJson(json, ServiceDescriptorsMap::class.java)

        assertTrue(map.operations!!.enabled!!)
        assertFalse(map.operations!!.hasSubType!!)
        assertFalse(map.procedures!!.enabled!!)
        // beneficiary has no key in the JSON and stays null.
        assertNull(map.beneficiary)
    }

    @Test
    fun fieldsWithoutSerializedNameUseLowerCaseWithUnderscores() {
        // The second argument is null, and Gson leaves null fields out of the output unless
        // serializeNulls is set.
        val body = gson.toJson(AddressRequest(AddressInfoBean(address = "Via Roma 1"), null))

        // address_info is the policy applied to an unannotated camel-case field name, while
        // denIndirizzo is the annotated key for address.
        assertEquals("""{"address_info":{"denIndirizzo":"Via Roma 1"}}""", body)
    }
}
