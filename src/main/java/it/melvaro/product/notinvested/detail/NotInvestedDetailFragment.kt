/*
 * Shows one not-invested item. onCreate stores the item from the arguments in the view model's
 * applicationBeanLiveData and formats its net amount for the header subtitle. The header title is
 * built later from the same stored item. onViewCreated then lets the view model fill the list and
 * title from that stored item, so the bean has to be stored before the view is created.
 */
package it.melvaro.product.notinvested.detail

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.alerts.notInvestedTypeCode
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.operationTypeName
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

open class NotInvestedDetailFragment : BaseFragment<NotInvestedDetailViewModel>(), HeaderSyncTarget{

    private var amountText: String? = null
    /**
     * This is built on the first read of headerTitle and then kept, even when it is null. It stays
     * null unless the stored bean is a NotInvestedItemApplicationBean. The placeholder gets the
     * type name and the formatted competence date, and either of them may be null.
     */
    private val titleLazy: String? by lazy {
        (viewModel.applicationBeanLiveData.value as? NotInvestedItemApplicationBean)?.let {
            getString(
                R.string.placeholder_operation_detail_header_title,
                it.notInvestedTypeCode(viewModel.configurationRepository.hasOperationSubType())?.operationTypeName(),
                it.dateCompetence?.formatDate()
            )
        }
    }
    private var subtitle: String? = null


    override val layoutId: Int = R.layout.fragment_not_invested_details

    override val headerSubtitle: String?
            get() = amountText

    override val headerDescription: String?
            get() = subtitle

    override val headerTitle: String?
            get() = titleLazy

    override fun createViewModel(): NotInvestedDetailViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, NotInvestedDetailViewModel::class.java)
    }

    open fun setAmountText(amountText: String?) {
        this.amountText = amountText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments hold no bean, the live data keeps whatever value it already had, and
        // the amount below is taken from that value.
        this.arguments?.getParcelable<NotInvestedItemApplicationBean>(TabConfigs.navigationItemKey)?.let {
            viewModel.applicationBeanLiveData.value = it
        }

        //Set the amount text
        val application = viewModel.applicationBeanLiveData.value as? NotInvestedItemApplicationBean
        application?.let {
            val value = application.netAmount?.toPrice(application.currency)
            setAmountText(value)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bindView(view)
    }
}
