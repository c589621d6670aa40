/*
 * Gives the screen centre of an EditText's compound drawables and turns an EditText into a
 * formatted number field. Each edit strips symbols, reads the digits as a fixed-point value,
 * reformats it and reports it to onChange.
 */
package it.melvaro.product.viewutils

import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import it.melvaro.product.extensions.toPrice
import java.math.BigDecimal

/**
 * Centre of the right drawable (index 2) in screen coordinates, found by stepping back from the
 * right edge by the end padding and half the drawable width; that drawable must be set.
 */
fun EditText.getDrawableEndPoint(): Point {

    val upperRightCorner = intArrayOf(0, 0)
    getLocationOnScreen(upperRightCorner)
    return Point(
            upperRightCorner[0] + width - this.compoundDrawables[2].bounds.width() / 2 - this.paddingEnd,
            upperRightCorner[1] + this.compoundDrawables[2].bounds.height() / 2 + this.paddingTop
    )
}

/**
 * Same for the left drawable (index 0), stepping in from the left edge.
 */
fun EditText.getDrawableStartPoint(): Point {
    val upperRightCorner = intArrayOf(0, 0)
    getLocationOnScreen(upperRightCorner)
    return Point(
            upperRightCorner[0] + this.compoundDrawables[0].bounds.width() / 2 + this.paddingStart,
            upperRightCorner[1] + this.compoundDrawables[0].bounds.height() / 2 + this.paddingTop
    )
}

fun EditText.setAsNumberEditText(formattingFun: (BigDecimal) -> String = { it.toPrice() },
                                 isPercentage : Boolean = false,
                                 decimals: Int = 2,
                                 onChange: (BigDecimal) -> Unit
) {
    // Cursor position placed before the trailing non-digit characters of the formatted text
    val cursorPositionCalculator: (String) -> Int = {
        when {
            // Example: for "12,50 %" the cursor goes to index 5, before " %"; for "12,50€" it goes
            // before "€".
            it.isNotEmpty() && it.length > 1 && !it[it.length - 1].isDigit() && !it[it.length - 2].isDigit() -> it.length - 2

            it.isNotEmpty() && it.length > 1 && it[it.length - 2].isDigit() && !it[it.length - 1].isDigit() -> it.length - 1

            else -> it.length
        }
    }

    this.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            view.post { setSelection(cursorPositionCalculator(text.toString())) }
        }
    }

    addTextChangedListener(object: TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {

            val safeString = s.toString().ifEmpty { "0" }

            // Detached so that the setText below does not run afterTextChanged again; it is
            // reattached at the end.
            removeTextChangedListener(this)

            val cleanString = safeString.replace("[\$%€,.\\s]".toRegex(), "")

            try {

                // Example with decimals 2: the digits "1234" become 1234.00, and dividing by 100
                // while keeping that scale gives 12.34; as a percentage the value is 0.1234.
                val displayNumber = BigDecimal(cleanString).setScale(decimals, BigDecimal.ROUND_DOWN).divide(BigDecimal(10).pow(decimals),3)

                val theNumber = if (isPercentage) {

                    displayNumber.divide(BigDecimal(100))
                } else {

                    displayNumber
                }

                val formatted = theNumber.run(formattingFun)

                setText(formatted)
                setSelection(cursorPositionCalculator(formatted))

                onChange(theNumber)

            } catch (e: NumberFormatException) {

                // Text that cannot be parsed as a number resets the field to the formatted zero
                // and reports zero.
                val theNumber = BigDecimal.ZERO

                val formatted = theNumber.run(formattingFun)

                setText(formatted)
                setSelection(cursorPositionCalculator(formatted))

                onChange(BigDecimal.ZERO)
            }

            addTextChangedListener(this)
        }
    })
}

/**
 * The helpers of this file called Java-style as EditTextUtils.x(editText).
 */
object EditTextUtils {
    fun getDrawableEndPoint(editText: EditText): Point = editText.getDrawableEndPoint()
    fun getDrawableStartPoint(editText: EditText): Point = editText.getDrawableStartPoint()
}
