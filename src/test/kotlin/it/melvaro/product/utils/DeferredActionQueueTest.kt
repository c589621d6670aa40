/*
 * Drives the shared DeferredActionQueue object through its ready flag: runOrQueue runs an action
 * at once while ready is false and queues it while ready is true, runPendingCalls runs the queue
 * in order and lowers the flag, and reset empties it.
 */
package it.melvaro.product.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DeferredActionQueueTest {

    /**
     * The queue and the flag live in a singleton, so each test resets them to keep state from
     * leaking into the next test.
     */
    @After
    fun clear() = DeferredActionQueue.reset()

    @Test
    fun actionsRunAtOnceUnlessReadyThenInOrderOnDispatch() {
        val calls = mutableListOf<String>()
        DeferredActionQueue.runOrQueue { calls += "now" }
        assertEquals(listOf("now"), calls)

        DeferredActionQueue.ready = true
        DeferredActionQueue.runOrQueue { calls += "first" }
        DeferredActionQueue.runOrQueue { calls += "second" }
        assertEquals(listOf("now"), calls)

        DeferredActionQueue.runPendingCalls()
        assertEquals(listOf("now", "first", "second"), calls)
        assertFalse(DeferredActionQueue.ready)

        // The queue is empty and the flag lowered, so nothing runs twice and new calls run at once.
        DeferredActionQueue.runPendingCalls()
        DeferredActionQueue.runOrQueue { calls += "later" }
        assertEquals(listOf("now", "first", "second", "later"), calls)
    }

    @Test
    fun dispatchWithoutReadyAndResetDropNothingAndRunNothing() {
        val calls = mutableListOf<String>()
        DeferredActionQueue.ready = true
        DeferredActionQueue.runOrQueue { calls += "dropped" }
        // reset throws the queued action away, so the dispatch after it has nothing to run and the
        // flag ends lowered.
        DeferredActionQueue.reset()
        DeferredActionQueue.runPendingCalls()
        assertEquals(emptyList<String>(), calls)
        assertFalse(DeferredActionQueue.ready)
    }
}
