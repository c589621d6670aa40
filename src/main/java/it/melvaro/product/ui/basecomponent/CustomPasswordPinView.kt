/*
 * Wraps a CustomChaosPinView and a ToggleButton into one layout for entering a numeric PIN. The
 * constructor inflates the layout, copies styled attributes onto the PIN view and may focus it and
 * open the keyboard. It then wires the toggle to switch how the digits are shown, and adds a text
 * watcher that closes the keyboard once every box is filled. Callers read the typed value through
 * getPassword and attach an editor action listener, and each of these looks up the same inner view
 * by id.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout

import it.melvaro.product.StyleableIds
import it.melvaro.product.ViewIds
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

class CustomPasswordPinView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.custom_password_pin_view, this)

        // Attributes are read by index into the StyleableIds.CustomPasswordPinView array, and
        // every value is copied into a local before recycle releases the TypedArray.
        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.CustomPasswordPinView, defStyleAttr, 0)
        val showToggle = styledAttrs.getBoolean(6, true)
        styledAttrs.getBoolean(5, true)
        val focusAndKeyboard = styledAttrs.getBoolean(4, true)
        // Without XML values the PIN gets IME_ACTION_NEXT and 5 boxes of 44dp each.
        val imeOptions = styledAttrs.getInteger(0, EditorInfo.IME_ACTION_NEXT)
        val itemCount = styledAttrs.getInteger(1, 5)
        val itemWidth = styledAttrs.getDimensionPixelSize(3, ViewUtils.dpToPxInt(44))
        val itemHeight = styledAttrs.getDimensionPixelSize(3, ViewUtils.dpToPxInt(44))
        styledAttrs.recycle()

        findViewById<CustomChaosPinView>(ViewIds.password).itemCount = itemCount
        findViewById<CustomChaosPinView>(ViewIds.password).imeOptions = imeOptions
        findViewById<CustomChaosPinView>(ViewIds.password).itemWidth = itemWidth
        findViewById<CustomChaosPinView>(ViewIds.password).itemHeight = itemHeight

        if (!showToggle) findViewById<ToggleButton>(ViewIds.password_toggle).visibility = View.GONE

        // Focus is requested before showKeyboard so that the keyboard opens for the PIN view.
        if (focusAndKeyboard) {
            findViewById<CustomChaosPinView>(ViewIds.password).requestFocus()
            ViewUtils.showKeyboard(findViewById<CustomChaosPinView>(ViewIds.password), context)
        }

        // When checked, the digits are masked by PasswordTransformationMethod; when unchecked,
        // HideReturnsTransformationMethod leaves them visible.
        findViewById<ToggleButton>(ViewIds.password_toggle).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<CustomChaosPinView>(ViewIds.password).inputType = InputType.TYPE_CLASS_NUMBER
                findViewById<CustomChaosPinView>(ViewIds.password).transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                findViewById<CustomChaosPinView>(ViewIds.password).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                findViewById<CustomChaosPinView>(ViewIds.password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        findViewById<CustomChaosPinView>(ViewIds.password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(inputText: Editable?) {
                // A null text counts as length 0. With itemCount 5, typing the fifth digit gives 5
                // <= 5, so the keyboard is hidden and focus is cleared.
                if (findViewById<CustomChaosPinView>(ViewIds.password).itemCount <= inputText?.length ?: 0){
                    ViewUtils.hideKeyboard(findViewById<CustomChaosPinView>(ViewIds.password))
                    findViewById<CustomChaosPinView>(ViewIds.password).clearFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

    }

    fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        findViewById<CustomChaosPinView>(ViewIds.password).setOnEditorActionListener(editorActionListener)
    }

    /**
     * Returns null when the inner view or its text is absent.
     */
    fun getPassword(): String? {
        return findViewById<CustomChaosPinView>(ViewIds.password)?.text?.toString()
    }

    fun getItemCount(): Int? {
        return findViewById<CustomChaosPinView>(ViewIds.password)?.itemCount
    }
}
