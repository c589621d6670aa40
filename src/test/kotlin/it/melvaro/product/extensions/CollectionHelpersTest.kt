/*
 * Checks that removeLastIfNeeded on a mutable list and popIfNotEmpty on a Stack each drop the last
 * element. Extra calls on an already-empty collection leave it empty without throwing.
 */
package it.melvaro.product.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Stack

class CollectionHelpersTest {

    @Test
    fun removingFromEmptyCollectionsLeavesThemUntouched() {
        val list = mutableListOf(1, 2)
        list.removeLastIfNeeded()
        assertEquals(listOf(1), list)
        list.removeLastIfNeeded()
        // The list is already empty here; this call must be a no-op.
        list.removeLastIfNeeded()
        assertEquals(emptyList<Int>(), list)

        val stack = Stack<Int>().apply { push(1); push(2) }
        stack.popIfNotEmpty()
        assertEquals(listOf(1), stack.toList())
        stack.popIfNotEmpty()
        // A plain Stack.pop on an empty stack throws EmptyStackException; this call must not.
        stack.popIfNotEmpty()
        assertEquals(0, stack.size)
    }
}
