/*
 * Helpers for the not-deducted bean: build the selectable year range, look up an item by year, and
 * reorder its item list in place by year.
 */
package it.melvaro.product.alerts

import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.NotDeductedItem

fun NotDeductedApplicationBean.getYearList(): List<Int> {
    // Gives the years from startYear to endYear inclusive, newest first, or an empty list if
    // either is null or start exceeds end.
    val result = this.endYear?.toInt()?.let { end ->
        this.startYear?.let { start ->
            (start..end).toList()
        }
    }?.sortedDescending()
    return result ?: ArrayList()
}

fun NotDeductedApplicationBean.getBonusValue(year: Int): NotDeductedItem? {
    this.list?.forEach { productivityBonusItem ->
        if (productivityBonusItem.year?.let { it == year } == true) return productivityBonusItem
    }
    return null
}

fun NotDeductedApplicationBean.canAddBonus(): Boolean {
    return endYear != null && startYear != null
}

fun NotDeductedApplicationBean.sort(): NotDeductedApplicationBean {
    val sorted = list?.sortedWith(compareByDescending<NotDeductedItem> { it.year ?: 1 })
    // The sorted copy must be built before clear, because the cast refers to the bean's own list.
    val cast = list as? MutableList
    cast?.clear()
    cast?.addAll(sorted ?: ArrayList())
    return this
}

fun NotDeductedApplicationBean.sortBonusItems(): NotDeductedApplicationBean = sort()
