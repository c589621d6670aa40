/*
 * Acts as a plain JUnit gate in front of StartAppRun. It reads build/pending.txt under the
 * root.dir property (the parent directory by default) as a set of trimmed lines. It fails by
 * naming every start-chain file listed there, and it runs the screens only when none is listed.
 */
package it.melvaro.product

import org.junit.Assert.fail
import org.junit.Test
import java.io.File

/**
 * The start command (README): runs the app in Robolectric from its manifest. While the start chain is not in the
 * build, it names the files it waits for and fails.
 */
class StartApp {

    @Test
    fun start() {
        val chain = listOf(
            "it/melvaro/product/ProductAppApplication.kt",
            "it/melvaro/product/ui/activities/splash/SplashActivity.kt",
            "it/melvaro/product/ui/activities/splash/SplashViewModel.kt",
            "it/melvaro/product/ui/activities/main/MainActivity.kt",
            "it/melvaro/product/ui/activities/onBoarding/OnBoardingActivity.kt",
            "it/melvaro/product/di/DaggerProductAppComponent.java"
        )
        // readLines throws if pending.txt does not exist, so the file must be present even when
        // nothing is pending.
        val pending = File(System.getProperty("root.dir", ".."), "build/pending.txt")
            .readLines().map { it.trim() }.toSet()
        val waiting = chain.filter { it in pending }
        if (waiting.isNotEmpty()) {
            fail("The start chain is not in the build yet; it waits for: " + waiting.joinToString(", "))
        }
        StartAppRun.run()
    }
}
