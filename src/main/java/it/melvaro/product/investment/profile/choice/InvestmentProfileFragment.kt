/*
 * Hosts the investment profile screen and supplies its header texts and continue button. The
 * header title is a string resource read lazily. The subtitle and description come from two
 * private nullable fields. The view model is obtained through NavigationViewModel using the
 * hosting activity. Setup of the views is left to the view model, and this class only wires the
 * continue click.
 */
package it.melvaro.product.investment.profile.choice

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.members.switches.BaseSwitchFragment
import it.melvaro.product.R

class InvestmentProfileFragment : BaseSwitchFragment<InvestmentProfileViewModel>(), HeaderSyncTarget {

	private var investmentProfileTitle: String? = null
	private var investmentProfileSubtitle: String? = null

	/**
	 * Because the lookup is lazy, getString runs on the first header read, when the fragment must
	 * already be attached to a context.
	 */
	private val titleLazy by lazy {
		getString(R.string.switch_choice_list_header_title)
	}

	override val headerTitle: String? get() {
		return titleLazy
	}

	override val headerSubtitle: String? get() {
		return investmentProfileTitle
	}

	override val headerDescription: String? get() {
		return investmentProfileSubtitle
	}


	override val layoutId: Int =
		R.layout.fragment_investment_profile

	override fun createViewModel(): InvestmentProfileViewModel {

		return NavigationViewModel.getViewModel(activity as AppCompatActivity, InvestmentProfileViewModel::class.java)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The view model's updateSummary enables or disables this same button id, so a click only
		// happens after the allocation passes its checks.
		view.findViewById<MaterialButton>(ViewIds.fragment_investment_profile_continue)
				.setOnClickListener {
				launchSwitchScreen()
		}
	}


}
