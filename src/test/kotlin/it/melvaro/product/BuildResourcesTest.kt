/*
 * Checks under Robolectric that every public field of ViewIds holds the same int as the R.id field
 * of that name. It also checks that the app's resource table maps that int back to an entry with
 * the same name.
 */
package it.melvaro.product

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildResourcesTest {

    @Test
    fun everyViewIdKeepsItsNumberInRAndInTheResourceTable() {
        val resources = RuntimeEnvironment.getApplication().resources
        // getInt(null) reads a static value, so a ViewIds field that is not static makes the test
        // throw.
        ViewIds::class.java.fields.forEach { field ->
            val value = field.getInt(null)
            assertEquals(field.name, value, R.id::class.java.getField(field.name).getInt(null))
            assertEquals(field.name, resources.getResourceEntryName(value))
        }
    }
}
