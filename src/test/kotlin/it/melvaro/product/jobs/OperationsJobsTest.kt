package it.melvaro.product.jobs

import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.advance.AdvanceFragment
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.bean.application.ProceduresApplicationBean
import it.melvaro.product.beneficiaries.edit.BeneficiariesViewModel
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.BackeLoanRepository
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.OmissionRepository
import it.melvaro.product.repositories.OperationsRepository
import it.melvaro.product.repositories.ProceduresRepository
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File
import java.math.BigDecimal

/** Operations group (J30-J36): repositories and view models the screens call, against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OperationsJobsTest {

    @Before
    fun startProviders() {
        HostRunner.startProviders()
        signIn()
    }

    /** Collects every answer of a realm-then-network request until [done] holds. */
    private fun <T> answers(done: (List<Any?>) -> Boolean, call: ((Any?) -> Unit) -> Unit): List<Any?> {
        val results = mutableListOf<Any?>()
        call { results.add(it) }
        settle { done(results) }
        return results
    }

    @Test
    fun advancesInformationShowsTheMotivationsOfEachTab() {
        val vm = AdvanceFragment(app)
        vm.loadingLiveData.value = false
        vm.loadAdvance(true)
        settle { vm.applicationBeanLiveData.value is AdvanceApplicationBean }
        assertTrue(vm.applicationBeanLiveData.value is AdvanceApplicationBean)
        assertTrue(vm.getHomeMotivationItems().orEmpty().isNotEmpty())
        assertTrue(vm.getMedicalMotivationItems().orEmpty().isNotEmpty())
        assertTrue(vm.getRenovationMotivationItems().orEmpty().isNotEmpty())
    }

    @Test
    fun operationsAreListedByYearAndType() {
        val repository = OperationsRepository()
        val results = answers<Any>({ r -> r.any { (it as? OperationsApplicationBean)?.list?.isNotEmpty() == true } }) {
            repository.getOperations(false, completion = it)
        }
        val list = results.filterIsInstance<OperationsApplicationBean>().last().list!!
        assertTrue(list.any { it.token == "8001" || it.type == "CT" })
        val years = repository.getYearList()
        assertEquals(listOf(2024, 2023), years)
        val contributions = repository.getOperations(2024, listOf("CT"), false) as OperationsApplicationBean
        assertTrue(contributions.list!!.isNotEmpty() && contributions.list!!.all { it.type == "CT" })
        assertTrue(repository.getOperationsType(false).contains("CT"))
        // A type with a subtype that has no name of its own shows the name of its type.
        assertEquals(app.getString(R.string.operation_type_CT), TextHelper.operationTypeName("CT.CONTR_ORD"))
    }

    @Test
    fun proceduresAreListedAndTheirDocumentIsFetchedAsPdf() {
        val repository = ProceduresRepository()
        val results = answers<Any>({ r -> r.any { (it as? ProceduresApplicationBean)?.list?.isNotEmpty() == true } }) {
            repository.getProcedures(Endpoint.PROCEDURES, completion = it)
        }
        val procedure = results.filterIsInstance<ProceduresApplicationBean>().last().list!!.first { it.id == "P-3001" }
        val document = procedure.document!!
        assertEquals("BC5003", document.barcode)
        var file: Any? = null
        repository.getDocument(document).subscribe { file = it }
        settle { file != null }
        val pdf = file as File
        assertTrue(pdf.exists() && pdf.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    @Test
    fun contributionOmissionsAndTheirAttachmentAreRead() {
        val results = answers<Any>({ r -> r.any { (it as? OmissionApplicationBean)?.omissionList?.isNotEmpty() == true } }) {
            OmissionRepository().getOmissions(completion = it)
        }
        val omission = results.filterIsInstance<OmissionApplicationBean>().last().omissionList!!.single()
        assertNotNull(omission)
        val attachment = answers<Any>({ r -> r.isNotEmpty() }) { OmissionRepository().getOmissionsAttachemnt(completion = it) }
        assertEquals("FND-0001", (attachment.single() as AttachmentApplicationBean).barcode)
    }

    @Test
    fun pensionBackedLoansComeFromTheStoredSummary() {
        answers<Any>({ BackeLoanRepository().getBackeLoanFromDb() is PensionBackeLoanApplicationBean }) { SummayRepository().getSummary(completion = it) }
        val loans = BackeLoanRepository().getBackeLoanFromDb() as PensionBackeLoanApplicationBean
        assertEquals("Finanziaria Esempio S.p.A.", loans.list!!.single().holdingCompanyDesc)
    }

    @Test
    fun beneficiariesAreShownAndAValidEditIsSavedWhileBadPercentagesAreRejected() {
        val results = answers<Any>({ r -> r.any { (it as? BeneficiaryApplicationBean)?.naturalPersons?.isNotEmpty() == true } }) {
            BeneficiariesRepository().getBeneficiaries(completion = it)
        }
        val anna = results.filterIsInstance<BeneficiaryApplicationBean>().last().naturalPersons!!.first()
        assertEquals("Bianchi", anna.surname)

        val vm = BeneficiariesViewModel(app)
        vm.loadBeneficiaries()
        val map = vm.beneficiariesMap()!!
        assertNull(vm.validationError())
        val person = map.values.first().first()
        person.percentage = BigDecimal("0.6")
        assertEquals(BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.PERCENTAGE_ERROR, vm.validationError())

        person.percentage = BigDecimal.ONE
        (person as NaturalPerson).surname = "Bianchi-Verdi"
        var saved: BeneficiaryApplicationBean? = null
        vm.saveBeneficiaries({}, { saved = it }, {})
        settle { saved != null }
        assertNotNull(saved)
        val back = answers<Any>({ r -> r.any { (it as? BeneficiaryApplicationBean)?.naturalPersons?.firstOrNull()?.surname == "Bianchi-Verdi" } }) { BeneficiariesRepository().getBeneficiaries(completion = it) }
        val reread = back.filterIsInstance<BeneficiaryApplicationBean>().last().naturalPersons!!.first()
        assertEquals("Bianchi-Verdi", reread.surname)
    }

    @Test
    fun beneficiaryOrdersMustFollowOneAnotherWithoutGaps() {
        answers<Any>({ BeneficiariesRepository().getBeneficiariesFromDB() != null }) { BeneficiariesRepository().getBeneficiaries(completion = it) }
        val vm = BeneficiariesViewModel(app)
        vm.loadBeneficiaries()
        val map = vm.beneficiariesMap()!!
        map[BeneficiaryOrderKey(3, null)] = mutableListOf(NaturalPerson(order = 3, percentage = BigDecimal.ONE, surname = "Verdi"))
        assertEquals(BeneficiaryApplicationBean.Companion.VALIDATION_ERROR.ORDER_ERROR, vm.validationError())
        map.remove(map.lastKey())
        map[BeneficiaryOrderKey(2, null)] = mutableListOf(NaturalPerson(order = 2, percentage = BigDecimal.ONE, surname = "Verdi"))
        assertNull(vm.validationError())
    }
}
