/*
 * Switches a TextView between link styling and the plain colour; removeTextLink resets only the
 * colour and leaves the underlined text in place.
 */
package it.melvaro.product.viewutils

import android.widget.TextView
import it.melvaro.product.extensions.underlineLink
import it.melvaro.product.R
import org.jetbrains.anko.textColorResource

fun TextView.removeTextLink() { textColorResource = R.color.text_emphasis_high }

fun TextView.setTextLink(s: String?) {

    textColorResource = R.color.link_color
    text = s?.underlineLink()
}
