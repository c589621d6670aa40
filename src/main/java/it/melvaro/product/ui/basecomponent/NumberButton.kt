/*
 * A stepper view inflated from a layout with a sub button, an add button and a number label,
 * holding a BigDecimal value kept between minNumber and maxNumber. Touches on sub and add go
 * through handleTouch: a quick tap applies one step on release, while holding past touchDelay
 * starts a repeating runnable that steps ever faster until release, cancel or a move beyond the
 * touch slop. Tapping the number opens a decimal picker whose OK result is written back. Each
 * change of currentValue refreshes the label, fires onValueChange and re-runs the min and max
 * setters, so the enabled state of sub and add follows the value.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import it.melvaro.product.StyleableIds
import it.melvaro.product.ViewIds
import it.melvaro.product.extensions.toPercentage
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.utils.showDecimalNumberPicker
import it.melvaro.product.R
import java.math.BigDecimal
import kotlin.math.abs

class NumberButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * Set by the runnable once repeating starts; while true the min and max setters leave button
     * states alone, and ACTION_UP skips the tap action so a hold does not add one extra step.
     */
    private var longPressed: Boolean = false
    /**
     * True only between ACTION_DOWN and the next resetState, so an UP that follows a cancelled
     * move does not step.
     */
    private var pressed: Boolean = false
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * The button the runnable repeats on; once reset to null the runnable's when matches neither
     * button and does nothing.
     */
    private var touchedView: View? = null

    var minNumber: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            // Sub is enabled only when minNumber is strictly below the value, e.g. min 0 with
            // current 0 disables it.
            if(!longPressed) {
                if (value < currentValue)
                    (findViewById<TextView>(ViewIds.sub) as TextView).isEnabled = true
                else
                    (findViewById<TextView>(ViewIds.sub) as TextView).isEnabled = false
            }
        }

    var maxNumber: BigDecimal = BigDecimal.ONE
        set(value) {
            field = value
            if(!longPressed) {
                if (value <= currentValue)
                    (findViewById<TextView>(ViewIds.add) as TextView).isEnabled = false
                else
                    (findViewById<TextView>(ViewIds.add) as TextView).isEnabled = true
            }
        }

    var currentValue: BigDecimal = BigDecimal.ZERO
        set(value) {
            // BigDecimal equality also compares scale, so 1.0 and 1.00 count as different and both
            // trigger the update.
            if (field != value) {
                field =  value
                (findViewById<TextView>(ViewIds.number) as TextView).text = formatValue(field)
                onValueChange(field)
                // Assigning min and max to themselves runs their setters, recomputing whether sub
                // and add are enabled for the new value.
                minNumber =  minNumber
                maxNumber =  maxNumber
            }
        }

    var digits: Int = 0
    var initialValue: BigDecimal
    var step: BigDecimal
    var type: ValueFormat = ValueFormat.PERCENTAGE
        set(value) {
            field = value
            // Decimal digits handed to the picker: 2 for the decimal formats, 0 otherwise.
            digits = when(value) {
                ValueFormat.PERCENTAGE -> 0
                ValueFormat.PERCENTAGE_DECIMAL -> 2
                ValueFormat.CURRENCY -> 0
                ValueFormat.CURRENCY_DECIMAL -> 2
                ValueFormat.NONE -> 0
            }
            (findViewById<TextView>(ViewIds.number) as TextView).text = formatValue(currentValue)
        }
    var popupTitle: String = ""
    var onValueChange: (BigDecimal) -> Unit = {}
    var onButtonUp: () -> Unit = {}

    /**
     * Wait before a held button starts repeating; repeatDelay shrinks during a hold and is set
     * back to resetDelay on each new press.
     */
    private val touchDelay: Long = 500
    private var repeatDelay: Long = 150
    private val resetDelay: Long = 150

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // Repeats the step of the held button, getting faster down to a 30 ms delay.
    private val runnable = object : Runnable {
        override fun run() {
            longPressed = true
            when (touchedView) {
                findViewById<TextView>(ViewIds.sub) -> {
                    decrement()
                }
                findViewById<TextView>(ViewIds.add) -> {
                    increment()
                }
            }
            // Starting from 150 ms, the delays run 140, 130 and so on down to 30 after twelve
            // repeats, then stay at 30.
            if (repeatDelay > 30) {
                repeatDelay -= 10
            }
            // Reposting only while the view is shown ends the loop once the view is hidden.
            if (this@NumberButton.isShown) {
                handler.postDelayed(this, repeatDelay)
            }
        }

    }

    private fun decrement() {
        // A step that would reach or pass minNumber clamps to it, e.g. current 0.5, step 1, min
        // 0.01 gives 0.01.
        if (currentValue > minNumber) {
            val newCurrent = currentValue.subtract(step)
            if (newCurrent > minNumber) {
                if (!(findViewById<TextView>(ViewIds.add) as TextView).isEnabled) {
                    (findViewById<TextView>(ViewIds.add) as TextView).isEnabled = true
                }
                currentValue = currentValue.subtract(step)
            } else {
                currentValue = minNumber
            }
        }
    }

    private fun increment() {
        if (currentValue < maxNumber) {
            val newCurrent = currentValue.add(step)
            if (newCurrent < maxNumber) {
                if (!(findViewById<TextView>(ViewIds.sub) as TextView).isEnabled) {
                    (findViewById<TextView>(ViewIds.sub) as TextView).isEnabled = true
                }
                currentValue = currentValue.add(step)
            } else {
                currentValue = maxNumber
            }
        }
    }

    /**
     * Returns true for DOWN, UP and MOVE so the button keeps receiving the gesture; CANCEL and
     * other actions return false.
     */
    private fun handleTouch(view: View, event: MotionEvent, action: () -> Unit): Boolean {
        Log.i("action000", event.action.toString())

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Dropping any queued runnable first keeps a single repeat loop even if an earlier
                // gesture left one pending.
                removeCallbacks(runnable)
                pressed = true
                downX = event.x
                downY = event.y
                touchedView = view
                repeatDelay = resetDelay
                postDelayed(runnable, touchDelay)
            }

            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(runnable)
                resetState()
                onButtonUp()
                return false
            }

            MotionEvent.ACTION_UP -> {
                removeCallbacks(runnable)
                if (!longPressed && pressed)
                    action()
                resetState()
                onButtonUp()
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving past the slop on either axis ends the gesture: repeating stops and, with
                // pressed cleared, the later UP does not step.
                if (abs(downX - event.x) > touchSlop || abs(downY - event.y) > touchSlop) {
                    removeCallbacks(runnable)
                    resetState()
                    onButtonUp()
                }
            }

            else -> return false
        }
        return true
    }

    private fun resetState() {
        longPressed = false
        pressed = false
        touchedView = null
        // Compared with BigDecimal equality; since when takes the first match, if min equals max
        // only sub gets disabled here.
        when (currentValue) {
            minNumber -> (findViewById<TextView>(ViewIds.sub) as TextView).isEnabled = false
            maxNumber -> (findViewById<TextView>(ViewIds.add) as TextView).isEnabled = false
        }
    }

    init {
        // Inflation must come first because the property setters below look up the child views.
        inflate(context, R.layout.number_stepper_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NumberButton, defStyle, 0)
        typedArray.getColor(0, ContextCompat.getColor(context, R.color.colorAccent))
        val textFontSize = typedArray.getDimension(7, resources.getDimension(R.dimen.number_button_text_size))
        val textColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.text_emphasis_reverse))
        if (typedArray.getColorStateList(4) == null) {
            ContextCompat.getColorStateList(context, R.color.white)
        }
        // A BigDecimal built from a float's double holds its exact binary value, so the default
        // 0.01f does not yield exactly 0.01.
        minNumber = BigDecimal(typedArray.getFloat(2, 0.01f).toDouble())
        maxNumber = BigDecimal(typedArray.getFloat(1, 1f).toDouble())
        step = BigDecimal(typedArray.getFloat(5, 1f).toDouble())
        // Defaults to minNumber when the attribute is absent.
        initialValue = BigDecimal(typedArray.getFloat(9, minNumber.toFloat()).toDouble())
        // Default 2 selects PERCENTAGE; any value outside 0 to 4 falls back to NONE.
        type = when(typedArray.getInt(8, 2)) {
            0 -> ValueFormat.CURRENCY
            1 -> ValueFormat.CURRENCY_DECIMAL
            2 -> ValueFormat.PERCENTAGE
            3 -> ValueFormat.PERCENTAGE_DECIMAL
            4 -> ValueFormat.NONE
            else -> ValueFormat.NONE
        }
        popupTitle = typedArray.getString(3)
                ?: context.getString(R.string.insert_value)
        typedArray.recycle()

        // The setter is skipped when initialValue equals the initial ZERO, which is why the label
        // is also set explicitly below.
        currentValue = initialValue

        (findViewById<TextView>(ViewIds.sub) as TextView).textSize = textFontSize
        (findViewById<TextView>(ViewIds.sub) as TextView).setTextColor(textColor)
        (findViewById<TextView>(ViewIds.add) as TextView).textSize = textFontSize
        (findViewById<TextView>(ViewIds.add) as TextView).setTextColor(textColor)
        (findViewById<TextView>(ViewIds.number) as TextView).textSize = textFontSize
        (findViewById<TextView>(ViewIds.number) as TextView).text = formatValue(currentValue)
        // Disables whichever button already sits at its bound when the view starts.
        resetState()

        (findViewById<TextView>(ViewIds.sub) as TextView).setOnTouchListener { view, motionEvent -> handleTouch(view, motionEvent, ::decrement) }
        (findViewById<TextView>(ViewIds.add) as TextView).setOnTouchListener { view, motionEvent -> handleTouch(view, motionEvent, ::increment) }
        // Declared outside the click lambda so the OK action can dismiss the dialog that this same
        // call returned.
        var dialog: AlertDialog? = null
        (findViewById<TextView>(ViewIds.number) as TextView).setOnClickListener {
            dialog = context.showDecimalNumberPicker(
                    text = popupTitle,
                    isPercentage = isPercentage(),
                    min = minNumber,
                    max = maxNumber,
                    startValue = currentValue,
                    valueConverter = ::formatValue,
                    decimalDigits = digits,
                    okButtonAction = { _, number ->
                        currentValue = number
                        onButtonUp()
                        dialog?.dismiss()
                    })
            dialog?.show()
        }
    }

    /**
     * NONE truncates toward zero through toInt, e.g. 2.9 shows as "2".
     */
    fun formatValue(value: BigDecimal): String {
        return when(type) {
            ValueFormat.PERCENTAGE -> value.toPercentage()
            ValueFormat.PERCENTAGE_DECIMAL -> value.toPercentage(2, true)
            ValueFormat.CURRENCY -> value.toPrice(decimalDigits = 0)
            ValueFormat.CURRENCY_DECIMAL -> value.toPrice(decimalDigits = 2)
            ValueFormat.NONE -> value.toInt().toString()
        }
    }

    fun isPercentage(): Boolean {
        return (type == ValueFormat.PERCENTAGE) || (type == ValueFormat.PERCENTAGE_DECIMAL)
    }
}
