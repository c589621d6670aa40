package it.melvaro.product.operation.detail

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.advance.AdvanceAdapter
import it.melvaro.product.advance.AdvanceFragment
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.AdvanceItem
import it.melvaro.product.extensions.formatAgeYearsOrMonths
import it.melvaro.product.extensions.formatCurrency
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.formatPercent
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.state.DefaultToggleState
import it.melvaro.product.R

/**
 * Rows are added in a fixed display order. Each row is skipped when its source value, or its
 * formatted text, is null.
 */
fun AdvanceFragment.getAdvanceItemList(advanceItem: AdvanceItem): List<AdvanceAdapter.AdvanceItem2> {
    val itemList = mutableListOf<AdvanceAdapter.AdvanceItem2>()
    val context = ProductAppApplication.getInstance()

    // A null requiredYear drops the row. Zero or a negative count shows the no-required text
    // instead of a number, so 0 gives that text and 5 gives "5".
    advanceItem.requiredYear?.toInt()?.also {
        val noRequired = context.getString(R.string.advance_item_no_required)
        val requiredStr = if (it > 0) it.toString() else noRequired
        itemList.add(
            AdvanceAdapter.AdvanceItem2(
                title = context.getString(R.string.advance_item_year_required),
                subtitle = requiredStr
            )
        )
    }

    advanceItem.maxPercentage?.formatPercent()?.also {
        itemList.add(
            AdvanceAdapter.AdvanceItem2(
                title = context.getString(R.string.advance_item_max_percentage),
                subtitle = it
            )
        )
    }

    advanceItem.maxAmount?.toPrice()?.also {
        itemList.add(AdvanceAdapter.AdvanceItem2(
            title = context.getString(R.string.advance_item_max_amount),
            subtitle = it
        ))
    }

    // A null canAnticipate still allows the fork block. Only an explicit false hides it, and the
    // feature flag must also be on.
    if (DefaultToggleState.FeatureFlags.isForkEnabled() && advanceItem.canAnticipate != false) {
        val minForkAmount = advanceItem.minForkAmount?.toPrice()
        val maxForkAmount = advanceItem.maxForkAmount?.toPrice()
        // Both bounds must format. If either is missing, the whole fork group is left out rather
        // than shown half filled.
        if (minForkAmount != null && maxForkAmount != null) {
            val forkItems = mutableListOf<AdvanceAdapter.AdvanceItem2>()
            forkItems.add(
                AdvanceAdapter.AdvanceItem2(
                    title = context.getString(R.string.advance_item_fork_min),
                    subtitle = minForkAmount
                )
            )
            forkItems.add(
                AdvanceAdapter.AdvanceItem2(
                    title = context.getString(R.string.advance_item_fork_max),
                    subtitle = maxForkAmount
                )
            )

            // The parent row carries no value of its own; min and max appear as its nested items.
            itemList.add(
                AdvanceAdapter.AdvanceItem2(
                    title = context.getString(R.string.advance_item_fork_amount),
                    subtitle = "",
                    tooltip = context.getString(R.string.advance_fork_tooltip),
                    items = forkItems
                )
            )
        }
    }

    advanceItem.anticipationAmount?.formatCurrency()?.also {
        itemList.add(AdvanceAdapter.AdvanceItem2(
            title = context.getString(R.string.advance_item_amount),
            subtitle = it
        ))
    }
    return itemList
}

fun AdvanceFragment.getAdvanceList(): List<AdvanceAdapter.AdvanceItem2> {
    // A null value or any other bean type yields an empty list.
    val page = applicationBeanLiveData.value as? AdvanceApplicationBean
    val itemList = mutableListOf<AdvanceAdapter.AdvanceItem2>()
    val context = ProductAppApplication.getInstance()

    page?.firstSubscriptionDate?.formatDate()?.also {
        itemList.add(
            AdvanceAdapter.AdvanceItem2(
                title = context.getString(R.string.advance_first_subscription_date),
                subtitle = it
            )
        )
    }

    // This row needs both dates. If either one is missing, the row is dropped.
    page?.firstSubscriptionDate?.let { start ->
        page.lastUpdate?.let { end ->
            itemList.add(
                AdvanceAdapter.AdvanceItem2(
                    title = context.getString(R.string.advance_subscribed_by),
                    subtitle = start.formatAgeYearsOrMonths(end)
                )
            )
        }
    }

    page?.positionAmount?.toPrice()?.also {
        itemList.add(
            AdvanceAdapter.AdvanceItem2(
                title = context.getString(R.string.advance_position_amount),
                subtitle = it
            )
        )
    }
    return itemList
}
