package it.melvaro.product.jobs

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.request.ABAddContributionVoluntary
import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean
import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean
import it.melvaro.product.investment.profile.choice.InvestmentProfileViewModel
import it.melvaro.product.members.userdocs.AddNotDeductedViewModel
import it.melvaro.product.voluntarycontribution.VoluntaryContributionViewModel
import it.melvaro.product.R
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
