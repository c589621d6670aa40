package it.melvaro.product.viewutils

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * Returns the navigation button view, found through its content description
 * (a temporary one is set while searching when none is present).
 */
fun Toolbar.getToolbarNavigationIcon(): View? {

    val hadContentDescription = !TextUtils.isEmpty(navigationContentDescription)

    // A placeholder lets the button be found by content description when none is set.
    val contentDescription : CharSequence? = if (hadContentDescription) navigationContentDescription else "navigationIcon"
    navigationContentDescription = contentDescription

    val potentialViews = ArrayList<View>()

    findViewsWithText(potentialViews, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)

    // Only the first match is used. The result is null when nothing matched.
    val navIcon = if (potentialViews.size > 0) potentialViews[0] else null

    // Removes the placeholder so the toolbar keeps having no description.
    if (!hadContentDescription) {

        navigationContentDescription = null
    }

    return navIcon
}
