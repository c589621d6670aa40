/*
 * Builds the ordered list of title/value rows for an operation's detail screen from the bean held
 * in the view model's live data. Each row pairs a localized title from the app's string resources
 * with a value formatted from the bean. A row is added only when its field and its formatter both
 * give a non-null result. The order is fixed: state, posting date, competence dates, source-only
 * company and amounts, then total and net amount. The competence rows depend on the global
 * DefaultPeriodState period read at call time.
 */
package it.melvaro.product.operation.detail

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.alerts.operationHasSource
import it.melvaro.product.alerts.operationShowsDateCompetenceStart
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.formatQuarter
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.operation.division.OperationDetailAdapter.OperationDetailItem
import it.melvaro.product.operation.division.OperationDetailViewModel
import it.melvaro.product.state.DefaultPeriodState
import it.melvaro.product.state.Period
import it.melvaro.product.R

/**
 * Returns a new list on every call. If the live data is empty or holds a bean of another type, the
 * safe cast fails and an empty list is returned.
 */
fun OperationDetailViewModel.getOperationDetailItemList(): MutableList<OperationDetailItem> {
    val dataItems = mutableListOf<OperationDetailItem>()
    // The application instance is used only to resolve string resources, so no view or activity
    // context is needed.
    val context = ProductAppApplication.getInstance()
    (applicationBeanLiveData.value as? OperationItemApplicationBean)?.let { item ->
        // State
        TextHelper.getStringResourceWithSuffix("operation_state", item.state)
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // A resolved state string that is empty or only whitespace is dropped by takeIf,
                // so the tooltip-bearing state row appears only with visible text.
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_state),
                        description = it,
                        tooltip = context.getString(R.string.operation_state_tooltip)
                    )
                )
            }

        // Date Posting
        item.date?.formatDate()?.let {
            dataItems.add(
                OperationDetailItem(
                    title = context.getString(R.string.operation_detail_operation_date),
                    description = it
                )
            )
        }

        // Date Competence
        when (DefaultPeriodState.period) {
            // In daily period the competence dates are shown as full dates; any other period shows
            // a quarter instead.
            Period.DAY -> {
                // The start row needs both the operation's flag and a start date that formats to a
                // non-null string.
                if (item.operationShowsDateCompetenceStart) {
                    item.dateCompetenceStart?.formatDate()?.let {
                        dataItems.add(
                            OperationDetailItem(
                                title = context.getString(R.string.operation_detail_operation_date_competence_start),
                                description = it
                            )
                        )
                    }
                }

                // The title switches on whether a start row is possible. With the flag on and
                // dateCompetenceStart set, the two rows read "start" and "end". With the start
                // date null, one row uses the plain competence title. The test uses the raw start
                // date, not its formatted text.
                item.dateCompetence?.formatDate()?.let {
                    dataItems.add(
                        OperationDetailItem(
                            title = context.getString(if (item.operationShowsDateCompetenceStart && item.dateCompetenceStart != null) R.string.operation_detail_operation_date_competence_end else R.string.operation_detail_operation_date_competence),
                            description = it
                        )
                    )
                }
            }

            else -> {
                // Outside daily period only dateCompetence is shown, as a quarter, and
                // dateCompetenceStart is not used.
                item.dateCompetence?.formatQuarter()?.let {
                    dataItems.add(
                        OperationDetailItem(
                            title = context.getString(R.string.operation_detail_operation_date_competence_quarter),
                            description = it
                        )
                    )
                }
            }
        }

        // For operations with a source, the company name follows the dates, and then come the
        // amount breakdown and the quote value, all priced in the item's currency.
        if (item.operationHasSource) {
            // Company
            item.companyName?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_company),
                        description = it
                    )
                )
            }

            // Member Amount
            item.memberAmount?.toPrice(item.currency)?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_member_amount),
                        description = it
                    )
                )
            }

            // Company Amount
            item.companyAmount?.toPrice(item.currency)?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_company_amount),
                        description = it
                    )
                )
            }

            // Tfr Amount
            item.tfrAmount?.toPrice(item.currency)?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_tfr_amount),
                        description = it
                    )
                )
            }

            // Indef Amount
            item.indefAmount?.toPrice(item.currency)?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_indef_amount),
                        description = it
                    )
                )
            }

            // Quote value
            item.quoteValue?.toPrice(item.currency)?.let {
                dataItems.add(
                    OperationDetailItem(
                        title = context.getString(R.string.operation_detail_operation_quote_amount),
                        description = it
                    )
                )
            }
        }

        // Amount
        item.amount?.toPrice(item.currency)?.let {
            // The total and net amount rows do not depend on the source flag and end the list when
            // present.
            dataItems.add(
                OperationDetailItem(
                    title = context.getString(R.string.operation_detail_operation_amount),
                    description = it
                )
            )
        }

        // Net amount
        item.netAmount?.toPrice(item.currency)?.let {
            dataItems.add(
                OperationDetailItem(
                    title = context.getString(R.string.operation_detail_operation_net_amount),
                    description = it
                )
            )
        }
    }

    return dataItems
}
