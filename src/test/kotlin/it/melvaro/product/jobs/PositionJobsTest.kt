package it.melvaro.product.jobs

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieDataSet
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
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
import android.widget.TextView
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.request.ABAddContributionVoluntary
import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean
import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean
import it.melvaro.product.members.userdocs.AddNotDeductedViewModel
import it.melvaro.product.voluntarycontribution.VoluntaryContributionViewModel
import it.melvaro.product.R
import it.melvaro.product.repositories.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** Position group (J24-J29): the repository calls the screens make, against the server stand-in. */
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

    /** Runs the screen's delayed posts (the FAB shows 300 ms after a tab loads); [network] first lets a server call answer. */
    private fun idle(network: Boolean = false) {
        if (network) settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Row [index] of the list [list] shown in [activity]. */
    private fun row(activity: Activity, list: Int, index: Int): View =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(index)!!.itemView

    /** The Position screen from the drawer, as the member opens it. */
    private fun openPosition(): MainActivity = start(MainActivity::class.java).also {
        it.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(R.id.nav_position, 0)
        idle(network = true)
    }

    /** Taps the percentage of division row [index], types [typed] in the picker and confirms it. */
    private fun percent(activity: Activity, index: Int, typed: String) {
        row(activity, R.id.fragment_investment_profile_recycler, index).findViewById<View>(R.id.number).performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<EditText>(R.id.decimal_number_picker_edit).setText(typed)
        picker.findViewById<View>(R.id.decimal_number_picker_confirm).performClick()
        idle()
    }

    /** The switch as the server stand-in holds it (GET me/switch with the member's token). */
    private fun standInSwitch(): JsonObject {
        var body = ""
        Thread {
            val c = URL(System.getProperty("server.url") + "me/switch").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer ${app.viewModel.loginRepository.tokenJWT}")
            body = c.inputStream.reader().readText()
        }.apply { start(); join() }
        return JsonParser().parse(body).asJsonObject
    }

    @Test
    fun thePositionTabsShowTheDivisionsInvestmentRiskAndPositionOfTheStandIn() {
        val main = openPosition()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        fun tab(index: Int, shows: Class<out Fragment>): Fragment {
            tabs.getTabAt(index)!!.view.performClick()
            idle()
            return shown(main).first { shows.isInstance(it) }
        }

        val divisions = tab(0, DivisionFragment::class.java)
        assertTrue(texts(divisions.parentFragment!!.requireView()).containsAll(listOf("€48,151.40",
            "Division equivalent: Bilanciato", "€33,706.00", "Division equivalent: Garantito", "€14,445.40")))
        val slices = (divisions.requireView().findViewById<CustomPieCharts>(R.id.fragment_division_pie).data.dataSet as PieDataSet).values
        assertEquals(listOf("Bilanciato 70%", "Garantito 30%"), slices.map { "${it.label} ${it.value.formatPercent()}" })

        val investment = texts(tab(1, InvestmentFragment::class.java).requireView())
        assertTrue(investment.toString(), investment.containsAll(listOf("Bilanciato", "Garantito", "Member + Employer + Severance pay")))
        val risk = texts(tab(2, RiskFragment::class.java).requireView())
        assertTrue(risk.toString(), risk.containsAll(listOf("35%", "60%", "5%")))
        val position = texts(tab(3, PositionFragment::class.java).requireView())
        assertTrue(position.toString(), position.containsAll(listOf("€21,400.75", "€18,250.40", "€9,120.00", "€48,151.40")))
    }

    @Test
    fun aSwitchTotalling100IsConfirmedAndCancelledWhileATotalNot100CannotContinue() {
        val main = openPosition()
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.fab).performClick()
        val switch = start(FirstLevelActivity::class.java, next())
        idle(network = true)

        // Libera: the member types a percentage per fund; 40 + 50 is not 100, so Continue stays off.
        row(switch, R.id.switch_choice_list, 1).performClick()
        idle()
        percent(switch, 0, "40")
        percent(switch, 1, "50")
        val next = switch.findViewById<View>(R.id.fragment_investment_profile_continue)
        assertEquals("Switch invested: 90", switch.findViewById<TextView>(R.id.fragment_investment_profile_invested).text.toString())
        assertFalse(next.isEnabled)
        percent(switch, 1, "60")
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        switch.findViewById<View>(R.id.fragment_switch_summary_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(network = true)

        // The pending switch shows; the stand-in holds it in whole percent per fund and source.
        val pending = shown(switch).first { it is SwitchErrorFragment }.requireView()
        assertEquals("Switch in working", pending.findViewById<TextView>(R.id.switch_error_title).text.toString())
        val request = standInSwitch().getAsJsonObject("richiesta")
        assertEquals("LIB", request["idScelta"].asString)
        assertEquals(mapOf("GAR" to 40, "BIL" to 60, "DIN" to 0),
            request.getAsJsonArray("prodottiInvestimento").associate { it.asJsonObject["codProdotto"].asString to it.asJsonObject["percInvestimento"].asInt })
        pending.findViewById<View>(R.id.switch_error_delete).performClick()
        idle(network = true)
        assertTrue(standInSwitch()["barcode"].isJsonNull)

        // The choices are back; Life Cycle continues only once its profile's row is chosen.
        row(switch, R.id.switch_choice_list, 0).performClick()
        idle()
        val lifecycleNext = switch.findViewById<View>(R.id.fragment_lifecycle_continue)
        assertFalse(lifecycleNext.isEnabled)
        row(switch, R.id.fragment_lifecycle_recycler, 0).performClick()
        idle()
        assertTrue(switch.findViewById<RadioButton>(R.id.lifecycle_item_radio).isChecked)
        assertTrue(lifecycleNext.isEnabled)
    }

    @Test
    fun contributionsOverviewLoads() {
        val user = UserRepository()
        for (call in listOf<(() -> Unit, (Any) -> Unit) -> Unit>(
            { end, it -> user.getContribution(onTerminate = end, completion = it) },
            { end, it -> user.getNotDeducted(onTerminate = end, completion = it) },
            { end, it -> user.getNotInvested(onTerminate = end, completion = it) }
        )) {
            val result = loaded(call)
            assertFalse("contributions: $result", result is ErrorBean)
        }
        assertTrue(user.getNotDeductedFromDB() is NotDeductedApplicationBean)
    }

    @Test
    fun aNotDeductedAmountUnderOneIsRejectedAndAValidOneIsPosted() {
        loaded { end, it -> UserRepository().getNotDeducted(onTerminate = end, completion = it) }
        val model = AddNotDeductedViewModel(app)
        val amount = model.validationMap!![R.id.add_contribution_value]!!
        amount.onTextChanged("0,99", 0, 0, 4)
        assertFalse(amount.validate())
        amount.onTextChanged("1,00", 0, 0, 4)
        assertTrue(amount.validate())

        val year = model.validationMap!![R.id.add_contribution_year]!!
        year.onTextChanged("2018", 0, 0, 4)
        assertFalse(year.validate())

        val bean = AddNotDeductedApplicationBean().apply { this.year = 2021; contributionValue = BigDecimal("120.00") }
        var saved: NotDeductedApplicationBean? = null
        model.saveNotDeducted(bean, {}, { saved = it }, {})
        settle { saved != null }
        assertTrue(saved!!.list!!.any { it.year == 2021 })
    }

    @Test
    fun aVoluntaryContributionOutsideTheServerRangeIsRejectedAndOneInsideIsPosted() {
        val model = VoluntaryContributionViewModel(app)
        var done = false
        model.loadContribution({}, { done = true })
        settle { done }
        val amount = model.validationMap[R.id.add_contribution_value]!!
        amount.onTextChanged("40,00", 0, 0, 5)
        assertFalse(amount.validate())
        amount.onTextChanged("6.000,00", 0, 0, 8)
        assertFalse(amount.validate())
        amount.onTextChanged("100,00", 0, 0, 6)
        assertTrue(amount.validate())

        val bean = ABAddContributionVoluntary().apply { contributionValue = BigDecimal("100.00"); date = 1735689600000L; retired = false }
        var posted: ABVoluntaryContribution? = null
        model.submitContribution(bean, {}, { posted = it }, {})
        settle { posted != null }
        assertNotNull(posted?.barcode)
    }

    @Test
    fun aProductivityBonusIsDeclaredAndAnAmountUnderOneRefused() {
        val user = UserRepository()
        loaded { end, it -> user.getBonus(onTerminate = end, completion = it) }
        val low = AddProductivityBonusApplicationBean().apply { year = 2022; bonusValue = BigDecimal("0.50") }
        assertTrue(answer { user.postProductivityBonus(addProductivityBonusApplicationBean = low, completion = it) } is ErrorBean)
        val ok = AddProductivityBonusApplicationBean().apply { year = 2022; bonusValue = BigDecimal("800.00") }
        val posted = answer { user.postProductivityBonus(addProductivityBonusApplicationBean = ok, completion = it) }
        assertFalse("bonus: $posted", posted is ErrorBean)
    }
}
