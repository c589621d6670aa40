/*
 * Abstract data-binding base that keeps the input views of a password screen, passed in once
 * through a subclass constructor, along with a password bean and a map of validators for those
 * views.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.PasswordApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class PasswordBindingBase extends ViewDataBinding {

    protected PasswordBindingBase(Object bindingComponent, View root
            , int localFieldCount
            , InputEditTextWithTooltip countryInput, InputEditTextWithTooltip provinceInput, TextInputLayout sectorLayout
            , AppCompatEditText workerInput, LinearLayout rootLayout
    ) {
        // The superclass call must run first, and localFieldCount tells ViewDataBinding how many
        // observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.countryInput = countryInput;
        this.provinceInput = provinceInput;
        this.sectorLayout = sectorLayout;

        this.workerInput = workerInput;
    }


    /**
     * These are public and final, so callers reach the views directly, and they never change after
     * construction.
     */
    public final InputEditTextWithTooltip countryInput;
    public final InputEditTextWithTooltip provinceInput;
    public final TextInputLayout sectorLayout;

    public final AppCompatEditText workerInput;

    /**
     * The constructor does not set this, so it stays null until a subclass assigns it.
     */
    protected PasswordApplicationBean password;
    /**
     * This map is not created here, so it is null until assigned, and each Integer key maps to one
     * InputTextValidation.
     */
    protected Map<Integer, InputTextValidation> fieldMap;
}
