/*
 * Removes a mutable list's last element and does nothing when the list is empty.
 */
package it.melvaro.product.extensions

fun MutableList<*>.removeLastIfNeeded() {
    if (this.size > 0) this.removeAt(this.size - 1)
}

fun MutableList<*>.removeLastElement() = removeLastIfNeeded()
