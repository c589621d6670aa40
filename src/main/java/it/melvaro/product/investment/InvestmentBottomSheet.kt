/*
 * Shows the same investment screen as InvestmentFragment in a bottom-sheet layout with its own
 * header text. It loads positions through loadPositionFromDb and passes itself, rather than the
 * activity, as the view-model owner. It also returns the header string as the subtitle.
 */
package it.melvaro.product.investment

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.address.form.TitleProvider
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.R

open class InvestmentBottomSheet : InvestmentFragment(), TitleProvider {

    /**
     * Read from the application instance when the object is built, so that instance must exist
     * before the sheet is created.
     */
    val title: String =
        ProductAppApplication.getInstance().getString(R.string.fragment_sheet_investment_header_title)

    override fun getSubtitle(): String = title

    override val layoutId = R.layout.fragment_investment_bottom_sheet

    private val sheetHeaderTitle by lazy { getString(R.string.fragment_sheet_investment_header_title) }

    override val headerTitle get() = sheetHeaderTitle


    override fun observeViewModel() {
        viewModel.loadPositionFromDb().observe(this, createObserver())
    }

    override fun createViewModel(): PositionViewModel {
        return NavigationViewModel.getViewModel(this, PositionViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
