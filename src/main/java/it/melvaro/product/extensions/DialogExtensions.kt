/*
 * Shows the dialog, then resizes its window to the full screen width with a height that wraps its
 * content.
 */
package it.melvaro.product.extensions

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

fun AlertDialog.showDialogFullWidth() {
    show()
    val layoutParams = WindowManager.LayoutParams()
    layoutParams.copyFrom(window?.attributes)
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    window?.setLayout(layoutParams.width, layoutParams.height)
}
