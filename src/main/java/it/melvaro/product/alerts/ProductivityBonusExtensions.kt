/*
 * Year-range and lookup helpers for the productivity bonus bean, with the same logic as the
 * not-deducted ones.
 */
package it.melvaro.product.alerts

import it.melvaro.product.bean.application.ProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusItem

fun ProductivityBonusApplicationBean.getYearList(): List<Int> {
    val result = this.endYear?.toInt()?.let { end ->
        this.startYear?.let { start ->
            (start..end).toList()
        }
    }?.sortedDescending()
    return result ?: ArrayList()
}

/**
 * Returns the first item whose year equals the argument, or null when none matches, including when
 * the list is null.
 */
fun ProductivityBonusApplicationBean.getBonusValue(year: Int): ProductivityBonusItem? {
    this.list?.forEach { productivityBonusItem ->
        if (productivityBonusItem.year?.let { it == year } == true) return productivityBonusItem
    }
    return null
}
