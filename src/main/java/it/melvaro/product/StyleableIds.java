package it.melvaro.product;

/**
 * Attribute sets of the app's own views, as handed to obtainStyledAttributes, and the positions
 * read from the resulting TypedArray. Every value is taken from the R that aapt generates from
 * res/values/attrs_views.xml, so the arrays hold the real attribute ids and the positions always
 * agree with them. Within an array the ids are sorted ascending, and a position is an index into
 * that sorted array, not into the order of the XML.
 */
public final class StyleableIds {

    /**
     * Read by position in CustomPasswordPinView: 0 android:imeOptions, 1 itemCount, 2 itemHeight,
     * 3 itemWidth, 4 showKeyboard, 5 showPassword, 6 showToggle. The framework attribute has the
     * lowest id, so it always comes first.
     */
    public static final int[] CustomPasswordPinView = R.styleable.CustomPasswordPinView;

    /**
     * Read by position in NumberButton: 0 backgroundColor, 1 maxValue, 2 minValue, 3 popupTitle,
     * 4 selectorColor, 5 step, 6 textColor, 7 textSize, 8 type, 9 value.
     */
    public static final int[] NumberButton = R.styleable.NumberButton;

    public static final int[] CustomCheckBox = R.styleable.CustomCheckBox;
    public static final int CustomCheckBox_text = R.styleable.CustomCheckBox_text;
    public static final int CustomCheckBox_stateChecked = R.styleable.CustomCheckBox_stateChecked;

    /**
     * text and stateChecked are shared with CustomCheckBox, so a position here may differ from
     * the position of the same attribute there.
     */
    public static final int[] CustomSwitchView = R.styleable.CustomSwitchView;
    public static final int CustomSwitchView_text = R.styleable.CustomSwitchView_text;
    public static final int CustomSwitchView_switch_tooltip = R.styleable.CustomSwitchView_switch_tooltip;
    public static final int CustomSwitchView_switch_checkboxYes = R.styleable.CustomSwitchView_switch_checkboxYes;
    public static final int CustomSwitchView_switch_checkboxNo = R.styleable.CustomSwitchView_switch_checkboxNo;
    public static final int CustomSwitchView_stateChecked = R.styleable.CustomSwitchView_stateChecked;
    public static final int CustomSwitchView_isLast = R.styleable.CustomSwitchView_isLast;

    private StyleableIds() {
    }
}
