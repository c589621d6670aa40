package it.melvaro.product.viewutils

import android.widget.TextView
import it.melvaro.product.extensions.underlineLink
import it.melvaro.product.R
import org.jetbrains.anko.f_2

fun TextView.removeTextLink() = f_2.d(this, R.color.text_emphasis_high)

/**
 * A null string clears the text. The link colour is still applied.
 */
fun TextView.setTextLink(s: String?) {

    f_2.d(this, R.color.link_color)
    text = s?.underlineLink()
}
