/*
 * Supplies images for Html-rendered text in a TextView. Each image tag gets a placeholder drawable
 * at once, while Picasso fetches the bitmap on a background thread. When the bitmap arrives, the
 * UI thread swaps it into the placeholder, resizes the placeholder to the bitmap and reassigns the
 * text so the TextView redraws.
 */
package it.melvaro.product.utils

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Picasso
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HtmlImageGetter(val textView: TextView) : Html.ImageGetter {

    val picasso: Picasso = Picasso.get()

    override fun getDrawable(source: String): Drawable {
        val placeholder = PlaceholderDrawable(ContextCompat.getDrawable(ProductAppApplication.instance, R.drawable.empty_png)!!)
        textView.context.doAsync {
            toUrl(source)
            val bitmap =
                    picasso.load(source).get()
            uiThread {
                val drawable = BitmapDrawable(ProductAppApplication.instance.resources, bitmap)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                placeholder.drawable = drawable
                placeholder.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Reassigning the same text makes the TextView lay out again and pick up the
                // placeholder's new bounds.
                textView.text = textView.text
            }
        }
        return placeholder
    }

    class PlaceholderDrawable(var drawable: Drawable) : BitmapDrawable(
            ProductAppApplication.instance.resources,
            drawable.toBitmap()
    ) {

        /**
         * Draws whatever drawable the field currently holds, so swapping the field changes what
         * the existing image span shows.
         */
        override fun draw(canvas: Canvas) {
            drawable.draw(canvas)
        }
    }
}
