/*
 * Abstract data-binding base that gives a generated subclass its typed view references and the two
 * bound variables, fieldMap and bean. The subclass passes the views it found in the layout to this
 * constructor. After that it assigns the variables and refreshes the views. Nothing here reads the
 * fields; they are only holders that the subclass fills and uses.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

/**
 * Base for the password recovery binding. It holds the fieldMap and bean variables and four public
 * views. The containerLayout argument is accepted but not stored.
 */
public abstract class PasswordRecoveryBindingBase extends ViewDataBinding {
    // variables
    protected Map<Integer, InputTextValidation> fieldMap;
    /**
     * Neither variable has a setter in this class, so both stay null until a subclass assigns
     * them.
     */
    protected ABPasswordRestoreApplicationBean bean;
    // views
    public final InputEditTextWithTooltip newPasswordInput;
    public final AppCompatEditText secondPasswordInput;
    public final InputEditTextWithTooltip tooltipInput;
    public final TextInputLayout inputLayout;

    /**
     * _localFieldCount is the number of observable slots that the subclass registers through
     * updateRegistration.
     */
    protected PasswordRecoveryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, InputEditTextWithTooltip newPasswordInput, AppCompatEditText secondPasswordInput, InputEditTextWithTooltip tooltipInput, TextInputLayout inputLayout) {
        // The super call has to come first, so the final view fields are assigned only after the
        // base binding has been set up with its observable slot count.
        super(_bindingComponent, _root, _localFieldCount);
        // The views are final, so a binding is tied to one inflated layout for its whole life;
        // different views need a new binding instance.
        this.newPasswordInput = newPasswordInput;
        this.secondPasswordInput = secondPasswordInput;
        this.tooltipInput = tooltipInput;
        this.inputLayout = inputLayout;
    }
}
