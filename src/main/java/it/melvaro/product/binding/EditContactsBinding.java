/*
 * Base class of a contact-editing binding: it holds the form's views as public final fields and
 * two protected variables, an EditContactsRequestObservable and a map of InputTextValidation
 * objects keyed by view id. The constructor hands the binding component, root and observable-slot
 * count to ViewDataBinding and stores the views in the order given.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.EditContactsRequestObservable;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class EditContactsBinding extends ViewDataBinding {
    public final AppCompatEditText retiredField;
    public final AppCompatAutoCompleteTextView dateField;
    public final AppCompatAutoCompleteTextView retirementDateField;
    public final InputEditTextWithTooltip retirementDateInput;
    public final TextInputLayout valueLayout;
    public final AppCompatEditText amountField;
    public final AppCompatAutoCompleteTextView employerField;
    public final AppCompatAutoCompleteTextView roleField;
    public final AppCompatAutoCompleteTextView sectorField;
    public final AppCompatEditText dateEditText;
    public final InputEditTextWithTooltip valueInput;
    public final TextInputLayout statusLayout;
    public final InputEditTextWithTooltip noteInput;
    public final AppCompatAutoCompleteTextView categoryField;
    public final AppCompatEditText extraField;
    /**
     * No setter is declared here, so only subclasses or code in this package can assign these.
     */
    protected EditContactsRequestObservable contactsRequest;
    protected Map<Integer, InputTextValidation> fieldStates;
    /**
     * The view arguments are positional and several share a type, so a reordered call still
     * compiles while pairing fields with the wrong views.
     */
    protected EditContactsBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatEditText retiredField
        , AppCompatAutoCompleteTextView dateField
        , AppCompatAutoCompleteTextView retirementDateField
        , InputEditTextWithTooltip retirementDateInput
        , TextInputLayout valueLayout
        , AppCompatEditText amountField
        , AppCompatAutoCompleteTextView employerField
        , AppCompatAutoCompleteTextView roleField
        , AppCompatAutoCompleteTextView sectorField
        , AppCompatEditText dateEditText
        , InputEditTextWithTooltip valueInput
        , TextInputLayout statusLayout
        , InputEditTextWithTooltip noteInput
        , AppCompatAutoCompleteTextView categoryField
        , AppCompatEditText extraField
    ) {
        // localFieldCount sets how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.retiredField = retiredField;
        this.dateField = dateField;
        this.retirementDateField = retirementDateField;
        this.retirementDateInput = retirementDateInput;
        this.valueLayout = valueLayout;
        this.amountField = amountField;
        this.employerField = employerField;
        this.roleField = roleField;
        this.sectorField = sectorField;
        this.dateEditText = dateEditText;
        this.valueInput = valueInput;
        this.statusLayout = statusLayout;
        this.noteInput = noteInput;
        this.categoryField = categoryField;
        this.extraField = extraField;
    }
}
