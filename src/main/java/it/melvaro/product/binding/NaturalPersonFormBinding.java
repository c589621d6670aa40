/*
 * Holds the views of a natural-person form layout for data binding. The constructor takes every
 * view of the layout and keeps nineteen of them as public final fields, several under names that
 * differ from the argument they come from. The remaining views are dropped after the super call.
 * The field error map, item id and person observable are protected state that this class declares
 * but never assigns.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.NaturalPersonObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class NaturalPersonFormBinding extends ViewDataBinding {

    /**
     * Maps an integer key to the validation state of each input; null until assigned outside this
     * class.
     */
    protected Map<Integer, InputTextValidation> fieldErrors;

    /**
     * Boxed, so it can be null, and it is null until assigned.
     */
    protected Integer itemId;

    protected NaturalPersonObservable person;

    public final TextInputEditText fiscalCodeField;

    public final AppCompatAutoCompleteTextView surnameField;

    public final TextInputEditText nameField;

    public final AppCompatAutoCompleteTextView birthPlaceField;

    public final AppCompatAutoCompleteTextView genderField;

    public final AppCompatAutoCompleteTextView countryDropdown;

    public final AppCompatAutoCompleteTextView provinceField;

    public final AppCompatAutoCompleteTextView birthDateField;

    public final TextInputLayout cityLayout;

    public final TextInputEditText emailField;

    public final TextInputEditText faxField;

    public final TextInputLayout countryLayout;

    public final TextInputEditText mobileField;

    public final NumberButton counterButton;

    public final TextInputEditText phoneField;

    public final AppCompatAutoCompleteTextView contactField;

    public final SwitchMaterial consentSwitch;

    public final TextInputEditText addressField;

    public final TextInputEditText zipField;

    /**
     * The card, title, helper text, content layout and switch label passed in are not kept.
     */
    protected NaturalPersonFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardField, TextView formTitle, TextInputEditText fiscalCodeField, TextView helperText
        , AppCompatAutoCompleteTextView surnameField, TextInputEditText nameField
        , AppCompatAutoCompleteTextView birthPlaceField, AppCompatAutoCompleteTextView genderField
        , AppCompatAutoCompleteTextView countryField, AppCompatAutoCompleteTextView provinceField
        , AppCompatAutoCompleteTextView cityField, TextInputLayout emailLayout, TextInputEditText emailField
        , TextInputEditText faxField, TextInputLayout mobileLayout, TextInputEditText mobileField
        , ConstraintLayout contentLayout, NumberButton numberButton, TextInputEditText phoneField
        , AppCompatAutoCompleteTextView citizenshipField, TextView switchLabel, SwitchMaterial flagSwitch
        , TextInputEditText addressField, TextInputEditText zipField)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiscalCodeField = fiscalCodeField;
        this.surnameField = surnameField;
        this.nameField = nameField;
        this.birthPlaceField = birthPlaceField;
        this.genderField = genderField;
        // countryDropdown holds the view passed as countryField.
        this.countryDropdown = countryField;
        this.provinceField = provinceField;
        // birthDateField holds the view passed as cityField, so code reaching for that view must
        // use this name.
        this.birthDateField = cityField;
        // cityLayout holds the view passed as emailLayout, and countryLayout below holds the one
        // passed as mobileLayout.
        this.cityLayout = emailLayout;
        this.emailField = emailField;
        this.faxField = faxField;
        this.countryLayout = mobileLayout;
        this.mobileField = mobileField;
        this.counterButton = numberButton;
        this.phoneField = phoneField;
        // contactField holds the view passed as citizenshipField, and consentSwitch below holds
        // the one passed as flagSwitch.
        this.contactField = citizenshipField;
        this.consentSwitch = flagSwitch;
        this.addressField = addressField;
        this.zipField = zipField;
    }
}
