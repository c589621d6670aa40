/*
 * Recolours an ImageView's current drawable with a colour resource: DrawableCompat wraps the
 * drawable, tints it and sets it back on the view.
 */
@file:JvmName("ImageTinter")

package it.melvaro.product.ui.image

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun tint(imageView: ImageView, colorResId: Int) {
    val context = imageView.context
    val drawable = DrawableCompat.wrap(imageView.drawable)
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId))
    imageView.setImageDrawable(drawable)
}
