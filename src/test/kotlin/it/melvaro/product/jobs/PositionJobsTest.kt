/*
 * Exercises the position and contributions screens as a signed-in member: the Position tabs, the
 * investment switch flow, the Contributions tabs and the year-and-amount declaration forms. The
 * switch test checks the server's side over HTTP with the member's token, while the declaration
 * tests read the server's copy through stored. idle advances the paused main looper past the
 * screens' delayed posts, and tapFab waits out the app's double-tap window. Each form test submits
 * and then waits with later until the server holds the declared value.
 */
package it.melvaro.product.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieDataSet
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.start
import it.melvaro.product.division.DivisionFragment
import it.melvaro.product.extensions.formatPercent
import it.melvaro.product.investment.InvestmentFragment
import it.melvaro.product.members.switches.documents.SwitchErrorFragment
import it.melvaro.product.members.useraccess.textstyle.PositionFragment
import it.melvaro.product.risk.view.RiskFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.busy
import it.melvaro.product.AppDriver.drawer
import it.melvaro.product.AppDriver.errorOf
import it.melvaro.product.AppDriver.page
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.openMain
import it.melvaro.product.AppDriver.openedDocument
import it.melvaro.product.AppDriver.pick
import it.melvaro.product.AppDriver.press
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.stored
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.tapText
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.ui.basecomponent.CustomHalfPieCharts
import it.melvaro.product.ui.basecomponent.CustomHorizontalBarCharts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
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
        // Providers start before signIn, which relies on them.
        HostRunner.startProviders()
        // Every test here runs as a signed-in member.
        signIn()
    }

    /** Runs [call] and waits for the completion's answer. */
    private fun answer(call: ((Any) -> Unit) -> Unit): Any {
        var result: Any? = null
        call { result = it }
        // Settles until the completion has been called once.
        settle { result != null }
        // If the completion never ran, the helper fails with "no answer".
        return result ?: error("no answer")
    }

    /** Runs a stored-then-network load and returns its last answer (the server's, once saved). */
    private fun loaded(call: (() -> Unit, (Any) -> Unit) -> Unit): Any {
        var result: Any? = null
        var done = false
        // The first lambda is the terminate callback; result is overwritten on each answer, so the
        // last one wins.
        call({ done = true }) { result = it }
        // Waits for termination rather than for the first answer, so a stored answer alone does
        // not end the wait.
        settle { done }
        assertTrue("load ended", done)
        return result ?: error("no answer")
    }

    /** Runs the screen's delayed posts (the FAB shows 300 ms after a tab loads); [network] first lets a server call answer. */
    private fun idle(network: Boolean = false) {
        // settle first lets a pending server call answer, then the clock advance runs what its
        // answer posted.
        if (network) settle()
        // The looper is paused, so a delayed post runs only when its clock moves; one second
        // covers the 300 ms FAB delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Row [index] of the list [list] shown in [activity]. */
    private fun row(activity: Activity, list: Int, index: Int): View =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(index)!!.itemView

    /** The Position screen from the drawer, as the member opens it. */
    private fun openPosition(): MainActivity = start(MainActivity::class.java).also { drawer(it, R.id.nav_position) }

    /** Taps the percentage of division row [index], types [typed] in the picker and confirms it. */
    private fun percent(activity: Activity, index: Int, typed: String) {
        // The number view of the division row opens a decimal picker dialog, taken next as the
        // latest dialog.
        row(activity, R.id.fragment_investment_profile_recycler, index).findViewById<View>(R.id.number).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The typed value goes into the picker's text field, and confirm applies it to the row.
        picker.findViewById<EditText>(R.id.decimal_number_picker_edit).setText(typed)
        picker.findViewById<View>(R.id.decimal_number_picker_confirm).performClick()
        idle()
    }

    /** The switch as the server stand-in holds it (GET me/switch with the member's token). */
    private fun standInSwitch(): JsonObject {
        var body = ""
        // The request runs on its own thread, joined at once, so the helper returns only after the
        // body is read.
        Thread {
            // The base URL comes from the server.url system property, to which the switch path is
            // appended.
            val c = URL(System.getProperty("server.url") + "me/switch").openConnection() as HttpURLConnection
            // The member's JWT from the login repository is sent as a bearer token, as the app's
            // own calls are.
            c.setRequestProperty("Authorization", "Bearer ${app.viewModel.loginRepository.tokenJWT}")
            body = c.inputStream.reader().readText()
        }.apply { start(); join() }
        // The body is parsed as a single JSON object.
        return JsonParser().parse(body).asJsonObject
    }

    @Test
    fun thePositionTabsShowTheDivisionsInvestmentRiskAndPositionOfTheStandIn() {
        // Reached from another tabbed screen of the drawer, the Profile: its pages give way to the Position's.
        val main = start(MainActivity::class.java)
        // Profile is opened first so the Position must replace another tabbed screen's pages.
        drawer(main, R.id.nav_profile)
        drawer(main, R.id.nav_position)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Clicks the tab's view, idles, and returns the first shown fragment of the expected
        // class; first throws if none is shown.
        fun tab(index: Int, shows: Class<out Fragment>): Fragment {
            tabs.getTabAt(index)!!.view.performClick()
            idle()
            return shown(main).first { shows.isInstance(it) }
        }

        val divisions = tab(0, DivisionFragment::class.java)
        // Checked on the parent fragment's view, which holds the totals: 33,706.00 plus 14,445.40
        // makes the 48,151.40 total.
        assertTrue(texts(divisions.parentFragment!!.requireView()).containsAll(listOf("€48,151.40",
            "Division equivalent: Bilanciato", "€33,706.00", "Division equivalent: Garantito", "€14,445.40")))
        // The pie's slices are read from its single PieDataSet.
        val slices = (divisions.requireView().findViewById<CustomPieCharts>(R.id.fragment_division_pie).data.dataSet as PieDataSet).values
        // Each slice is its label plus its value formatted as a percent: 33,706.00 of 48,151.40 is
        // 70%, the rest 30%.
        assertEquals(listOf("Bilanciato 70%", "Garantito 30%"), slices.map { "${it.label} ${it.value.formatPercent()}" })

        val investment = texts(tab(1, InvestmentFragment::class.java).requireView())
        assertTrue(investment.toString(), investment.containsAll(listOf("Percorso Life Cycle", "Bilanciato", "Garantito", "Member + Employer + Severance pay")))
        val risk = texts(tab(2, RiskFragment::class.java).requireView())
        // The three risk shares, 35 + 60 + 5, make 100%.
        assertTrue(risk.toString(), risk.containsAll(listOf("35%", "60%", "5%")))
        val position = texts(tab(3, PositionFragment::class.java).requireView())
        assertTrue(position.toString(), position.containsAll(listOf("€21,400.75", "€18,250.40", "€9,120.00", "€48,151.40")))
    }

    @Test
    fun aSwitchTotalling100IsConfirmedAndCancelledWhileATotalNot100CannotContinue() {
        val main = openPosition()
        // Pops every started intent until the queue is empty, so next() below returns the switch
        // screen's intent.
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.fab).performClick()
        val switch = start(FirstLevelActivity::class.java, next())
        // network = true lets the switch screen's server call answer before rows are tapped.
        idle(network = true)

        // Libera: the member types a percentage per fund; 40 + 50 is not 100, so Continue stays off.
        row(switch, R.id.switch_choice_list, 1).performClick()
        idle()
        // Rows 0 and 1 get 40 and 50 through their decimal pickers.
        percent(switch, 0, "40")
        percent(switch, 1, "50")
        val next = switch.findViewById<View>(R.id.fragment_investment_profile_continue)
        // The invested label sums the rows: 40 + 50 reads 90.
        assertEquals("Switch invested: 90", switch.findViewById<TextView>(R.id.fragment_investment_profile_invested).text.toString())
        // Continue stays disabled below 100.
        assertFalse(next.isEnabled)
        // Changing the second row to 60 makes 40 + 60 = 100, which enables Continue.
        percent(switch, 1, "60")
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        // The summary button sends the switch; press follows it, and the network idle lets the
        // request reach the server.
        switch.findViewById<View>(R.id.fragment_switch_summary_button).performClick()
        press()
        idle(network = true)

        // The pending switch shows; the stand-in holds it in whole percent per fund and source.
        val pending = shown(switch).first { it is SwitchErrorFragment }.requireView()
        assertEquals("Switch in working", pending.findViewById<TextView>(R.id.switch_error_title).text.toString())
        // The server's JSON keeps the request under its own keys, read here as they stand.
        val request = standInSwitch().getAsJsonObject("richiesta")
        assertEquals("LIB", request["idScelta"].asString)
        // Each fund code maps to its whole percentage: the two typed rows give 40 and 60, and the
        // third fund 0.
        assertEquals(mapOf("GAR" to 40, "BIL" to 60, "DIN" to 0),
            request.getAsJsonArray("prodottiInvestimento").associate { it.asJsonObject["codProdotto"].asString to it.asJsonObject["percInvestimento"].asInt })
        // Deleting the pending switch must clear it on the server, where barcode then reads as
        // JSON null.
        pending.findViewById<View>(R.id.switch_error_delete).performClick()
        idle(network = true)
        assertTrue(standInSwitch()["barcode"].isJsonNull)

        // The choices are back; Life Cycle continues only once a profile other than the position's own (LC1) is chosen.
        row(switch, R.id.switch_choice_list, 0).performClick()
        idle()
        val lifecycleNext = switch.findViewById<View>(R.id.fragment_lifecycle_continue)
        // Continue starts disabled until a profile is chosen.
        assertFalse(lifecycleNext.isEnabled)
        val current = row(switch, R.id.fragment_lifecycle_recycler, 0)
        // Row 0 is the position's current profile: its radio is disabled and its description uses
        // the not-enabled placeholder.
        assertFalse(current.findViewById<RadioButton>(R.id.lifecycle_item_radio).isEnabled)
        assertEquals(app.getString(R.string.placeholder_lifecycle_not_enabled, "Percorso automatico"),
            current.findViewById<TextView>(R.id.lifecycle_item_description).text.toString())
        // Clicking the current profile leaves Continue disabled.
        current.performClick()
        idle()
        assertFalse(lifecycleNext.isEnabled)
        // Choosing the next profile checks its radio and enables Continue.
        row(switch, R.id.fragment_lifecycle_recycler, 1).performClick()
        idle()
        assertTrue(row(switch, R.id.fragment_lifecycle_recycler, 1).findViewById<RadioButton>(R.id.lifecycle_item_radio).isChecked)
        assertTrue(lifecycleNext.isEnabled)
    }

    private fun fab(activity: Activity) = activity.findViewById<ExtendedFloatingActionButton>(R.id.fab)

    /** Taps the screen's button as a user does, not within the half second in which the app drops a second tap. */
    private fun tapFab(activity: Activity) {
        // Sleeping 600 ms clears the app's 500 ms window for dropping a second tap, so
        // back-to-back calls all register.
        Thread.sleep(600)
        fab(activity).performClick()
        // later lets the click's work settle before the caller checks errors.
        later()
    }

    /** The drawer's Contributions entry: its four tabs, Tax saving first. */
    private fun openContributions(): MainActivity = openMain().also {
        tap(it, R.id.nav_contributions)
        // The screen counts as ready once the first page's half pie has data.
        later { page(it, 0).findViewById<CustomHalfPieCharts>(R.id.fragment_taxsaving_pie)?.data != null }
    }

    private fun select(main: MainActivity, tab: Int) {
        // Selecting a tab is followed by later, so its page can fill before being read.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        later()
    }

    /** On a year-and-amount form: [year] picked from the server's years, a letter and [tooLow] refused as under 1.00, then [amount] saved and confirmed. */
    private fun declare(form: Activity, yearField: Int, amountField: Int, year: String, tooLow: String, amount: String) {
        // The year field opens a picker, and pick chooses the given year from it.
        form.findViewById<View>(yearField).performClick()
        later()
        pick(year)
        val field = form.findViewById<EditText>(amountField)
        // a letter typed by mistake is refused like an amount under 1.00
        field.setText("a")
        tapFab(form)
        assertEquals(app.getString(R.string.error_value_not_deducted), errorOf(field))
        field.setText(tooLow)
        tapFab(form)
        assertEquals(app.getString(R.string.error_value_not_deducted), errorOf(field))

        // A valid amount is saved, and press follows the submit.
        field.setText(amount)
        tapFab(form)
        press()
    }

    /** J26: the four tabs of the drawer's Contributions, in turn. */
    @Test
    fun theContributionsTabsShowTheTaxSavingTheSharesTheDeclaredAndTheNotInvested() {
        // Opens on the Tax saving tab, with its pie already holding data.
        val main = openContributions()
        val pie = page(main, 0).findViewById<CustomHalfPieCharts>(R.id.fragment_taxsaving_pie)
        // The pie must be shown with a real height, not just hold data.
        assertTrue("pie shown", pie.isShown && pie.height > 0)
        // The two half-pie values add up to 5,164.57, the total the header shows with toPrice.
        assertEquals(listOf(2710.4f, 2454.17f), pie.data.dataSet.values.map { it.value })
        assertTrue(texts(main.window.decorView).contains(app.getString(R.string.placeholder_contribution_header_left, BigDecimal("5164.57").toPrice())))

        select(main, 1)
        val bars = page(main, 1).findViewById<CustomHorizontalBarCharts>(R.id.fragment_contribution_contribution_bar)
        // Drawn as on a screen: each bar's label on its two lines.
        main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // Each x-axis label is the source name, a newline, then its share: the member's at 1.50%
        // and severance pay at 100%.
        assertEquals("${app.getString(R.string.contribution_member)}\n1.50%", bars.xAxis.valueFormatter.getFormattedValue(0f, bars.xAxis))
        assertEquals("${app.getString(R.string.contribution_tfr)}\n100%", bars.xAxis.valueFormatter.getFormattedValue(2f, bars.xAxis))

        select(main, 2)
        later { texts(page(main, 2)).contains("2022") }
        // The declared tab lists the year 2022 with 350 formatted as a price.
        assertTrue(texts(page(main, 2)).containsAll(listOf("2022", BigDecimal("350").toPrice())))

        select(main, 3)
        // The not-invested tab fills after a wait and must show 420 as a price.
        later { texts(page(main, 3)).contains(BigDecimal("420").toPrice()) }
        assertTrue(texts(page(main, 3)).contains(BigDecimal("420").toPrice()))
    }

    /** J27: the Not deducted tab's button opens the form; an amount under 1.00 is refused, then a year and amount are declared. */
    @Test
    fun aNotDeductedContributionIsDeclaredFromItsTabAndAnAmountUnderOneRefused() {
        val main = openContributions()
        // The tab shows its own button whichever tab the user comes from: Tax saving, then Not invested.
        for (from in listOf(0, 3)) {
            select(main, from)
            select(main, 2)
            assertTrue(fab(main).isShown)
            assertEquals(app.getString(R.string.fab_notdeducted), fab(main).text.toString())
        }
        // The button opens the not-deducted form; its intent starts it in FirstLevelActivity.
        tapFab(main)
        // Amounts are typed with a comma as the decimal separator: 0,99 is refused and 120,00 is
        // saved.
        declare(start(FirstLevelActivity::class.java, next()), R.id.add_contribution_year, R.id.add_contribution_value, "2021", "0,99", "120,00")
        // Read again on each poll, the server's stored list of declared contributions, each as a
        // JSON object.
        val declared = { stored("notDeducted").asJsonObject["listaContributi"].asJsonArray.map { it.asJsonObject } }
        later { declared().any { it["annoCompetenza"].asInt == 2021 } }
        // The saved 120,00 is held as 120.0, compared within 0.001.
        assertEquals(120.0, declared().single { it["annoCompetenza"].asInt == 2021 }["impContributo"].asDouble, 0.001)
    }

    /** J28: the Tax saving tab's button opens the voluntary payment form; an amount outside the server's range is refused, one inside is posted, and its slip opens. */
    @Test
    fun aVoluntaryPaymentIsDeclaredFromTheTaxSavingTabAndItsSlipOpens() {
        val main = openContributions()
        tapFab(main)
        // The intent is kept so the same form can be started again later.
        val screen = next()
        val form = start(FirstLevelActivity::class.java, screen)
        // The form's input area shows only after a wait.
        later { form.findViewById<View>(R.id.add_contribution_input_container).isShown }
        form.findViewById<View>(R.id.add_contribution_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Calendar.JUNE is used because DatePicker months count from zero; the stored date is
            // later read back as month 6.
            updateDate(2025, Calendar.JUNE, 10)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val amount = form.findViewById<EditText>(R.id.add_contribution_value)
        // a letter typed by mistake is refused like an amount outside the range
        for (typed in listOf("a", "40,00")) {
            amount.setText(typed)
            tapFab(form)
            // The range message is built with 50 and 5000, so 40,00 falls below it.
            assertEquals(app.getString(R.string.error_value_voluntary_contribution_range, 50f, 5000f), errorOf(amount))
        }

        // 275,40 lies inside the range and is submitted; press follows.
        amount.setText("275,40")
        tapFab(form)
        press()
        val declared = { stored("voluntaryContribution").asJsonObject }
        // The wait ends when the server's copy holds a barcode.
        later { !declared()["barcode"].isJsonNull }
        assertEquals(275.40, declared()["impContributo"].asDouble, 0.001)
        // The payment date is held as epoch milliseconds and compared as a local date in the
        // system zone.
        assertEquals(LocalDate.of(2025, 6, 10), Instant.ofEpochMilli(declared()["dataContributo"].asLong).atZone(ZoneId.systemDefault()).toLocalDate())

        // Opened again, the form shows the declared payment; its slip opens as a PDF.
        val again = start(FirstLevelActivity::class.java, screen)
        // Waits for the document area and for busy to report the screen idle.
        later { again.findViewById<View>(R.id.add_contribution_document_container).isShown && !busy(again) }
        assertTrue(texts(again).contains(app.getString(R.string.label_contribution_in_working_title)))
        // Tapping the receipt label opens the slip, whose first four bytes must be the PDF header.
        tapText(again.window.decorView, app.getString(R.string.label_contribution_receipt))
        assertTrue(openedDocument().readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    /** J29: the productivity-bonus form, opened as the navigation table's ADD_BONUS does, offers the server's years; an amount under 1.00 is refused, then a year and amount are declared. */
    @Test
    fun aProductivityBonusIsDeclaredForAYearOfTheServerAndAnAmountUnderOneRefused() {
        // The intent is copied from the TabConfigs entry for ADD_BONUS, so the form starts as the
        // navigation table starts it.
        val form = start(FirstLevelActivity::class.java, Intent(TabConfigs.lazyTabs[ScreenKey.ADD_BONUS]!!.intent))
        // The form fetches the server's years first, so input waits until busy reports it idle.
        later { !busy(form) }
        // 0,50 is refused as under 1.00, and 800,00 is saved for 2022.
        declare(form, R.id.add_bonus_year, R.id.add_bonus_value, "2022", "0,50", "800,00")
        // Read again on each poll, the server's stored list of declared bonuses.
        val declared = { stored("bonus").asJsonObject["listaPremi"].asJsonArray.map { it.asJsonObject } }
        later { declared().any { it["annoCompetenza"].asInt == 2022 } }
        // The saved 800,00 is held as 800.0, compared within 0.001.
        assertEquals(800.0, declared().single { it["annoCompetenza"].asInt == 2022 }["impPremio"].asDouble, 0.001)
    }
}
