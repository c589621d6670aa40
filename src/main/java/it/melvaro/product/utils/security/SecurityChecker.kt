/*
 * Runs three root checks in a fixed order and returns the name of the first that fires: test-keys
 * build tags, then a su binary, then a known root-manager app.
 */
package it.melvaro.product.utils.security

import android.os.Build

import java.io.File

/**
 * Looks for signs that the device is rooted or runs a test-signed system. It only reports: the
 * application logs the finding and shows a warning, and the user may carry on.
 */
object SecurityChecker {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
        "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
        "/data/local/bin/su", "/data/local/xbin/su"
    )

    private val rootAppPaths = listOf("/system/app/Superuser.apk", "/system/app/SuperSU.apk")

    /**
     * The first problem found, as an identifier, or null when none is found.
     */
    fun detectProblem(): String? = when {
        // A null Build.TAGS counts as no finding for this check.
        Build.TAGS?.contains("test-keys") == true -> "TEST_KEYS"
        suPaths.any { File(it).exists() } -> "SU_BINARY"
        rootAppPaths.any { File(it).exists() } -> "ROOT_APP"
        else -> null
    }
}
