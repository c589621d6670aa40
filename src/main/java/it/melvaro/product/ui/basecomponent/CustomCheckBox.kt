/*
 * A compound view that inflates a label and an inner checkbox widget and keeps its own checked
 * flag in step with that widget. Clicking the container toggles the flag through setChecked, which
 * is the one place that updates the widget, the flag and both listeners.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import it.melvaro.product.StyleableIds
import it.melvaro.product.ViewIds
import it.melvaro.product.R

class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * No-op defaults let setChecked call both listeners without null checks.
     */
    var onCheckedChange: ((Boolean) -> Unit) = DefaultCheckedChangeListener
    var onValueChange: ((Boolean) -> Unit) = DefaultValueChangeListener

    private var checked = false

    init {
        inflate(context, R.layout.custom_checkbox_view, this)

        context.obtainStyledAttributes(
            attrs,
            StyleableIds.CustomCheckBox, defStyleAttr, 0
        ).apply {
            val labelText = getString(StyleableIds.CustomCheckBox_text) ?: ""
            val startChecked = getBoolean(6, false)

            recycle()

            findViewById<TextView>(ViewIds.checkbox_text).text = labelText
            // This runs before any caller can assign listeners, so a true starting state reaches
            // only the no-op defaults. A false starting state changes nothing, because the flag
            // already starts false.
            setChecked(startChecked)
            findViewById<ConstraintLayout>(ViewIds.checkbox_container).setOnClickListener {
                toggle()
            }

        }

    }

    private object DefaultValueChangeListener : ((Boolean) -> Unit) {
        override fun invoke(it: Boolean) {

        }
    }

    private object DefaultCheckedChangeListener : ((Boolean) -> Unit) {
        override fun invoke(it: Boolean) {

        }
    }

    /**
     * Nothing happens when the value is unchanged, so repeated calls fire no listener. Otherwise
     * the widget and flag are updated, then onValueChange fires, then onCheckedChange.
     */
    fun setChecked(value: Boolean) {
        if (value != checked) {
            findViewById<net.igenius.customcheckbox.CustomCheckBox>(ViewIds.checkbox_button).setChecked(value, true)
            checked = value
            onValueChange.invoke(value)
            onCheckedChange.invoke(value)
        }
    }

    fun isChecked() = checked

    fun toggle() {
        setChecked(!isChecked())
    }
}
