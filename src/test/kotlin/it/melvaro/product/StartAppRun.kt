/*
 * StartAppRun runs StartAppScreens through a nested JUnitCore, so that class gets HostRunner's
 * sandbox and server while the caller stays a plain test. Its failures are printed and folded into
 * one assertion. StartAppScreens starts the launcher activity, saves a PNG of each screen and
 * prints the screen's texts. It then follows the next activity the app started, up to eight
 * screens.
 */
package it.melvaro.product

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** Runs the launcher in Robolectric and follows the screens it opens. */
object StartAppRun {
    fun run() {
        // runClasses returns a Result instead of throwing, so every trace is printed here before
        // wasSuccessful decides the outcome.
        val result = JUnitCore.runClasses(StartAppScreens::class.java)
        result.failures.forEach { println(it.trace) }
        assertTrue("the start failed", result.wasSuccessful())
    }
}

@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppScreens {

    @Test
    fun start() {
        HostRunner.startProviders()
        // A missing or blank start.user skips sign-in; a missing start.password is sent as an
        // empty string.
        System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let {
            // A signed-in install: the app's own sign-in against the server stand-in, as the sign-in screen does it.
            AppDriver.signIn(it, System.getProperty("start.password", ""))
            println("Signed in as $it")
        }
        val app = RuntimeEnvironment.getApplication()
        val out = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // The loop ends when the last screen started no activity or after eight screens, so
        // screens that open each other in a cycle still end the run.
        while (intent != null && screen < 8) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = AppDriver.start(activityClass, intent)
            screen++
            val file = File(out, "%02d-%s.png".format(screen, activityClass.simpleName))
            save(activity, file)
            println("Screen $screen: ${activityClass.name} -> $file")
            AppDriver.texts(activity.window.decorView).forEach { println("  $it") }
            // nextStartedActivity takes the next intent off Robolectric's queue of started
            // activities, so each intent is followed once, and null ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        assertTrue("the launcher showed no screen", screen > 0)
    }

    private fun save(activity: Activity, file: File) {
        val decor = activity.window.decorView
        // A decor that has not been laid out is measured at 720 by 1280 px, which at xhdpi's
        // density of 2 is the 360 by 640 dp set in the @Config qualifiers.
        if (decor.width == 0 || decor.height == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 720, 1280)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
