package it.melvaro.product.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.busy
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.openMain
import it.melvaro.product.AppDriver.openedDocument
import it.melvaro.product.AppDriver.pick
import it.melvaro.product.AppDriver.press
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.stored
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.HostRunner
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.investment.profile.choice.InvestmentProfileViewModel
import it.melvaro.product.R
import it.melvaro.product.attachment.TabPagerAdapter
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.CustomHalfPieCharts
import it.melvaro.product.ui.basecomponent.CustomHorizontalBarCharts
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

/** Position group (J24-J29): the screens and the repository calls they make, against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PositionJobsTest {

    @Before
    fun startProviders() {
        HostRunner.startProviders()
        signIn()
    }

    /** Runs [call] and waits for the completion's answer. */
    private fun answer(call: ((Any) -> Unit) -> Unit): Any {
        var result: Any? = null
        call { result = it }
        settle { result != null }
        return result ?: error("no answer")
    }

    /** Runs a stored-then-network load and returns its last answer (the server's, once saved). */
    private fun loaded(call: (() -> Unit, (Any) -> Unit) -> Unit): Any {
        var result: Any? = null
        var done = false
        call({ done = true }) { result = it }
        settle { done }
        assertTrue("load ended", done)
        return result ?: error("no answer")
    }

    @Test
    fun positionAndHistoryAreLoadedAndStored() {
        val user = UserRepository()
        val position = loaded { end, it -> user.getPosition(onTerminate = end, completion = it) }
        assertFalse("position: $position", position is ErrorBean)
        assertNotNull(user.getPositionFromDB())
        val history = loaded { end, it -> user.getHistorical(onTerminate = end, completion = it) }
        assertFalse("history: $history", history is ErrorBean)
        val year2021 = user.getPositionByYearFromDb(2021) as PositionApplicationBean
        assertEquals(0, BigDecimal("29600").compareTo(year2021.positionAmount))
    }

    @Test
    fun aSwitchTotalling100IsPostedAndOneThatDoesNotIsRefused() {
        val switches = SwitchRepository()
        val stored = answer { switches.getSwitch(completion = it) }
        assertTrue("switch: $stored", stored is SwitchApplicationBean)
        val choice = switches.getChoiceFromDb("LIB")!!
        val profile = choice.investmentProfileList!!.first()
        val divisions = profile.divisionList!!

        val model = InvestmentProfileViewModel(app)
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val sum = TextView(themed)
        val check = TextView(themed)
        val confirm = MaterialButton(themed)
        divisions[0].divisionPercentage = BigDecimal("0.6")
        assertTrue(model.updateSummary(profile, sum, check, confirm))
        assertFalse(confirm.isEnabled)

        divisions[1].divisionPercentage = BigDecimal("0.4")
        assertFalse(model.updateSummary(profile, sum, check, confirm))
        assertTrue(confirm.isEnabled)
        val posted = answer { switches.postSwitch(choice = choice, completion = it) }
        assertTrue("posted: $posted", posted is SwitchApplicationBean)
        assertNotNull((posted as SwitchApplicationBean).barcode)
    }

    private fun fab(activity: Activity) = activity.findViewById<ExtendedFloatingActionButton>(R.id.fab)

    /** Taps the screen's button as a user does, not within the half second in which the app drops a second tap. */
    private fun tapFab(activity: Activity) {
        Thread.sleep(600)
        fab(activity).performClick()
        later()
    }

    /** The error the text field [field] shows under it. */
    private fun errorOf(field: View): String? =
        generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().first().error?.toString()

    /** The drawer's Contributions entry: its four tabs, Tax saving first. */
    private fun openContributions(): MainActivity = openMain().also {
        tap(it, R.id.nav_contributions)
        later { page(it, 0).findViewById<CustomHalfPieCharts>(R.id.fragment_taxsaving_pie)?.data != null }
    }

    private fun select(main: MainActivity, tab: Int) {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        later()
    }

    /** The view of tab [tab] as the pager shows it. */
    private fun page(main: MainActivity, tab: Int): View =
        (main.findViewById<ViewPager>(R.id.pager).adapter as TabPagerAdapter).fragments[tab]!!.requireView()

    /** J26: the four tabs of the drawer's Contributions, in turn. */
    @Test
    fun theContributionsTabsShowTheTaxSavingTheSharesTheDeclaredAndTheNotInvested() {
        val main = openContributions()
        val pie = page(main, 0).findViewById<CustomHalfPieCharts>(R.id.fragment_taxsaving_pie)
        assertTrue("pie shown", pie.isShown && pie.height > 0)
        assertEquals(listOf(2710.4f, 2454.17f), pie.data.dataSet.values.map { it.value })
        assertTrue(texts(main.window.decorView).contains(app.getString(R.string.placeholder_contribution_header_left, BigDecimal("5164.57").toPrice())))

        select(main, 1)
        val bars = page(main, 1).findViewById<CustomHorizontalBarCharts>(R.id.fragment_contribution_contribution_bar)
        // Drawn as on a screen: each bar's label on its two lines.
        main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        assertEquals("${app.getString(R.string.contribution_member)}\n1.50%", bars.xAxis.valueFormatter.getFormattedValue(0f, bars.xAxis))
        assertEquals("${app.getString(R.string.contribution_tfr)}\n100%", bars.xAxis.valueFormatter.getFormattedValue(2f, bars.xAxis))

        select(main, 2)
        later { texts(page(main, 2)).contains("2022") }
        assertTrue(texts(page(main, 2)).containsAll(listOf("2022", BigDecimal("350").toPrice())))

        select(main, 3)
        later { texts(page(main, 3)).contains(BigDecimal("420").toPrice()) }
        assertTrue(texts(page(main, 3)).contains(BigDecimal("420").toPrice()))
    }

    /** J27: the Not deducted tab's button opens the form; an amount under 1.00 is refused, then a year and amount are declared. */
    @Test
    fun aNotDeductedContributionIsDeclaredFromItsTabAndAnAmountUnderOneRefused() {
        val main = openContributions()
        select(main, 1)
        select(main, 2)
        assertEquals(app.getString(R.string.fab_notdeducted), fab(main).text.toString())
        tapFab(main)
        val form = start(FirstLevelActivity::class.java, next())
        form.findViewById<View>(R.id.add_contribution_year).performClick()
        later()
        pick("2021")
        val amount = form.findViewById<EditText>(R.id.add_contribution_value)
        amount.setText("0,99")
        tapFab(form)
        assertEquals(app.getString(R.string.error_value_not_deducted), errorOf(amount))

        amount.setText("120,00")
        tapFab(form)
        press()
        val declared = { stored("notDeducted").asJsonObject["listaContributi"].asJsonArray.map { it.asJsonObject } }
        later { declared().any { it["annoCompetenza"].asInt == 2021 } }
        assertEquals(120.0, declared().single { it["annoCompetenza"].asInt == 2021 }["impContributo"].asDouble, 0.001)
    }

    /** J28: the Tax saving tab's button opens the voluntary payment form; an amount outside the server's range is refused, one inside is posted, and its slip opens. */
    @Test
    fun aVoluntaryPaymentIsDeclaredFromTheTaxSavingTabAndItsSlipOpens() {
        val main = openContributions()
        tapFab(main)
        val screen = next()
        val form = start(FirstLevelActivity::class.java, screen)
        later { form.findViewById<View>(R.id.add_contribution_input_container).isShown }
        form.findViewById<View>(R.id.add_contribution_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(2025, Calendar.JUNE, 10)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val amount = form.findViewById<EditText>(R.id.add_contribution_value)
        amount.setText("40,00")
        tapFab(form)
        assertEquals(app.getString(R.string.error_value_voluntary_contribution_range, 50f, 5000f), errorOf(amount))

        amount.setText("275,40")
        tapFab(form)
        press()
        val declared = { stored("voluntaryContribution").asJsonObject }
        later { !declared()["barcode"].isJsonNull }
        assertEquals(275.40, declared()["impContributo"].asDouble, 0.001)
        assertEquals(LocalDate.of(2025, 6, 10), Instant.ofEpochMilli(declared()["dataContributo"].asLong).atZone(ZoneId.systemDefault()).toLocalDate())

        // Opened again, the form shows the declared payment; its slip opens as a PDF.
        val again = start(FirstLevelActivity::class.java, screen)
        later { again.findViewById<View>(R.id.add_contribution_document_container).isShown && !busy(again) }
        again.findViewById<View>(R.id.add_contribution_document).performClick()
        assertTrue(openedDocument().readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    /** J29: the productivity-bonus form, opened as the navigation table's ADD_BONUS does, offers the server's years; an amount under 1.00 is refused, then a year and amount are declared. */
    @Test
    fun aProductivityBonusIsDeclaredForAYearOfTheServerAndAnAmountUnderOneRefused() {
        val form = start(FirstLevelActivity::class.java, Intent(TabConfigs.lazyTabs[ScreenKey.ADD_BONUS]!!.intent))
        later { !busy(form) }
        form.findViewById<View>(R.id.add_bonus_year).performClick()
        later()
        pick("2022")
        val amount = form.findViewById<EditText>(R.id.add_bonus_value)
        amount.setText("0,50")
        tapFab(form)
        assertEquals(app.getString(R.string.error_value_not_deducted), errorOf(amount))

        amount.setText("800,00")
        tapFab(form)
        press()
        val declared = { stored("bonus").asJsonObject["listaPremi"].asJsonArray.map { it.asJsonObject } }
        later { declared().any { it["annoCompetenza"].asInt == 2022 } }
        assertEquals(800.0, declared().single { it["annoCompetenza"].asInt == 2022 }["impPremio"].asDouble, 0.001)
    }
}
