package it.melvaro.product.utils

/**
 * A global registry of actions that may be deferred to a later stage.
 *
 * While the [ready] flag is raised, actions passed to [runOrQueue] are stored as simple closures
 * and dispatched by [runPendingCalls], which then lowers the flag again; otherwise they run
 * immediately. Note that queued actions must be safely executable in the overall app context
 * (e.g. don't unwrap possible null objects, because they may not be safe at the moment of
 * execution, unless when properly handled).
 */
object DeferredActionQueue {

    private val pendingCalls = arrayListOf<() -> Unit>()

    var ready = false
        @Synchronized set

    var generation = 0
        @Synchronized set

    /**
     * Queued calls are dropped without being run.
     */
    fun reset() {
        pendingCalls.clear()
        ready = false
        generation = 0
    }

    /**
     * Does nothing unless ready; afterwards the queue is empty and ready is false, so later calls
     * run at once.
     */
    @Synchronized fun runPendingCalls() {
        if (!ready) {
            return
        }
        val calls = pendingCalls.toList()
        pendingCalls.clear()
        ready = false
        calls.forEach { it.invoke() }
    }

    @Synchronized
    fun runOrQueue(call: () -> Unit) {
        if (!ready) {
            // Runs synchronously on the caller's thread while holding this object's lock.
            call.invoke()
        } else {
            pendingCalls.add(call)
        }
    }
}
