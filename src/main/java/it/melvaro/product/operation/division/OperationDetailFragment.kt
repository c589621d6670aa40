/*
 * Hosts the operation detail screen. It takes an OperationItemApplicationBean from the fragment
 * arguments, stores it in a view model from NavigationViewModel.getViewModel, and supplies header
 * texts through HeaderSyncTarget. onCreate must run before the header is read, because it stores
 * the bean and derives the amount text. The lazy title reads the bean on first access.
 * onViewCreated hands all view binding to the view model, which reads the same bean.
 */
package it.melvaro.product.operation.division

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.operationTypeCode
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

open class OperationDetailFragment : BaseFragment<OperationDetailViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_operations_details

    /**
     * The hosting activity must be an AppCompatActivity; otherwise the cast throws.
     */
    override fun createViewModel(): OperationDetailViewModel = NavigationViewModel.getViewModel(activity as AppCompatActivity, OperationDetailViewModel::class.java)

    /**
     * Evaluated once on first read and then cached by lazy, so a bean stored later does not change
     * the title. It is null when the live data holds no OperationItemApplicationBean. The
     * placeholder receives the type name (null when there is no type code) and the formatted order
     * date.
     */
    override val headerTitle: String? by lazy {
        (viewModel.applicationBeanLiveData.value as? OperationItemApplicationBean)?.let {
            getString(R.string.placeholder_operation_detail_header_title, it.operationTypeCode(viewModel.configurationRepository.hasOperationSubType())?.let { TextHelper.operationTypeName(it) }, it.orderDate?.formatDate())
        }
    }

    override val headerDescription: String?
        get() = amountText

    override val headerSubtitle: String?
        get() = subTitle

    private var subTitle: String? = null

    private var amountText: String? = null

    open fun setAmountText(amount: String?) {
        amountText = amount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A bean in the arguments replaces the live data value; without one, whatever the view
        // model already held is kept.
        val bean = arguments?.getParcelable<OperationItemApplicationBean>(NavigationDestinations.navigationItemKey)
        bean?.let {
            viewModel.applicationBeanLiveData.value = it
        }
        val itemBean = viewModel.applicationBeanLiveData.value as? OperationItemApplicationBean
        // Formats netAmount with the bean's own currency; a null netAmount or no bean leaves
        // amountText null.
        itemBean?.let { setAmountText(it.netAmount?.toPrice(it.currency)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bindViews(view)
    }
}
