/*
 * Wires the request helper classes into plain RxJava streams and records each callback in calls to
 * check the order they fire in. The Flowable cases cover two values and an error, and the Maybe
 * cases cover one value and none, where FirstOnNext also takes the terminate action. JUnit makes a
 * new instance for each test, so calls starts empty each time.
 */
package it.melvaro.product.repositories

import io.reactivex.Flowable
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The request helpers wired the way the repository requests wire them: onStart on subscription,
 * completion per value, onTerminate after the stream ends, errors only printed.
 */
class RequestFlowHelpersTest {

    /**
     * The names of the callbacks, appended in the order the helpers fire.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun realmThenNetworkDeliversBothValuesBetweenStartAndTerminate() {
        // doOnSubscribe fires before any value, each value goes to OnNext, and doOnTerminate fires
        // after completion.
        Flowable.just("realm", "network")
            .doOnSubscribe(GetRequestFromRealmAndNetworkOnStart<Any>{ calls += "start" })
            .doOnTerminate(GetRequestFromRealmAndNetworkOnTerminate { calls += "terminate" })
            .subscribe(GetRequestFromRealmAndNetworkOnNext<Any> { calls += it.toString() }, GetRequestFromRealmAndNetworkPrintError)

        assertEquals(listOf("start", "realm", "network", "terminate"), calls)
    }

    @Test
    fun failedStreamSkipsCompletionButStillTerminates() {
        // The error goes to PrintError and not to OnNext, so no completion is recorded;
        // doOnTerminate runs on an error as well as on completion.
        Flowable.error<Any>(IllegalStateException("offline"))
            .doOnSubscribe(GetRequestFromRealmAndNetworkOnStart<Any> { calls += "start" })
            .doOnTerminate(GetRequestFromRealmAndNetworkOnTerminate { calls += "terminate" })
            .subscribe(GetRequestFromRealmAndNetworkOnNext<Any> { calls += "completion" }, GetRequestFromRealmAndNetworkPrintError)

        assertEquals(listOf("start", "terminate"), calls)
    }

    @Test
    fun firstResultRunsCompletionBeforeOnTerminate() {
        // FirstOnNext runs the terminate action itself after the value's completion, which is why
        // no doOnTerminate is chained here.
        Maybe.just("first")
            .doOnSubscribe(GetRequestFromRealmAndNetworkFirstOnStart<Any> { calls += "start" })
            .subscribe(GetRequestFromRealmAndNetworkFirstOnNext<Any>({ calls += it.toString() }, { calls += "terminate" }),
                GetRequestFromRealmAndNetworkFirstPrintError)

        assertEquals(listOf("start", "first", "terminate"), calls)
    }

    @Test
    fun emptyFirstResultCallsNeitherCompletionNorOnTerminate() {
        // An empty Maybe completes without a value, and FirstOnNext only acts on a value, so
        // neither action runs.
        Maybe.empty<Any>()
            .subscribe(GetRequestFromRealmAndNetworkFirstOnNext<Any>({ calls += "completion" }, { calls += "terminate" }),
                GetRequestFromRealmAndNetworkFirstPrintError)

        assertEquals(emptyList<String>(), calls)
    }
}
