/*
 * Binds the first password-recovery form in both directions. The fiscal code and subscription
 * number inputs are filled from a PasswordRecoveryFirstRequestApplicationBean, and each keystroke
 * is copied back into it by an InverseBindingListener. At the same time a text watcher feeds the
 * matching InputTextValidation, taken from the fields map by view id. Each validator's error
 * observable is registered as local field 0 or 1, so a new error sets a dirty bit and the next
 * executeBindings shows it on that input's TextInputLayout. The request itself is not registered,
 * so only setRequest or a full invalidation refills the inputs.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Dirty bits: 0x1 fiscal code error changed, 0x2 subscription number error changed, 0x4 fields map
 * replaced, 0x8 request replaced, 0x10 full invalidation. For example 0x15 = 0x10|0x4|0x1
 * refreshes the fiscal code error.
 */
public class PasswordRecoveryFirstRequestBinding extends PasswordRecoveryFirstRequestBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions go to slots 5 to 7 of the mapped array; slots 0 to 4
        // come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summary_position_pie_container, 5);
        sViewsWithIds.put(R.id.password_recovery_subscription_number_button, 6);
        sViewsWithIds.put(R.id.password_recovery_button, 7);
    }
    /**
     * The root is slot 0 and the fiscal code layout slot 1. They are private because only the
     * bindings here touch them.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputLayout fiscalCodeLayout;
    // listeners
    private InverseBindingListener fiscalCodeListener = new InverseBindingListener() {
        // The adapter calls this on every text change, after the validator watcher. It reads the
        // current text as a String and writes it only when a request is set, so typing with no
        // request bound changes nothing else.
        @Override
        public void onChange() {
            // copies the typed fiscal code back into the request
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fiscalCodeInput);
            boolean BeanTextInputLayoutJavaLangObjectNull = false;
            // Reads the field at call time, so the text goes to whichever request is bound when
            // the user types, not the one bound when the listener was created.
            PasswordRecoveryFirstRequestApplicationBean bean = request;
            BeanTextInputLayoutJavaLangObjectNull = (bean) != (null);
            if (BeanTextInputLayoutJavaLangObjectNull) {
                bean.setFiscalCode(callbackArg_0);
            }
        }
    };
    /**
     * Mirrors the fiscal code listener for the subscription number input; both are passed to
     * setTextWatcher whenever 0x14 is dirty.
     */
    private InverseBindingListener subscriptionNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the typed subscription number back into the request
            String callbackArg_0 = TextViewBindingAdapter.getTextString(subscriptionNumberInput);
            PasswordRecoveryFirstRequestApplicationBean bean = request;
            boolean BeanTextInputLayout1JavaLangObjectNull = false;


            BeanTextInputLayout1JavaLangObjectNull = (bean) != (null);
            if (BeanTextInputLayout1JavaLangObjectNull) {
                bean.setSubscriptionNumber(callbackArg_0);
            }
        }
    };
    /**
     * bind returns null for a null validator, so the adapter never receives a watcher whose target
     * is null; a single instance is reused across rebinds.
     */
    public static class FiscalCodeTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private InputTextValidation value;

        public FiscalCodeTextWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Created lazily on the first rebind that finds a fiscal code validator.
     */
    private FiscalCodeTextWatcher fiscalCodeWatcher;

    /**
     * Same pattern as FiscalCodeTextWatcher, with its own reusable instance for the subscription
     * number input.
     */
    public static class SubscriptionNumberTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private InputTextValidation value;

        public SubscriptionNumberTextWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    private SubscriptionNumberTextWatcher subscriptionNumberWatcher;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the setters' lock, so a change that arrives
        // during the pass sets a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<Integer, InputTextValidation> fields = this.fields;
        PasswordRecoveryFirstRequestApplicationBean request = this.request;
        InputTextValidation fieldsPasswordRecoverySubscriptionNumberInputTextValidation = null;
        ObservableField<String> fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservable = null;
        SubscriptionNumberTextWatcher FieldsPasswordRecoverySubscriptionNumberProductsUtilsInputTextValidationNullValueWatcher = null;
        String requestFiscalCode1 = null;
        InputTextValidation fieldsPasswordRecoveryFiscalCodeInputTextValidation = null;
        ObservableField<String> fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservable = null;
        FiscalCodeTextWatcher FieldsPasswordRecoveryFiscalCodeProductsUtilsInputTextValidationNullValueWatcher = null;
        String fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservableGet = null;
        String fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservableGet1 = null;
        String requestSubscriptionNumber1 = null;

        // 0x17 covers anything touching the validators: map replaced, either error changed, or
        // full invalidation.
        if ((dirtyFlags & 0x17L) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    // A null map or a missing id leaves the error text null, and that null is what
                    // reaches the layout.
                    if(fields != null) {
                        fieldsPasswordRecoveryFiscalCodeInputTextValidation = fields.get(R.id.password_recovery_fiscal_code);
                    }


                    if(fieldsPasswordRecoveryFiscalCodeInputTextValidation != null) {
                        fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservable = fieldsPasswordRecoveryFiscalCodeInputTextValidation.getErrorObservable();
                    }
                    // Local field 0 now follows this observable; null removes any earlier
                    // registration, so a replaced validator stops reporting here.
                    updateRegistration(0, fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservable);


                    if(fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservable != null) {
                        fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservableGet = fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservable.get();
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if(fields != null) {
                        fieldsPasswordRecoverySubscriptionNumberInputTextValidation = fields.get(R.id.password_recovery_subscription_number);
                    }


                    if(fieldsPasswordRecoverySubscriptionNumberInputTextValidation != null) {
                        fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservable = fieldsPasswordRecoverySubscriptionNumberInputTextValidation.getErrorObservable();
                    }
                    // Same for the subscription number's error observable, under local field 1.
                    updateRegistration(1, fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservable);


                    if(fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservable != null) {
                        fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservableGet1 = fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservable.get();
                    }
                }
            // 0x14 is a new map or full invalidation, and both bits are in 0x15 and 0x16, so both
            // validators were already looked up when this block runs.
            if ((dirtyFlags & 0x14L) != 0) {

                        if(fieldsPasswordRecoveryFiscalCodeInputTextValidation != null) {
                            FieldsPasswordRecoveryFiscalCodeProductsUtilsInputTextValidationNullValueWatcher = (((fiscalCodeWatcher == null) ? (fiscalCodeWatcher = new FiscalCodeTextWatcher()) : fiscalCodeWatcher).bind(fieldsPasswordRecoveryFiscalCodeInputTextValidation));
                        }

                        if(fieldsPasswordRecoverySubscriptionNumberInputTextValidation != null) {
                            FieldsPasswordRecoverySubscriptionNumberProductsUtilsInputTextValidationNullValueWatcher = (((subscriptionNumberWatcher == null) ? (subscriptionNumberWatcher = new SubscriptionNumberTextWatcher()) : subscriptionNumberWatcher).bind(fieldsPasswordRecoverySubscriptionNumberInputTextValidation));
                        }
                    }
        }

        if ((dirtyFlags & 0x18L) != 0) {

                    // With a null request both texts stay null, and setText then clears whatever
                    // the inputs held.
                    if(request != null) {
                        requestFiscalCode1 = request.getFiscalCode();
                        requestSubscriptionNumber1 = request.getSubscriptionNumber();
                    }
                }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.setErrorText(this.fiscalCodeLayout, fieldsPasswordRecoveryFiscalCodeInputTextValidationErrorObservableGet);
        }
        // setText leaves a view alone when its text already matches, so a rebind that refills the
        // same value fires no watcher and writes nothing back into the request.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.fiscalCodeInput, requestFiscalCode1);
            TextViewBindingAdapter.setText(this.subscriptionNumberInput, requestSubscriptionNumber1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Each input gets the validator watcher as its on-change callback and the inverse
            // listener as its attribute-change callback. The watcher added to the view last time
            // is removed first, and with no validator the listener is still installed on its own.
            TextViewBindingAdapter.setTextWatcher(this.fiscalCodeInput, null, FieldsPasswordRecoveryFiscalCodeProductsUtilsInputTextValidationNullValueWatcher, null, this.fiscalCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.subscriptionNumberInput, null, FieldsPasswordRecoverySubscriptionNumberProductsUtilsInputTextValidationNullValueWatcher, null, this.subscriptionNumberListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindings.setErrorText(this.subscriptionNumberLayout, fieldsPasswordRecoverySubscriptionNumberInputTextValidationErrorObservableGet1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public PasswordRecoveryFirstRequestBinding(
                                               @NonNull DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // mapBindings fills 8 slots from one walk of the view tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PasswordRecoveryFirstRequestBinding(
                                                @NonNull DataBindingComponent bindingComponent,
                                                @NonNull View root, Object[] bindings) {
        // Two local fields, for the two error observables, matching the cases in onFieldChange.
        // Slot 2 is the fiscal code input, 4 the subscription number input and 3 its layout.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[7], (androidx.appcompat.widget.AppCompatEditText) bindings[2], (InputEditTextWithTooltip) bindings[4], (com.google.android.material.button.MaterialButton) bindings[6], (com.google.android.material.textfield.TextInputLayout) bindings[3], (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fiscalCodeLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.fiscalCodeLayout.setTag(null);
        // Drops the layout's binding tags from the mapped views.
        this.fiscalCodeInput.setTag(null);
        this.subscriptionNumberInput.setTag(null);
        this.subscriptionNumberLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so it alone refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // localFieldId is the slot given to updateRegistration; returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFiscalCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubscriptionNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFiscalCode(ObservableField<String> FiscalCode, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends when its value is
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscriptionNumber(ObservableField<String> SubscriptionNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setRequest((PasswordRecoveryFirstRequestApplicationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRequest(@Nullable PasswordRecoveryFirstRequestApplicationBean Request) {
        // The request is not registered as an observable, so later changes made inside it appear
        // only after another setRequest or a full invalidation; typed text still reaches it
        // through the inverse listeners.
        this.request = Request;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setFields(@Nullable Map<Integer, InputTextValidation> Fields) {
        // The map is not registered either; replacing it sets 0x4, which re-reads both validators,
        // their errors and the watchers.
        this.fields = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

}
