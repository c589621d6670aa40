/*
 * Abstract data binding for a form with two edit-text inputs and two nullable variables: a map
 * from int keys to InputTextValidation, and an AddProductivityBonusApplicationBean. Concrete
 * subclasses implement the two setters and can store the values in the protected fields for their
 * binding code to read.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

/**
 * Base for the productivity bonus form (fragment_add_bonus). It exposes the value and year inputs
 * and holds the fields map and bean variables that AddProductivityBonusBinding binds.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never reassigned, so a caller may hold this reference
     * for the binding's whole lifetime.
     */
    @NonNull
    public final AppCompatEditText valueInput;
    @NonNull
    public final AppCompatEditText yearInput;

    // variables
    @Nullable
    protected Map<Integer, InputTextValidation> fields;
    /**
     * Both variables stay null until a subclass setter runs, so any binding code that reads them
     * must handle null.
     */
    @Nullable
    protected AddProductivityBonusApplicationBean bean;

    /**
     * The view arguments are positional; of them only valueInput and yearInput are kept.
     */
    protected FormBindingBase(@NonNull Object bindingComponent,
                              @NonNull View root,
                              int localFieldCount,
                              @NonNull android.widget.TextView addBonusConfirm,
                              @NonNull android.widget.LinearLayout addBonusContainer,
                              @NonNull androidx.constraintlayout.widget.ConstraintLayout addBonusDocumentContainer,
                              @NonNull android.widget.TextView addBonusDocumentDesc,
                              @NonNull android.widget.ImageView addBonusDocumentImage,
                              @NonNull android.widget.TextView addBonusError,
                              @NonNull android.widget.LinearLayout addBonusErrorContainer,
                              @NonNull android.widget.ImageView addBonusErrorIcon,
                              @NonNull android.widget.TextView addBonusErrorTitle,
                              @NonNull AppCompatEditText valueInput,
                              @NonNull AppCompatEditText yearInput) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observable
        // registration slots from it.
        super(bindingComponent, root, localFieldCount);
        this.valueInput = valueInput;
        this.yearInput = yearInput;
    }

    /**
     * Implemented by the concrete binding, which decides how a new bean is stored, observed and
     * scheduled for a rebind.
     */
    public abstract void setBean(@Nullable AddProductivityBonusApplicationBean bean);

    public abstract void setFields(@Nullable Map<Integer, InputTextValidation> fields);
}
