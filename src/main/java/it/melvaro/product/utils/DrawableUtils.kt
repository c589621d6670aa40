/*
 * Loads drawables through AppCompat and tints them with a colour given either as a resource id or
 * as a raw colour int.
 */
package it.melvaro.product.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    /**
     * A value that is not a colour resource makes getColor throw NotFoundException, and the value
     * itself is then used as the colour.
     */
    private fun resolveColor(resId: Int, context: Context): Int {
        try {
            return ContextCompat.getColor(context, resId)
        } catch (e: Resources.NotFoundException) {
            return resId
        }
    }

    fun getDrawable(context: Context, drawableId: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableId)

    fun tintDrawable(drawable: Drawable, colorId: Int, context: Context): Drawable {
        val rsc = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(rsc, resolveColor(colorId, context))
        return rsc
    }

}
