/*
 * Declares the abstract data-binding base for a form with a value input and a year input. It keeps
 * both edit texts as public final views for subclasses and holds two nullable binding variables: a
 * map of InputTextValidation objects keyed by integer, and an AddNotDeductedApplicationBean. The
 * constructor passes the component, root view and local field count straight to ViewDataBinding,
 * which tracks observables per local field id, and then stores the two inputs. Subclasses supply
 * the expressions that read these fields.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class AddNotDeductedBindingBase extends ViewDataBinding {
    /**
     * Public and final so code holding the binding can reach the input directly; it is assigned
     * once, in the constructor.
     */
    @NonNull
    public final AppCompatEditText valueInput;
    @NonNull
    public final AppCompatEditText yearInput;

    // variables
    @Nullable
    protected Map<Integer, InputTextValidation> fields;
    /**
     * It is never initialised here, so it stays null until it is set, and every read must check
     * for null.
     */
    @Nullable
    protected AddNotDeductedApplicationBean bean;

    /**
     * localFieldCount is the number of observable slots ViewDataBinding reserves for
     * updateRegistration, so it must cover every local field id a subclass registers.
     */
    protected AddNotDeductedBindingBase(@NonNull Object bindingComponent,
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
                                            @NonNull androidx.appcompat.widget.AppCompatEditText valueInput,
                                            @NonNull androidx.appcompat.widget.AppCompatEditText yearInput
                                            ) {
        // The super call must come first; only after it may the final input fields be assigned.
        super(bindingComponent, root, localFieldCount);
        this.valueInput = valueInput;
        this.yearInput = yearInput;
    }
}
