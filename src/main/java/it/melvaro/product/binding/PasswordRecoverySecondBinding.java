/*
 * Holds the views of the second password-recovery step and two variables: the
 * ABPasswordRecoverySecondRequest being edited and a map of InputTextValidation keyed by Integer.
 * The constructor receives the card, inputs, dropdowns, error labels, choice buttons and radio
 * controls. It passes the root and the listener-slot count to ViewDataBinding and keeps four edit
 * fields, two dropdowns and two text layouts as public finals.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class PasswordRecoverySecondBinding extends ViewDataBinding {
    /**
     * Neither variable is assigned in this class, so both start null.
     */
    protected ABPasswordRecoverySecondRequest request;
    /**
     * Maps an Integer key to the validator of one field.
     */
    protected Map<Integer, InputTextValidation> fieldMap;
    /**
     * Each view reference is final and fixed in the constructor.
     */
    public final AppCompatEditText firstInput;
    public final AppCompatAutoCompleteTextView firstDropdown;
    public final AppCompatAutoCompleteTextView secondDropdown;
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
    public final TextInputLayout thirdLayout;
    public final AppCompatEditText fourthInput;
    public final TextInputLayout fourthLayout;
    
    protected PasswordRecoverySecondBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView abPasswordRecoverySecondCard, AppCompatEditText abPasswordRecoverySecondFirstInput
        , AppCompatAutoCompleteTextView abPasswordRecoverySecondFirstDropdown
        , AppCompatAutoCompleteTextView abPasswordRecoverySecondSecondDropdown
        , AppCompatEditText abPasswordRecoverySecondSecondInput
        , LinearLayout abPasswordRecoverySecondThirdLayout
        , TextView abPasswordRecoverySecondFirstError
        , TextView abPasswordRecoverySecondSecondError
        , MaterialButton abPasswordRecoverySecondFirstChoice
        , TextView abPasswordRecoverySecondThirdError
        , MaterialButton abPasswordRecoverySecondSecondChoice
        , AppCompatEditText abPasswordRecoverySecondThirdInput
        , TextInputLayout abPasswordRecoverySecondThirdInputLayout, LinearLayout abPasswordRecoverySecondFourthLayout
        , MaterialRadioButton abPasswordRecoverySecondRbSms, MaterialRadioButton abPasswordRecoverySecondRbEmail
        , MaterialRadioButton abPasswordRecoverySecondRbCall
        , RadioGroup abPasswordRecoverySecondCallChoice
        , AppCompatEditText abPasswordRecoverySecondFourthInput
        , TextInputLayout abPasswordRecoverySecondFourthInputLayout, LinearLayout abPasswordRecoverySecondOptions) {
        // localFieldCount sizes the base class's table of observable listener slots.
        super(bindingComponent, root, localFieldCount);
        this.firstInput = abPasswordRecoverySecondFirstInput;
        this.firstDropdown = abPasswordRecoverySecondFirstDropdown;
        this.secondDropdown = abPasswordRecoverySecondSecondDropdown;
        this.secondInput = abPasswordRecoverySecondSecondInput;
        this.thirdInput = abPasswordRecoverySecondThirdInput;
        // thirdLayout comes from the ThirdInputLayout argument, not from the LinearLayout named
        // ThirdLayout. fourthLayout likewise comes from the FourthInputLayout argument.
        this.thirdLayout = abPasswordRecoverySecondThirdInputLayout;
        this.fourthInput = abPasswordRecoverySecondFourthInput;
        this.fourthLayout = abPasswordRecoverySecondFourthInputLayout;
    }
    
}
