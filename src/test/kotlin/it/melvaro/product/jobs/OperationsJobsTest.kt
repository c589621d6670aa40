package it.melvaro.product.jobs

import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.advance.AdvanceFragment
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.bean.application.ProceduresApplicationBean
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import it.melvaro.product.AppDriver.attachPdf
import it.melvaro.product.AppDriver.await
import it.melvaro.product.AppDriver.drawer
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tapText
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.NumberButton
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Presses the positive button of the dialog the app shows last. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Fills the natural-person form that [screen] shows, sets its order with the order buttons and confirms it. */
    private fun naturalPerson(screen: Activity, name: String, surname: String, fiscalCode: String, born: String, place: List<String>, order: Int) {
        fun type(id: Int, text: String) = screen.findViewById<TextView>(id).run { requestFocus(); setText(text); idle() }
        type(R.id.edit_beneficiary_name, name)
        type(R.id.edit_beneficiary_surname, surname)
        type(R.id.edit_beneficiary_fiscal_code, fiscalCode)
        type(R.id.edit_beneficiary_birth_date, born)
        listOf(R.id.edit_beneficiary_birth_country, R.id.edit_beneficiary_birth_province, R.id.edit_beneficiary_birth_city).zip(place).forEach { (id, text) -> type(id, text) }
        // The order stepper is the form's first row, above the percentage one
        val orderButton = (screen.findViewById<View>(R.id.edit_beneficiary_percentage).parent as ViewGroup).getChildAt(0) as NumberButton
        val add = orderButton.findViewById<View>(R.id.add)
        repeat(order - orderButton.currentValue.toInt()) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { add.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        }
        screen.findViewById<View>(R.id.fab).performClick()
        idle()
        confirm()
    }

    @Test
    fun beneficiariesAreEditedOnTheirScreensSavedShownAndTheSignedFormIsUploaded() {
        val main = start(MainActivity::class.java)
        drawer(main, R.id.nav_beneficiaries)
        assertTrue(texts(main).contains("Bianchi Anna"))
        main.findViewById<View>(R.id.fab).performClick()
        val edit = start(FirstLevelActivity::class.java, next())
        fun add() {
            shadowOf(edit).clickMenuItem(R.id.beneficiary_edit_add)
            val natural = ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.beneficiary_add_natural)
            assertTrue(natural.isVisible)
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(natural)
            idle()
        }
        add()
        naturalPerson(edit, "Luca", "Verdi", "VRDLCU90A01H501X", "01/01/1990", listOf("Italia", "Roma", "Roma"), order = 2)
        add()
        // Sara left in Anna's order: order 1 totals 200%, and Save refuses the list
        naturalPerson(edit, "Sara", "Neri", "NRESRA95M41F205Y", "01/08/1995", listOf("Francia", "", ""), order = 1)
        edit.findViewById<View>(R.id.fab).performClick()
        idle()
        assertTrue(texts(edit).contains(app.getString(R.string.beneficiary_edit_percentage_error)))

        tapText(edit.window.decorView, "Neri Sara")
        naturalPerson(edit, "Sara", "Neri", "NRESRA95M41F205Y", "01/08/1995", listOf("Francia", "", ""), order = 3)
        edit.findViewById<View>(R.id.fab).performClick()
        idle()
        confirm()
        await { texts(edit).contains(app.getString(R.string.beneficiary_edit_request_ok)) }
        assertTrue(texts(edit).contains(app.getString(R.string.beneficiary_edit_request_ok)))

        // Back on the beneficiaries screen, the list the stand-in now holds, one order per tab
        drawer(main, R.id.nav_beneficiaries)
        val shown = texts(main)
        assertTrue("$shown", shown.contains("Bianchi Anna"))
        var saved: Any? = null
        var ended = false
        BeneficiariesRepository().getBeneficiaries(onTerminate = { ended = true }) { saved = it }
        await { ended }
        val persons = (saved as BeneficiaryApplicationBean).naturalPersons!!
        assertEquals(listOf("Bianchi" to 1, "Verdi" to 2, "Neri" to 3), persons.map { it.surname to it.order })
        assertEquals("Roma", persons[1].birthAddress?.province)

        // The request waits for its signed form: the edit screen offers the upload instead of the list
        main.findViewById<View>(R.id.fab).performClick()
        val pending = start(FirstLevelActivity::class.java, next())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(texts(pending).contains(app.getString(R.string.beneficiary_pending_request_doc)))
        pending.findViewById<View>(R.id.fab).performClick()
        idle()
        attachPdf(pending, 0)
        val sheet = shown(pending).filterIsInstance<DocumentUploadSheet>().single()
        sheet.requireView().findViewById<View>(R.id.upload_bottom_sheet_button).performClick()
        await { !sheet.isAdded }
        assertFalse(sheet.isAdded)
        val upload = HostRunner.server.uploads().last()
        assertTrue(upload.path, upload.path.endsWith("me/beneficiaries/upload"))
    }
}
