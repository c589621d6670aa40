/*
 * Binds a form with a subscription number input and two password inputs to an
 * ABPasswordRestoreApplicationBean and to a map of InputTextValidation objects keyed by view id.
 * Setters and error-observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and redoes just the updates they select. Bean values
 * go into the three inputs, typed text returns to the bean through the InverseBindingListener
 * fields, and keystrokes reach each field's validation through a watcher. Error observables are
 * registered under local ids 0 for new, 1 for repeat and 2 for subscription, and their messages
 * are shown on the matching layouts.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

public class PasswordRecoveryBinding extends PasswordRecoveryBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 8 of the array mapBindings fills holds the view with this id; the private
        // constructor passes it to the base class as a LinearLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.edit_password_recovery_container, 8);
    }

    // views
    private final LinearLayout containerLayout;
    private final MaterialCardView recoveryCardView;
    /**
     * These two layouts receive the new and repeat error texts in executeBindings.
     */
    private final TextInputLayout newPasswordLayout;
    private final TextInputLayout repeatPasswordLayout;
    /**
     * Each watcher is created on first need in executeBindings and reused afterwards, forwarding
     * text changes to the validation it was last bound to.
     */
    private NewPasswordWatcher newPasswordWatcher;
    private SubscriptionNumberWatcher subscriptionNumberWatcher;
    private RepeatPasswordWatcher repeatPasswordWatcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPassword = TextViewBindingAdapter.getTextString(newPasswordInput);
            ABPasswordRestoreApplicationBean bean = PasswordRecoveryBinding.this.bean;
            boolean beanJavaLangObjectNull = (bean != null);
            if (beanJavaLangObjectNull) {
                bean.setNewPassword(newPassword);
            }
        }
    };
    /**
     * Same write-back, from secondPasswordInput into the bean's repeat password.
     */
    private InverseBindingListener repeatPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String repeatPassword = TextViewBindingAdapter.getTextString(secondPasswordInput);
            ABPasswordRestoreApplicationBean bean = PasswordRecoveryBinding.this.bean;
            boolean beanJavaLangObjectNull = (bean != null);
            if (beanJavaLangObjectNull) {
                bean.setRepeatPassword(repeatPassword);
            }
        }

    };

    /**
     * Same write-back, from tooltipInput into the bean's subscription number.
     */
    private InverseBindingListener subscriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String SubscriptionNumber = TextViewBindingAdapter.getTextString(tooltipInput);
            ABPasswordRestoreApplicationBean bean = PasswordRecoveryBinding.this.bean;
            boolean beanJavaLangObjectNull = (bean != null);
            if (beanJavaLangObjectNull) {
                bean.setSubscriptionNumber(SubscriptionNumber);
            }
        }

    };
    // dirty flag: 0x1 new error, 0x2 repeat error, 0x4 subscription error, 0x8 fieldMap, 0x10 bean, 0x20 all
    private long dirtyFlags = -1;

    /**
     * mapBindings fills a 9-slot array with the tagged views and with the id-mapped view at slot
     * 8; the private constructor unpacks it by index.
     */
    public PasswordRecoveryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds
        ));
    }

    /**
     * Local id 0, the new-password error. ObservableField.set reports field id 0, so only that id
     * marks 0x1 and returns true; other ids return false.
     */
    private boolean onNewChanged(ObservableField<String> NewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1; marks 0x2 for the repeat-password error.
     */
    private boolean onRepeatChanged(ObservableField<String> RepeatPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2; marks 0x4 for the subscription number error.
     */
    private boolean onSubscriptionChanged(ObservableField<String> SubscriptionNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 8 and 7 select the fieldMap and the bean, and any other id returns false. The unchecked
     * casts throw ClassCastException for a value of the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        } else if (7 == variableId) {
            setBean((ABPasswordRestoreApplicationBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Marks 0x10, so only the 0x30 steps react and copy the bean's three values into the inputs.
     * From then on the write-back listeners write into this bean.
     */
    public void setBean(ABPasswordRestoreApplicationBean Bean) {
        this.bean = Bean;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which every mask except 0x30 includes. Validations are looked up again, watchers
     * are rebound and error observables are re-registered, but the input text is left alone.
     */
    public void setFieldMap(Map<Integer, InputTextValidation> FieldMap) {
        this.fieldMap = FieldMap;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        // Snapshot and reset happen under the lock the setters share, so bits set during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> errorRepeat = null;
        String errorJavaLangStringErrorRepeat = null;
        InputTextValidation repeatValidation = null;
        String errorJavaLangStringErrorSubscription = null;
        ObservableField<String> errorNew = null;
        String errorJavaLangStringErrorNew = null;
        String repeatPassword = null;
        SubscriptionNumberWatcher oldSubscriptionNumberWatcher = null;
        ObservableField<String> errorSubscription = null;
        InputTextValidation newValidation = null;
        InputTextValidation subscriptionErrorValidation = null;
        String subscriptionNumber = null;
        NewPasswordWatcher oldNewPasswordWatcher = null;
        String newPassword = null;
        SubscriptionNumberWatcher subscriptionNumberWatcher1 = null;
        InputTextValidation subscriptionValidation = null;
        RepeatPasswordWatcher valRepeatObject = null;
        RepeatPasswordWatcher oldRepeatPasswordWatcher = null;
        NewPasswordWatcher newPasswordWatcher1 = null;
        Map<Integer, InputTextValidation> fieldMap = this.fieldMap;

        ABPasswordRestoreApplicationBean bean = this.bean;


        // 0x2f holds the three error bits, the map bit and the all bit, so a pure bean change
        // skips straight to the text updates. Example: when the subscription error fires, flags
        // are 0x4. Of the blocks below only the 0x2c one runs, and only inputLayout gets new error
        // text.
        if ((dirtyFlags & 0x2fL) != 0) {

            // This block only sets up the watcher. The subscription validation is fetched here and
            // fetched again in the 0x2c block, because an error-only pass with flags 0x4 never
            // enters this one.
            if ((dirtyFlags & 0x28L) != 0) {

                // read fieldMap.get(R.id.edit_password_recovery_subscription_number)
                if (fieldMap != null) {
                    subscriptionValidation = fieldMap.get(R.id.edit_password_recovery_subscription_number);
                }


                if (subscriptionValidation != null) {
                    subscriptionNumberWatcher1 = this.subscriptionNumberWatcher;
                    if ((subscriptionNumberWatcher1 == null)) {
                        subscriptionNumberWatcher1 = new SubscriptionNumberWatcher();
                        this.subscriptionNumberWatcher = subscriptionNumberWatcher1;
                    }
                    // bind yields the watcher for a non-null validation; otherwise the local stays
                    // null and tooltipInput gets no validation hook.
                    oldSubscriptionNumberWatcher = subscriptionNumberWatcher1.bind(subscriptionValidation);
                }
            }
            // 0x29 is the new error bit, the map bit and the all bit. Rebinding the watcher inside
            // still requires 0x28, so an error-only pass keeps the installed watcher.
            if ((dirtyFlags & 0x29L) != 0) {


                // read fieldMap.get(R.id.edit_password_recovery_new)
                if (fieldMap != null) {
                    newValidation = fieldMap.get(R.id.edit_password_recovery_new);
                }


                if (((dirtyFlags & 0x28L) != 0) && (newValidation != null)) {
                    newPasswordWatcher1 = this.newPasswordWatcher;
                    if ((newPasswordWatcher1 == null)) {
                        newPasswordWatcher1 = new NewPasswordWatcher();
                        this.newPasswordWatcher = newPasswordWatcher1;
                    }
                    oldNewPasswordWatcher = newPasswordWatcher1.bind(newValidation);
                }


                if (newValidation != null) {
                    // read fieldMap.get(R.id.edit_password_recovery_new).getErrorObservable()
                    errorNew = newValidation.getErrorObservable();
                }
                // Local id 0 routes later sets on this observable to onNewChanged.
                updateRegistration(0, errorNew);


                if (errorNew != null) {
                    errorJavaLangStringErrorNew = errorNew.get();
                }
            }
            // 0x2a is the repeat error bit, the map bit and the all bit; its observable is
            // registered under local id 1 for onRepeatChanged.
            if ((dirtyFlags & 0x2aL) != 0) {



                // read fieldMap.get(R.id.edit_password_recovery_repeat)
                if (fieldMap != null) {
                    repeatValidation = fieldMap.get(R.id.edit_password_recovery_repeat);
                }

                if (repeatValidation != null) {
                    // read fieldMap.get(R.id.edit_password_recovery_repeat).getErrorObservable()
                    errorRepeat = repeatValidation.getErrorObservable();
                }
                updateRegistration(1, errorRepeat);


                if (errorRepeat != null) {
                    errorJavaLangStringErrorRepeat = errorRepeat.get();
                }
                if (((dirtyFlags & 0x28L) != 0) && (repeatValidation != null)) {
                    valRepeatObject = this.repeatPasswordWatcher;
                    if ((valRepeatObject == null)) {
                        valRepeatObject = new RepeatPasswordWatcher();
                        this.repeatPasswordWatcher = valRepeatObject;
                    }
                    oldRepeatPasswordWatcher = valRepeatObject.bind(repeatValidation);
                }
            }
            // 0x2c is the subscription error bit, the map bit and the all bit; local id 2 pairs
            // with onSubscriptionChanged.
            if ((dirtyFlags & 0x2cL) != 0) {

                // read fieldMap.get(R.id.edit_password_recovery_subscription_number)
                if (fieldMap != null) {
                    subscriptionErrorValidation = fieldMap.get(R.id.edit_password_recovery_subscription_number);
                }


                if (subscriptionErrorValidation != null) {
                    // read fieldMap.get(R.id.edit_password_recovery_subscription_number).getErrorObservable()
                    errorSubscription = subscriptionErrorValidation.getErrorObservable();
                }
                updateRegistration(2, errorSubscription);


                if (errorSubscription != null) {
                    errorJavaLangStringErrorSubscription = errorSubscription.get();
                }
            }
        }
        // Reads happen only for bean or full changes; with a null bean all three stay null, and
        // the inputs receive null text.
        if ((dirtyFlags & 0x30L) != 0) {
            // read bean.getSubscriptionNumber(), bean.getRepeatPassword(), bean.getNewPassword()

            if (bean != null) {
                subscriptionNumber = bean.getSubscriptionNumber();
                repeatPassword = bean.getRepeatPassword();
                newPassword = bean.getNewPassword();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordInput, newPassword);
            TextViewBindingAdapter.setText(this.secondPasswordInput, repeatPassword);
            TextViewBindingAdapter.setText(this.tooltipInput, subscriptionNumber);
        }
        // Each input gets its watcher as the on-text-changed hook and its InverseBindingListener
        // as the change notifier. A null watcher skips validation, but the bean write-back still
        // runs. Without 0x28 the hooks already installed stay as they were.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, oldNewPasswordWatcher, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.secondPasswordInput, null, oldRepeatPasswordWatcher, null, repeatPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.tooltipInput, null, oldSubscriptionNumberWatcher, null, subscriptionListener);
        }
        // The subscription error goes to inputLayout. Each of the three error updates is gated by
        // its own error bit plus the map bit and the all bit.
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindings.setErrorText(this.inputLayout, errorJavaLangStringErrorSubscription);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindings.setErrorText(this.newPasswordLayout, errorJavaLangStringErrorNew);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindings.setErrorText(this.repeatPasswordLayout, errorJavaLangStringErrorRepeat);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNewChanged((ObservableField<String>) observable, fieldId);
            case 1:
                return onRepeatChanged((ObservableField<String>) observable, fieldId);
            case 2:
                return onSubscriptionChanged((ObservableField<String>) observable, fieldId);
        }
        return false;
    }


    private PasswordRecoveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Three local fields, one per error observable. Each cast must match the view type the
        // layout puts at that slot of the array.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[8], (InputEditTextWithTooltip) bindings[5], (AppCompatEditText) bindings[7], (InputEditTextWithTooltip) bindings[3]
                , (TextInputLayout) bindings[2]
        );
        // Clears the tags mapBindings used to locate these views, then ties this binding to the
        // root and schedules a full first bind.
        this.newPasswordInput.setTag(null);
        this.secondPasswordInput.setTag(null);
        this.tooltipInput.setTag(null);
        this.inputLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recoveryCardView = (MaterialCardView) bindings[1];
        this.recoveryCardView.setTag(null);
        this.newPasswordLayout = (TextInputLayout) bindings[4];
        this.newPasswordLayout.setTag(null);
        this.repeatPasswordLayout = (TextInputLayout) bindings[6];
        this.repeatPasswordLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards text changes to its validation. executeBindings binds it only with non-null
     * validations, so the call below has a target.
     */
    public static class NewPasswordWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation validation;

        public NewPasswordWatcher bind(InputTextValidation val) {
            this.validation = val;
            return (val == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.validation.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Same forwarding for the repeat-password field.
     */
    public static class RepeatPasswordWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation validation;

        public RepeatPasswordWatcher bind(InputTextValidation val) {
            this.validation = val;
            return (val == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.validation.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Same forwarding for the subscription number field.
     */
    public static class SubscriptionNumberWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation validation;

        public SubscriptionNumberWatcher bind(InputTextValidation val) {
            this.validation = val;
            return (val == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.validation.onTextChanged(s, start, before, count);
        }
    }
}
