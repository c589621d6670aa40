/*
 * Collects the styleable arrays and attribute indexes of the custom views in one object, so Java
 * and Kotlin views read them from the same place. The arrays are @JvmField fields, which Java
 * reaches as static fields without getters. The indexes are const values, inlined into the code
 * that uses them.
 */
package it.melvaro.product

/**
 * The attribute arrays and indexes the app's custom views read, under the names they use. Each one
 * is the R.styleable entry of res/values/attrs.xml; some views read their attributes by position,
 * which attrs.xml keeps by the order it declares them in.
 */
object StyleableIds {
    @JvmField val CustomCheckBox: IntArray = R.styleable.CustomCheckBox
    /**
     * The index of the text attribute inside CustomCheckBox, used to read it from the TypedArray
     * obtained with that array.
     */
    const val CustomCheckBox_text = R.styleable.CustomCheckBox_text

    @JvmField val CustomPasswordPinView: IntArray = R.styleable.CustomPasswordPinView

    @JvmField val CustomSwitchView: IntArray = R.styleable.CustomSwitchView
    const val CustomSwitchView_text = R.styleable.CustomSwitchView_text
    const val CustomSwitchView_switch_tooltip = R.styleable.CustomSwitchView_switch_tooltip
    const val CustomSwitchView_switch_checkboxYes = R.styleable.CustomSwitchView_switch_checkboxYes
    const val CustomSwitchView_switch_checkboxNo = R.styleable.CustomSwitchView_switch_checkboxNo
    const val CustomSwitchView_stateChecked = R.styleable.CustomSwitchView_stateChecked
    const val CustomSwitchView_isLast = R.styleable.CustomSwitchView_isLast

    @JvmField val NumberButton: IntArray = R.styleable.NumberButton
}
