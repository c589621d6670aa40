/*
 * Holds the views of a legal-person form and the variables bound to them: a LegalPersonObservable,
 * a map of InputTextValidation keyed by Integer, and a selected id. The constructor hands the root
 * and the listener-slot count to ViewDataBinding. It keeps the edit fields, dropdowns, two text
 * layouts and the counter button as public finals, so callers reach these views through this
 * binding.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.LegalPersonObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class LegalPersonBinding extends ViewDataBinding {
    /**
     * None of these three variables is assigned in this class, so each starts null.
     */
    protected LegalPersonObservable legalPerson;
    protected Map<Integer, InputTextValidation> fieldMap;
    /**
     * Integer rather than int, so it can be null when nothing is selected.
     */
    protected Integer selectedId;
    /**
     * Each view reference is final and set once in the constructor, giving callers direct access
     * without looking views up by id.
     */
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final AppCompatAutoCompleteTextView firstDropdown;
    public final AppCompatAutoCompleteTextView secondDropdown;
    public final TextInputEditText thirdInput;
    /**
     * The text layouts are kept alongside the edit fields, so their decoration can be changed
     * independently of the text.
     */
    public final TextInputLayout thirdLayout;
    public final TextInputEditText fourthInput;
    public final TextInputEditText fifthInput;
    public final TextInputLayout fifthLayout;
    /**
     * NumberButton is a project view type.
     */
    public final NumberButton counterButton;
    public final TextInputEditText sixthInput;
    public final AppCompatAutoCompleteTextView sixthDropdown;
    public final TextInputEditText seventhInput;
    
    protected LegalPersonBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView lpRequestCard
        , TextView lpRequestFirstError, TextInputEditText lpRequestFirstInput
        , TextView lpRequestSecondError, TextInputEditText lpRequestSecondInput, AppCompatAutoCompleteTextView lpRequestFirstDropdown
        , AppCompatAutoCompleteTextView lpRequestSecondDropdown, TextInputEditText lpRequestThirdInput, TextInputLayout lpRequestThirdLayout
        , TextInputEditText lpRequestFourthInput, TextInputEditText lpRequestFifthInput, TextInputLayout lpRequestFifthLayout
        , ConstraintLayout lpRequestSixthLayout
        , NumberButton lpRequestCounter, TextInputEditText lpRequestSixthInput, AppCompatAutoCompleteTextView lpRequestSixthDropdown
        , TextInputEditText lpRequestSeventhInput) {
        // localFieldCount sizes the base class's table of observable listener slots.
        super(bindingComponent, root, localFieldCount);
        this.firstInput = lpRequestFirstInput;
        this.secondInput = lpRequestSecondInput;
        this.firstDropdown = lpRequestFirstDropdown;
        this.secondDropdown = lpRequestSecondDropdown;
        this.thirdInput = lpRequestThirdInput;
        this.thirdLayout = lpRequestThirdLayout;
        this.fourthInput = lpRequestFourthInput;
        this.fifthInput = lpRequestFifthInput;
        this.fifthLayout = lpRequestFifthLayout;
        this.counterButton = lpRequestCounter;
        this.sixthInput = lpRequestSixthInput;
        this.sixthDropdown = lpRequestSixthDropdown;
        this.seventhInput = lpRequestSeventhInput;
    }
    
}
