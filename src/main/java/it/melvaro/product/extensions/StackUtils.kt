/*
 * Pops and discards the top element only when the stack has one.
 */
package it.melvaro.product.extensions

import java.util.Stack

fun Stack<*>.popIfNotEmpty() {
    if (!isEmpty()) {
        pop()
    }
}
