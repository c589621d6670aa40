package it.melvaro.product

import org.junit.Assert.fail

/** Runs the launcher in Robolectric; filled in when the start chain compiles. */
object StartAppRun {
    fun run() {
        fail("The start chain compiles, but the Robolectric run is not written yet")
    }
}
