/*
 * Data binding adapters for text inputs, switches, check boxes, number buttons and a PIN view.
 * Setter adapters push model values into the views, and inverse adapters read the values back.
 * Listener adapters hook each view's change callback to InverseBindingListener.onChange, so the
 * binding reads the value again. Several setters skip writing a value the view already holds,
 * which keeps that write from re-entering this cycle. The JvmName makes Java see these functions
 * on a class named ViewBindings.
 */
@file:JvmName("ViewBindings")

package it.melvaro.product.utils

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.AttachmentObservable
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.isMale
import it.melvaro.product.extensions.toTimeInMillis
import it.melvaro.product.ui.basecomponent.CustomChaosPinView
import it.melvaro.product.ui.basecomponent.CustomCheckBox
import it.melvaro.product.ui.basecomponent.CustomPasswordPinView
import it.melvaro.product.ui.basecomponent.CustomSwitchView
import it.melvaro.product.ui.basecomponent.NumberButton
import java.math.BigDecimal

/**
 * errorText and error both set the same property; null removes the error shown under the field.
 */
@BindingAdapter("bind:errorText")
fun setErrorText(view: TextInputLayout, error: String?) {
    view.error = error
}

@BindingAdapter("bind:error")
fun setError(view: TextInputLayout, error: String?) {
    view.error = error
}

/**
 * The switch is checked when isMale reports false; getGenderCode maps checked back to "F" and
 * unchecked to "M".
 */
@BindingAdapter(value = ["bind:genderValue"], requireAll = true )
fun setGenderValue(switchMaterial: SwitchMaterial, gender: String?) {
    switchMaterial.isChecked = !isMale(gender)
}

@InverseBindingAdapter(attribute = "bind:genderCode")
fun getGenderCode(switchMaterial: SwitchMaterial): String {
    return if (switchMaterial.isChecked) "F" else "M"
}

/**
 * Assigns stateChecked only when the state differs, so binding the same value does not run the
 * view's setter, or anything it notifies, again.
 */
@BindingAdapter(value = ["bind:switchState"], requireAll = true )
fun setSwitchState(customSwitchView: CustomSwitchView, state: Boolean) {
    if (customSwitchView.stateChecked != state)
        customSwitchView.stateChecked = state
}

@InverseBindingAdapter(attribute = "bind:switchState")
fun getSwitchState(customSwitchView: CustomSwitchView): Boolean? {
    return customSwitchView.stateChecked
}

@BindingAdapter(value = ["bind:switchAttachmentList"],
    requireAll = true )
/**
 * Each bind replaces the view's attachment list with a new AttachmentObservable built from the
 * given list.
 */
fun setAttachments(customSwitchView: CustomSwitchView, attachments: List<AttachmentApplicationBean>?) {
    customSwitchView.attachmentList = AttachmentObservable.build(attachments)
}

/**
 * Uses the same guard as setSwitchState, comparing with isChecked() before setting.
 */
@BindingAdapter(value = ["bind:checkBoxState"], requireAll = true )
fun setCheckedState(customCheckBox: CustomCheckBox, state: Boolean) {
    if (customCheckBox.isChecked() != state)
        customCheckBox.setChecked(state)
}

@InverseBindingAdapter(attribute = "bind:checkBoxState")
fun getCheckedState(customCheckBox: CustomCheckBox): Boolean {
    return customCheckBox.isChecked()
}

/**
 * setOnCheckedChangeListener replaces any earlier listener, so a switch notifies only the last
 * listener bound here or through setGenderListener.
 */
@BindingAdapter("onCheckedListener")
fun setOnCheckedListener(switchMaterial: SwitchMaterial, listener: InverseBindingListener) {
    switchMaterial.setOnCheckedChangeListener { _, _ -> listener.onChange() }
}

@BindingAdapter("bind:genderCodeChanged")
fun setGenderListener(switchMaterial: SwitchMaterial, listener: InverseBindingListener) {
    // The inverse of genderValue: every toggle reads the gender code again through getGenderCode.
    setOnCheckedListener(switchMaterial, listener)
}

@BindingAdapter(value = ["bind:switchValue"], requireAll = true )
fun setIntValue(numberButton: NumberButton, value: Int) {
    numberButton.currentValue = value.toBigDecimal()
}

/**
 * toInt drops the fraction, so a current value of 2.7 reads back as 2.
 */
@InverseBindingAdapter(attribute = "bind:switchValue")
fun getIntValue(numberButton: NumberButton): Int {
    return numberButton.currentValue.toInt()
}

@BindingAdapter(value = ["bind:numberValue"])
fun setNumberValue(numberButton: NumberButton, value: BigDecimal) {
    numberButton.currentValue = value
}

@InverseBindingAdapter(attribute = "bind:numberValue")
fun getNumberValue(numberButton: NumberButton): BigDecimal {
    return numberButton.currentValue
}

/**
 * Assigning onValueChange replaces the previous callback; if both numberValueChanged and
 * switchValueChanged are bound on one view, only the last one bound is notified.
 */
@BindingAdapter(value = ["bind:numberValueChanged"])
fun bindNumberChange(numberButton: NumberButton, listener: InverseBindingListener) {
    numberButton.onValueChange = {listener.onChange()}
}

@BindingAdapter(value = ["bind:switchValueChanged"])
fun setNumberListener(numberButton: NumberButton, listener: InverseBindingListener) {
    bindNumberChange(numberButton, listener)
}

@BindingAdapter(value = ["bind:maxNumberValue"], requireAll = false)

fun setMaxValue(numberButton: NumberButton, value: Int) {
    numberButton.maxNumber = value.toBigDecimal()
}

@BindingAdapter(value = ["bind:passcodeChaos"], requireAll = true)
fun setPinLength(view: CustomPasswordPinView, length: Int) {
    // Expects a CustomChaosPinView child with id ViewIds.password inside the view; that child's
    // item count becomes the PIN length.
    val chaos = view.findViewById<CustomChaosPinView>(ViewIds.password)
    chaos.itemCount = length
}

@BindingAdapter(value = ["bind:textInputDate"], requireAll = false)
fun setLongValue(inputEditText: TextInputEditText, date: Long?) {
    // A null date leaves the current text as it is instead of clearing it. The date the field
    // already shows is not written again, so the text watcher's read-back does not rebind it.
    date?.let {
        if (inputEditText.text?.toString() != it.formatDate()) inputEditText.setText(it.formatDate())
    }
}

@InverseBindingAdapter(attribute = "bind:textInputDate")
fun getLongValue(inputEditText: TextInputEditText): Long? {
    return inputEditText.text?.toString()?.toTimeInMillis()
}

@BindingAdapter(value = ["bind:textInputAttribute"])
fun bindTextChanged(inputEditText: TextInputEditText, listener: InverseBindingListener) {
    // addTextChangedListener adds a watcher rather than replacing one, so each bind adds another;
    // only afterTextChanged notifies, once per change, including a setText from setLongValue.
    inputEditText.addTextChangedListener(
        object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) {
                listener.onChange()
            }

        }
    )
}

@BindingAdapter(value = ["bind:textInputDateChanged"])
fun setLongValueListener(inputEditText: TextInputEditText, listener: InverseBindingListener) {
    // The date is read back (getLongValue) after every edit of the field.
    bindTextChanged(inputEditText, listener)
}

/**
 * Assigning the callback replaces any earlier one, so the view notifies only the last listener
 * bound; bindSwitchChange works the same way for onValueChanged.
 */
@BindingAdapter(value = ["bind:checkboxChanged"])
fun bindCheckBoxChange(customCheckBox: CustomCheckBox, listener: InverseBindingListener) {
    customCheckBox.onValueChange = {listener.onChange()}
}

@BindingAdapter(value = ["bind:overTheCounterChange"])
fun bindSwitchChange(customSwitchView: CustomSwitchView, listener: InverseBindingListener) {
    customSwitchView.onValueChanged = {listener.onChange()}
}
