package it.melvaro.product.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.realm.Realm
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.busy
import it.melvaro.product.AppDriver.dialog
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.openMain
import it.melvaro.product.AppDriver.page
import it.melvaro.product.AppDriver.press
import it.melvaro.product.AppDriver.openedDocument
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.HostRunner
import it.melvaro.product.bean.db.AdvanceRealmBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.repositories.BackeLoanRepository
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.R
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.operation.division.OperationDetailFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal
import android.os.Looper
import android.view.MotionEvent
import it.melvaro.product.AppDriver.attachPdf
import it.melvaro.product.AppDriver.await
import it.melvaro.product.AppDriver.drawer
import it.melvaro.product.AppDriver.tapText
import it.melvaro.product.ui.basecomponent.NumberButton
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Operations group (J30-J36): the screens, and the repositories and view models they call, against the server stand-in. */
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

    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the picker of the filter [filter], turns it to [label] and confirms under it. */
    private fun filter(screen: Activity, filter: Int, label: String) {
        screen.findViewById<View>(filter).performClick()
        later()
        val picker = pickers(dialog().window!!.decorView).single { it.displayedValues?.contains(label) == true }
        picker.value = picker.minValue + picker.displayedValues.indexOf(label)
        (picker.parent as View).findViewById<View>(R.id.confirm_picker).performClick()
        later()
    }

    /** J30: the drawer's Advances shows per reason its limits, the maximum share in percent. */
    @Test
    fun eachAdvanceTabShowsTheLimitsOfItsReason() {
        val main = openMain()
        tap(main, R.id.nav_advances)
        for ((tab, share) in listOf("75%", "75%", "75%", "30%").withIndex()) {
            main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            later { texts(page(main, tab)).contains(share) }
            val shown = texts(page(main, tab))
            assertTrue("tab $tab: $shown", shown.containsAll(listOf(app.getString(R.string.advance_item_max_percentage), share)))
        }
        // The fork's lower bound (impForchettaDown) is stored as its minimum.
        val medical = Realm.getDefaultInstance().where(AdvanceRealmBean::class.java).findFirst()!!.medicalMotivation!!
        assertEquals(listOf("500.00", "31113.55"), listOf(medical.minForkAmount, medical.maxForkAmount))
    }

    /** J31: the drawer's Operations filtered by year and by type through their pickers; a row opens its detail. */
    @Test
    fun operationsAreFilteredByYearAndTypeAndARowOpensItsDetail() {
        val main = openMain()
        tap(main, R.id.nav_operations)
        later { main.findViewById<RecyclerView>(R.id.operation_recycler)?.adapter?.itemCount == 3 }
        val list = main.findViewById<RecyclerView>(R.id.operation_recycler)
        val label = { main.findViewById<TextView>(R.id.operation_year_filter).text.toString() }
        val wildcard = app.getString(R.string.fragment_operation_year_wildcard)
        assertEquals(wildcard, label())
        // Each year reads as itself over its own rows; the wildcard, on the oldest slot, over every row.
        for ((year, amount) in listOf("2024" to "975", "2023" to "5000")) {
            filter(main, R.id.operation_year_filter, year)
            assertEquals(year, label())
            assertEquals(1, list.adapter!!.itemCount)
            assertTrue(texts(list).contains(BigDecimal(amount).toPrice()))
        }
        filter(main, R.id.operation_year_filter, wildcard)
        assertEquals(wildcard, label())
        assertEquals(3, list.adapter!!.itemCount)
        filter(main, R.id.operation_type_filter, app.getString(R.string.operation_type_AN))
        assertEquals(app.getString(R.string.operation_type_AN), main.findViewById<TextView>(R.id.operation_type_filter).text.toString())
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).contains(BigDecimal("5000").toPrice()))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = start(FirstLevelActivity::class.java, next())
        assertTrue(shown(detail).any { it is OperationDetailFragment })
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).contains(BigDecimal("5000").toPrice()))
    }

    /** J32: the drawer's Procedures lists the member's procedures; a row opens its document as a PDF. */
    @Test
    fun aProcedureRowOpensItsDocument() {
        val main = openMain()
        tap(main, R.id.nav_procedure)
        val row = { main.findViewById<RecyclerView>(R.id.fragment_procedures_recycler)?.findViewHolderForAdapterPosition(0)?.itemView }
        later { row() != null && !busy(main) }
        row()!!.performClick()
        assertTrue(openedDocument().readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    /** J33: the omissions screen, opened as the navigation table's OMISSIONS does, lists the reminders; its attachment opens as a PDF. */
    @Test
    fun contributionOmissionsAreListedAndTheirAttachmentOpens() {
        val screen = start(FirstLevelActivity::class.java, Intent(TabConfigs.lazyTabs[ScreenKey.OMISSIONS]!!.intent))
        val business = app.getString(R.string.placeholder_business_name, "Officine Esempio S.p.A.")
        later { texts(screen.window.decorView).contains(business) && !busy(screen) }
        assertTrue(texts(screen.window.decorView).contains(business))
        screen.findViewById<View>(R.id.attachment_container).performClick()
        assertTrue(openedDocument().readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    @Test
    fun pensionBackedLoansComeFromTheStoredSummary() {
        answers<Any>({ BackeLoanRepository().getBackeLoanFromDb() is PensionBackeLoanApplicationBean }) { SummayRepository().getSummary(completion = it) }
        val loans = BackeLoanRepository().getBackeLoanFromDb() as PensionBackeLoanApplicationBean
        assertEquals("Finanziaria Esempio S.p.A.", loans.list!!.single().holdingCompanyDesc)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Types [text] into the field [id] of the form that [screen] shows, focused first as a user's tap does. */
    private fun fill(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).run { requestFocus(); setText(text); idle() }

    /** Fills the natural-person form that [screen] shows, sets its order and share (in percent) with the steppers and confirms it. */
    private fun naturalPerson(screen: Activity, name: String, surname: String, fiscalCode: String, born: String, place: List<String>, order: Int, share: Int = 100) {
        fill(screen, R.id.edit_beneficiary_name, name)
        fill(screen, R.id.edit_beneficiary_surname, surname)
        fill(screen, R.id.edit_beneficiary_fiscal_code, fiscalCode)
        fill(screen, R.id.edit_beneficiary_birth_date, born)
        listOf(R.id.edit_beneficiary_birth_country, R.id.edit_beneficiary_birth_province, R.id.edit_beneficiary_birth_city).zip(place).forEach { (id, text) -> fill(screen, id, text) }
        step(screen, order, share)
    }

    /** Fills the legal-person form that [screen] shows, sets its order and share (in percent) with the steppers and confirms it. */
    private fun legalPerson(screen: Activity, businessName: String, fiscalCode: String, order: Int, share: Int) {
        fill(screen, R.id.edit_beneficiary_business_name, businessName)
        fill(screen, R.id.edit_beneficiary_legal_fiscal_code, fiscalCode)
        step(screen, order, share)
    }

    /** Taps the + or − of the form's order and percentage steppers until they show [order] and [share]%, then confirms the form. */
    private fun step(screen: Activity, order: Int, share: Int) {
        // The order stepper sits in the form's order container, above the percentage one
        val percentage = screen.findViewById<NumberButton>(R.id.edit_beneficiary_percentage)
        val orders = (percentage.parent as View).findViewById<ViewGroup>(R.id.edit_beneficiary_order_container)
        val orderButton = (0 until orders.childCount).map(orders::getChildAt).filterIsInstance<NumberButton>().single()
        assertEquals(listOf("−", "+"), listOf(R.id.sub, R.id.add).map { percentage.findViewById<TextView>(it).text.toString() })
        fun taps(button: NumberButton, count: Int) {
            val key = button.findViewById<View>(if (count > 0) R.id.add else R.id.sub)
            repeat(Math.abs(count)) {
                listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { key.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
            }
        }
        taps(orderButton, order - orderButton.currentValue.toInt())
        // one tap, one percent
        taps(percentage, share - percentage.currentValue.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toInt())
        assertEquals("$share%", percentage.findViewById<TextView>(R.id.number).text.toString())
        screen.findViewById<View>(R.id.fab).performClick()
        idle()
        press()
    }

    @Test
    fun beneficiariesAreEditedOnTheirScreensSavedShownAndTheSignedFormIsUploaded() {
        val main = start(MainActivity::class.java)
        drawer(main, R.id.nav_beneficiaries)
        assertTrue(texts(main).contains("Bianchi Anna"))
        main.findViewById<View>(R.id.fab).performClick()
        val edit = start(FirstLevelActivity::class.java, next())
        fun add(type: Int = R.id.beneficiary_add_natural) {
            shadowOf(edit).clickMenuItem(R.id.beneficiary_edit_add)
            val item = ShadowPopupMenu.getLatestPopupMenu().menu.findItem(type)
            assertTrue(item.isVisible)
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(item)
            idle()
        }
        add()
        // Luca's residence: its province left a second time reuses the cities loaded the first time, and the city still offers them
        listOf(R.id.edit_beneficiary_country to "Italia", R.id.edit_beneficiary_province to "Roma", R.id.edit_beneficiary_city to "Roma",
            R.id.edit_beneficiary_province to "Roma", R.id.edit_beneficiary_city to "Roma", R.id.edit_beneficiary_address to "Via Po 1",
            R.id.edit_beneficiary_zip to "00198").forEach { (id, text) -> fill(edit, id, text) }
        val cities = edit.findViewById<AutoCompleteTextView>(R.id.edit_beneficiary_city).adapter
        await { cities.count > 0 }
        assertEquals("Roma", (cities.getItem(0) as CityItemApplicationBean).city)
        naturalPerson(edit, "Luca", "Verdi", "VRDLCU90A01H501X", "01/01/1990", listOf("Italia", "Roma", "Roma"), order = 2, share = 60)
        // a company shares Luca's order
        add(R.id.beneficiary_add_legal)
        legalPerson(edit, "Officine Verdi S.r.l.", "01234567890", order = 2, share = 40)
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
        press()
        await { texts(edit).contains(app.getString(R.string.beneficiary_edit_request_ok)) }
        assertTrue(texts(edit).contains(app.getString(R.string.beneficiary_edit_request_ok)))

        // The app opened again, its beneficiaries screen shows the list the stand-in now holds, one order per tab
        val reopened = start(MainActivity::class.java)
        drawer(reopened, R.id.nav_beneficiaries)
        val orders = reopened.findViewById<ViewPager>(R.id.beneficiaries_tab_viewpager)
        await { orders.adapter?.count == 3 }
        // each shows as itself, and the new ones open their details
        for ((order, row, detail) in listOf(Triple(0, "Bianchi Anna", null), Triple(1, "Verdi Luca", "VRDLCU90A01H501X"),
                Triple(1, "Officine Verdi S.r.l.", "01234567890"), Triple(2, "Neri Sara", "NRESRA95M41F205Y"))) {
            orders.currentItem = order
            idle()
            assertTrue("$row: ${texts(orders)}", texts(orders).contains(row))
            if (detail == null) continue
            tapText(orders, row)
            val details = start(FirstLevelActivity::class.java, next())
            assertTrue("$row: ${texts(details)}", texts(details).contains(detail))
        }
        var saved: Any? = null
        var ended = false
        BeneficiariesRepository().getBeneficiaries(onTerminate = { ended = true }) { saved = it }
        await { ended }
        val persons = (saved as BeneficiaryApplicationBean).naturalPersons!!
        assertEquals(listOf("Bianchi" to 1, "Verdi" to 2, "Neri" to 3), persons.map { it.surname to it.order })
        assertEquals(listOf(false, false, false), persons.map { it.isLegitimateHeir })
        assertEquals(listOf(false), (saved as BeneficiaryApplicationBean).legalPersons!!.map { it.isLegitimateHeir })
        assertEquals("Roma", persons[1].birthAddress?.province)

        // The request waits for its signed form: the edit screen offers the upload instead of the list
        reopened.findViewById<View>(R.id.fab).performClick()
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
