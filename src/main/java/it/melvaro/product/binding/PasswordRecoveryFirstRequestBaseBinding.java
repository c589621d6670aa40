/*
 * Declares the abstract data-binding base for the first password-recovery step, a form with a
 * fiscal code input and a subscription number input. It keeps those two inputs and the
 * subscription number's TextInputLayout as public final views. It holds two nullable binding
 * variables: a map of InputTextValidation objects keyed by integer, and the
 * PasswordRecoveryFirstRequestApplicationBean being edited. The constructor forwards the
 * component, root and local field count to ViewDataBinding before storing the views.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class PasswordRecoveryFirstRequestBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText fiscalCodeInput;
    @NonNull
    public final InputEditTextWithTooltip subscriptionNumberInput;
    @NonNull
    public final TextInputLayout subscriptionNumberLayout;
    // variables
    @Nullable
    protected Map<Integer, InputTextValidation> fields;
    /**
     * It is not initialised here and stays null until it is set, so code that writes typed text
     * into it must check for null first.
     */
    @Nullable
    protected PasswordRecoveryFirstRequestApplicationBean request;

    /**
     * localFieldCount sizes the observable slots used by updateRegistration and must cover every
     * local field id a subclass registers. The view arguments must arrive in this order, because
     * only their static types check them.
     */
    protected PasswordRecoveryFirstRequestBaseBinding(@NonNull Object bindingComponent,
                                                          @NonNull View root,
                                                          int localFieldCount,
                                                          @NonNull com.google.android.material.button.MaterialButton passwordRecoveryButton,
                                                          @NonNull androidx.appcompat.widget.AppCompatEditText fiscalCodeInput,
                                                          @NonNull InputEditTextWithTooltip subscriptionNumberInput,
                                                          @NonNull com.google.android.material.button.MaterialButton passwordRecoverySubscriptionNumberButton,
                                                          @NonNull com.google.android.material.textfield.TextInputLayout subscriptionNumberLayout,
                                                          @NonNull android.widget.LinearLayout summaryPositionPieContainer
                                                          ) {
        // Must run first; only afterwards may the final view fields be assigned.
        super(bindingComponent, root, localFieldCount);
        this.fiscalCodeInput = fiscalCodeInput;
        this.subscriptionNumberInput = subscriptionNumberInput;
        this.subscriptionNumberLayout = subscriptionNumberLayout;
    }
}
