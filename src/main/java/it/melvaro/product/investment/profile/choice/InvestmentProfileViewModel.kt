/*
 * Fills the investment profile screen from a Choice. It picks the first profile that matches the
 * current profile type, then shows a division-info link, a percentage pie and an editable list of
 * divisions. onViewCreated wires all of this, and each stepper change reruns updateMaxValues,
 * redraws the pie and reruns updateSummary, which sets the total's color and the continue button's
 * state. Releasing a stepper posts a full adapter refresh so every row rebinds with the recomputed
 * bounds. The profile and its divisions are mutated in place and shared by the adapter and these
 * callbacks.
 */
package it.melvaro.product.investment.profile.choice

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.db.InvestmentProfileRealmBean.Companion.TYPE
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.checkMaxDivisionPerChoice
import it.melvaro.product.alerts.getFilteredInvestmentProfileList
import it.melvaro.product.alerts.getProfilePieData
import it.melvaro.product.alerts.getTotalPercentage
import it.melvaro.product.alerts.isDifferentFromCurrent
import it.melvaro.product.alerts.isWithinMaxDivisionSelected
import it.melvaro.product.alerts.updateMaxValues
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.members.switches.SwitchViewModel
import it.melvaro.product.text.WebViewFragment
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.ValueFormat
import it.melvaro.product.R
import org.jetbrains.anko.textColorResource
import java.math.BigDecimal
import java.math.RoundingMode

class InvestmentProfileViewModel(application: Application = Application())
	: SwitchViewModel(application), HeaderUpdater {

	private val headerTitle: String = ProductAppApplication.instance.getString(R.string.fragment_switch_investment_header_title)

	override fun computeTitle(): String {

		return headerTitle
	}

	override fun onViewCreated(v: View, item: Any?) {

		// Any item that is not a Choice skips the whole setup, leaving the views as inflated.
		val choice = (item as? Choice)

		choice?.let {

			// The first element of profileTypeLiveData is used, or TYPE.FULL when the value is
			// null or empty. first() throws NoSuchElementException if no profile matches.
			val profile = it.getFilteredInvestmentProfileList(profileTypeLiveData.value?.firstOrNull() ?: TYPE.FULL).first()
			profile.selected = true

			// With no stored link the link text is hidden. Otherwise its existing text is
			// underlined and a click opens the link in-app.
			switchRepository.getDivisionLinkFromDb()
                ?.let {
                    link ->
                    v.findViewById<TextView>(ViewIds.fragment_investment_profile_division_link).text = TextHelper.underlineLink(
                        v.findViewById<TextView>(ViewIds.fragment_investment_profile_division_link).text.toString(), false)
                    // The click does nothing when the view's context is not a BaseActivity.
                    v.findViewById<TextView>(ViewIds.fragment_investment_profile_division_link).setOnClickListener {
                        (v.context as? BaseActivity<*>)?.let { activity ->
                            WebViewFragment.openLinkInApp(link, activity)
                        }
                    }

                }
                ?: kotlin.run {
                    v.findViewById<TextView>(ViewIds.fragment_investment_profile_division_link).visibility = View.GONE
                }
			v.findViewById<CustomPieCharts>(ViewIds.fragment_investment_profile_pie)
				.formatter = ValueFormat.PERCENTAGE
			v.findViewById<CustomPieCharts>(ViewIds.fragment_investment_profile_pie)
				.avoidZeroValue = false
			v.findViewById<CustomPieCharts>(ViewIds.fragment_investment_profile_pie).setEntryList(
					getProfilePieData(profile, v.context, configurationRepository.getColorDivisionMap()))


			// Non-null profile-level increase, min and max override each division's own values,
			// and null keeps the division's value. This must run before the adapter binds, because
			// bind copies step and bounds into the NumberButton.
			profile.divisionList?.forEach {
				division ->
				division.step = profile.increase ?: division.step
				division.minValue = profile.min ?: division.minValue
				division.maxValue = profile.max ?: division.maxValue
			}
			updateMaxValues(profile)



			// This first call sets the total, warning and button state before the user makes any
			// edit.
			updateSummary(profile,
					v.findViewById(ViewIds.fragment_investment_profile_invested),
					v.findViewById(ViewIds.fragment_investment_profile_check_different),
					v.findViewById(ViewIds.fragment_investment_profile_continue)
			)

			v.findViewById<RecyclerView>(ViewIds.fragment_investment_profile_recycler)
					.isNestedScrollingEnabled = false
			// If divisionList is null or fails the MutableList cast, an empty list is used and no
			// rows appear.
			v.findViewById<RecyclerView>(ViewIds.fragment_investment_profile_recycler)
					.adapter =
					DivisionListAdapter(profile.divisionList as? MutableList<DivisionList> ?: mutableListOf(),
								{
									// Bounds are recomputed first, then the pie is redrawn and the
									// summary rerun, so both read the profile after
									// updateMaxValues has run.
									updateMaxValues(profile)

									v.findViewById<CustomPieCharts>(ViewIds.fragment_investment_profile_pie)
											.formatter = ValueFormat.PERCENTAGE
									v.findViewById<CustomPieCharts>(ViewIds.fragment_investment_profile_pie)
											.setEntryList(
													getProfilePieData(profile, v.context, configurationRepository.getColorDivisionMap()))
									updateSummary(profile,
											v.findViewById(ViewIds.fragment_investment_profile_invested),
											v.findViewById(ViewIds.fragment_investment_profile_check_different),
											v.findViewById(ViewIds.fragment_investment_profile_continue)
									)

								},
								{
									// post defers the refresh to a later message-loop pass,
									// outside the touch event that triggered it. Rebinding every
									// row pushes the bounds changed by updateMaxValues into each
									// stepper.
									v.findViewById<RecyclerView>(ViewIds.fragment_investment_profile_recycler).post { v.findViewById<RecyclerView>(
                                        ViewIds.fragment_investment_profile_recycler).adapter?.notifyDataSetChanged() }
								}
					)
			v.findViewById<RecyclerView>(ViewIds.fragment_investment_profile_recycler)
					.layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)

			v.findViewById<RecyclerView>(ViewIds.fragment_investment_profile_recycler)
					.addItemDecoration(DividerItemDecoration(v.context, DividerItemDecoration.VERTICAL))


		}

	}

	override fun initViewModel() {

		ProductAppApplication.instance.component.inject(this)
	}


	/**
	 * Checks run in a fixed order and only the first failure is shown. It returns true only when
	 * the rounded total is not 100, and false in every other branch. The total is scaled to a
	 * whole percent with HALF_UP, so 0.335 becomes 33.5 and then 34. Likewise 0.995 becomes 99.5
	 * and then 100, which passes the sum check.
	 */
	fun updateSummary(bean: InvestmentProfile,
	                          textSum: TextView,
	                          textCheck: TextView,
	                          materialButton: MaterialButton): Boolean {
		val total = getTotalPercentage(bean)
				.multiply(BigDecimal(100))
				.setScale(0, RoundingMode.HALF_UP).toInt()

		textSum.text = textSum.context.getString(R.string.placeholder_switch_invested, total)

		// BigDecimal(100).toInt() is 100, so this compares whole percents.
		return if (total != BigDecimal(100).toInt()) {
			// here the sum is different to 100
			textSum.textColorResource = R.color.text_error_color
			materialButton.isEnabled = false
			// For a wrong sum, only the red total signals the error, and the warning line is
			// hidden.
			textCheck.visibility = View.GONE
			true
		} else if (!isDifferentFromCurrent(bean, getCurrentProfileLiveData().value)) {
			// here the sum is exactly 100 but the applied profile is the current one
			// set the WARNING label
			textSum.textColorResource = R.color.text_error_color
			materialButton.isEnabled = false
			textCheck.visibility = View.VISIBLE
			textCheck.setText(R.string.fragment_investment_profile_check_different)
			false
		} else if (!isWithinMaxDivisionSelected(bean)) {
			// here the selected division are more than the permitted one
			textSum.textColorResource = R.color.text_error_color
			materialButton.isEnabled = false
			textCheck.visibility = View.VISIBLE
			textCheck.text = textSum.context.getString(R.string.placeholder_investment_profile_check_max_division,
					bean.maxDivisionSelectable)
			false

		} else if (!checkMaxDivisionPerChoice(bean,
						selectedChoice?.maxDivision,
						profileListLiveData.value?.getOrNull(0),
						getCurrentProfileLiveData().value,
						profileTypeLiveData.value ?: emptyList())) {
			// here the selected division are more than the permitted one for selected choice
			textSum.textColorResource = R.color.text_error_color
			materialButton.isEnabled = false
			textCheck.visibility = View.VISIBLE
			textCheck.text = textSum.context.getString(R.string.placeholder_choice_check_max_division,
					selectedChoice?.maxDivision)
			false
		} else {
			// here the sum is exactly 100, none of the above cases is present
			textSum.textColorResource = R.color.ok_color
			materialButton.isEnabled = true
			false
		}
	}

}
