package it.melvaro.product.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.busy
import it.melvaro.product.AppDriver.dialog
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.openMain
import it.melvaro.product.AppDriver.openedDocument
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.HostRunner
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.beneficiaries.edit.BeneficiariesViewModel
import it.melvaro.product.repositories.BackeLoanRepository
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.R
import it.melvaro.product.attachment.TabPagerAdapter
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.operation.division.OperationDetailFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal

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

    /** The view of tab [tab] as the pager shows it. */
    private fun page(main: MainActivity, tab: Int): View =
        (main.findViewById<ViewPager>(R.id.pager).adapter as TabPagerAdapter).fragments[tab]!!.requireView()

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
    }

    /** J31: the drawer's Operations filtered by year and by type through their pickers; a row opens its detail. */
    @Test
    fun operationsAreFilteredByYearAndTypeAndARowOpensItsDetail() {
        val main = openMain()
        tap(main, R.id.nav_operations)
        later { main.findViewById<RecyclerView>(R.id.operation_recycler)?.adapter?.itemCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.operation_recycler)
        filter(main, R.id.operation_year_filter, "2024")
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).contains(BigDecimal("975").toPrice()))

        filter(main, R.id.operation_year_filter, app.getString(R.string.fragment_operation_year_wildcard))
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
