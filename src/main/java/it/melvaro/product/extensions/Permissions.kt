package it.melvaro.product.extensions

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.fragment.app.Fragment
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import java.util.concurrent.Executor

/**
 * Returns false when no activity is attached, or after starting a request when the permission
 * is missing. The result arrives later with requestCode.
 */
fun Fragment.isPermissionGranted(permission: String, requestCode: Int): Boolean = when {
    SDK_INT < Build.VERSION_CODES.M -> true
    activity == null -> false
    activity?.checkSelfPermission(permission) == PERMISSION_GRANTED -> true
    else -> {
        requestPermissions(arrayOf(permission), requestCode)
        false
    }
}

/**
 * Generates an Executor that executes tasks on the main application thread using {@link android.content.Context#getMainLooper}.
 */
fun Context.mainExecutor(): Executor = when {
    // Context.getMainExecutor exists only from API 28, so older devices wrap the main looper.
    SDK_INT >= Build.VERSION_CODES.P -> this.mainExecutor
    else -> HandlerExecutor(this.mainLooper)
}
