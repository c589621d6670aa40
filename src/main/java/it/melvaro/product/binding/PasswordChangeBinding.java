/*
 * Connects a three-field password form to a PasswordApplicationBean and to per-field
 * InputTextValidation objects taken from a map keyed by view id. Setters and observable callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and redoes just the view updates they select. Bean values are pushed into the three inputs,
 * typed text flows back into the bean through the InverseBindingListener fields, and each
 * keystroke is also forwarded to the matching validation through a small watcher class. Each
 * validation's error ObservableField is registered under a local id from 0 to 2, so a new error
 * message refreshes the matching layout.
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

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.PasswordApplicationBean;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

public class PasswordChangeBinding extends PasswordBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the one view that has an id but no binding expression at slot 7 of the array
        // mapBindings fills; the private constructor passes that slot to the base class as a
        // LinearLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.summary_position_pie_container, 7);
    }

    private final LinearLayout containerLayout;

    /**
     * Watchers are created on first need in executeBindings and then reused across passes; each
     * only forwards text changes to the validation it was last bound to.
     */
    private OldPasswordWatcher oldPasswordWatcher;
    private RepeatPasswordWatcher repeatPasswordWatcher;
    private NewPasswordWatcher newPasswordWatcher;
    /**
     * Called by the text-change hook that executeBindings installs on countryInput, so typed text
     * is copied into the bean's new password; while no bean is set the text is simply dropped.
     */
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPassword = TextViewBindingAdapter.getTextString(countryInput);
            PasswordApplicationBean password = PasswordChangeBinding.this.password;
            boolean passwordJavaLangObjectNull = (password != null);
            if (passwordJavaLangObjectNull) {
                password.setNewPassword(newPassword);
            }
        }
    };
    /**
     * Same write-back, from provinceInput into the bean's old password.
     */
    private InverseBindingListener oldPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldPassword = TextViewBindingAdapter.getTextString(provinceInput);
            PasswordApplicationBean password = PasswordChangeBinding.this.password;
            boolean passwordJavaLangObjectNull = (password != null);
            if (passwordJavaLangObjectNull) {
                password.setOldPassword(oldPassword);
            }
        }

    };
    /**
     * Same write-back, from workerInput into the bean's repeat password.
     */
    private InverseBindingListener repeatPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String repeatPassword = TextViewBindingAdapter.getTextString(workerInput);
            PasswordApplicationBean password = PasswordChangeBinding.this.password;
            boolean passwordJavaLangObjectNull = (password != null);
            if (passwordJavaLangObjectNull) {
                password.setRepeatPassword(repeatPassword);
            }
        }

    };
    /**
     * Kept in this class rather than the base; executeBindings writes the new and repeat error
     * texts into these two layouts.
     */
    private final TextInputLayout newPasswordLayout;
    private final TextInputLayout repeatPasswordLayout;

    // dirty flag: 0x1 repeat error, 0x2 new error, 0x4 old error, 0x8 fieldMap, 0x10 bean, 0x20 all
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root and fills an 8-slot array with the tagged views and the id-mapped
     * view; the private constructor then unpacks that array by index.
     */
    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds
        ));
    }

    /**
     * Handles the repeat error observable registered under local id 0. ObservableField.set reports
     * field id 0, so only that id marks bit 0x1 and returns true; any other id is reported as not
     * handled.
     */
    private boolean onRepeatChanged(ObservableField<String> Repeat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 1, the new-password error, by marking bit 0x2.
     */
    private boolean onNewChanged(ObservableField<String> New, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 2, the old-password error, by marking bit 0x4.
     */
    private boolean onOldChanged(ObservableField<String> Old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable ids 8 and 7 select the fieldMap and the bean; any other id returns false so the
     * caller knows it was not taken. The casts are unchecked, so a value of the wrong type fails
     * here with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        } else if (7 == variableId) {
            setBean((PasswordApplicationBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Assigns 0x20 instead of OR-ing it in; because 0x20 is part of every mask in executeBindings,
     * the next pass refreshes every text, watcher, registration and error.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Stores the bean in the base-class password field that the write-back listeners read. It
     * marks 0x10 so only the 0x30 steps run next, copying the bean's three values into the inputs,
     * then schedules a rebind.
     */
    public void setBean(PasswordApplicationBean Bean) {
        this.password = Bean;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which every mask except 0x30 contains. The next pass therefore looks up all three
     * validations again, rebinds the watchers and re-registers the error observables, but leaves
     * the input text alone.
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
        // Takes and clears the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Old = null;
        String New = null;
        String Repeat1 = null;
        NewPasswordWatcher newPasswordWatcher = null;
        String errorJavaLangStringErrorNew = null;
        OldPasswordWatcher oldOldPasswordWatcher = null;
        RepeatPasswordWatcher repeatPasswordWatcher = null;
        String javaLangStringErrorOld = null;
        InputTextValidation newValidation = null;
        String errorJavaLangStringErrorRepeat = null;
        ObservableField<String> errorOld = null;
        NewPasswordWatcher newPasswordWatcher1 = null;
        RepeatPasswordWatcher valRepeatObject = null;
        InputTextValidation oldValidation = null;
        ObservableField<String> errorRepeat = null;
        InputTextValidation repeatValidation = null;
        ObservableField<String> errorNew = null;
        Map<Integer, InputTextValidation> fieldMap = this.fieldMap;

        PasswordApplicationBean password = this.password;


        // 0x2f covers the three error bits, the map bit and the all bit, so a bean-only change
        // (0x10) skips all validation work. Example: if only the new-password error fired, flags
        // are 0x2. Of the blocks below only the 0x2a one runs, and only newPasswordLayout gets new
        // error text.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x2c is the old error bit, the map bit and the all bit.
            if ((dirtyFlags & 0x2cL) != 0) {


                if (fieldMap != null) {
                    // read fieldMap.get(R.id.edit_password_old)
                    oldValidation = fieldMap.get(R.id.edit_password_old);
                }


                // Watchers are rebound only when the map or everything changed (0x28), so an
                // error-only pass leaves them as they are. If the map has no entry for this id,
                // the local stays null.
                if (((dirtyFlags & 0x28L) != 0) && (oldValidation != null)) {
                    oldOldPasswordWatcher = this.oldPasswordWatcher;
                    if ((oldOldPasswordWatcher == null)) {
                        oldOldPasswordWatcher = new OldPasswordWatcher();
                        this.oldPasswordWatcher = oldOldPasswordWatcher;
                    }
                    // bind returns the watcher itself, or null for a null validation, and that
                    // result is what setTextWatcher installs below.
                    oldOldPasswordWatcher = oldOldPasswordWatcher.bind(oldValidation);
                }


                if (oldValidation != null) {
                    // read fieldMap.get(R.id.edit_password_old).getErrorObservable()
                    errorOld = oldValidation.getErrorObservable();
                }
                // Local id 2 ties this observable to onOldChanged, so a later set on it marks 0x4
                // and schedules a rebind.
                updateRegistration(2, errorOld);


                if (errorOld != null) {
                    javaLangStringErrorOld = errorOld.get();
                }
            }
            // 0x29 is the repeat error bit, the map bit and the all bit.
            if ((dirtyFlags & 0x29L) != 0) {



                // read fieldMap.get(R.id.edit_password_repeat)
                if (fieldMap != null) {
                    repeatValidation = fieldMap.get(R.id.edit_password_repeat);
                }


                if (((dirtyFlags & 0x28L) != 0) && (repeatValidation != null)) {
                    valRepeatObject = this.repeatPasswordWatcher;
                    if ((valRepeatObject == null)) {
                        valRepeatObject = new RepeatPasswordWatcher();
                        this.repeatPasswordWatcher = valRepeatObject;
                    }
                    repeatPasswordWatcher = valRepeatObject.bind(repeatValidation);
                }


                if (repeatValidation != null) {
                    // read fieldMap.get(R.id.edit_password_repeat).getErrorObservable()
                    errorRepeat = repeatValidation.getErrorObservable();
                }
                // Local id 0 pairs with onRepeatChanged in onFieldChange.
                updateRegistration(0, errorRepeat);


                if (errorRepeat != null) {
                    errorJavaLangStringErrorRepeat = errorRepeat.get();
                }
            }
            // 0x2a is the new error bit, the map bit and the all bit; the observable below is
            // registered under local id 1 for onNewChanged.
            if ((dirtyFlags & 0x2aL) != 0) {


                // read fieldMap.get(R.id.edit_password_new)
                if (fieldMap != null) {
                    newValidation = fieldMap.get(R.id.edit_password_new);
                }


                if (((dirtyFlags & 0x28L) != 0) && (newValidation != null)) {
                    newPasswordWatcher1 = this.newPasswordWatcher;
                    if ((newPasswordWatcher1 == null)) {
                        newPasswordWatcher1 = new NewPasswordWatcher();
                        this.newPasswordWatcher = newPasswordWatcher1;
                    }
                    newPasswordWatcher = newPasswordWatcher1.bind(newValidation);
                }


                if (newValidation != null) {
                    // read fieldMap.get(R.id.edit_password_new).getErrorObservable()
                    errorNew = newValidation.getErrorObservable();
                }
                updateRegistration(1, errorNew);


                if (errorNew != null) {
                    errorJavaLangStringErrorNew = errorNew.get();
                }
            }
        }
        // Bean values are read only when the bean or everything changed; with a null bean all
        // three stay null, and the inputs are given null text.
        if ((dirtyFlags & 0x30L) != 0) {
            // read bean.getOldPassword(), bean.getNewPassword(), bean.getRepeatPassword()

            if (password != null) {
                Old = password.getOldPassword();
                New = password.getNewPassword();
                Repeat1 = password.getRepeatPassword();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.countryInput, New);
            TextViewBindingAdapter.setText(this.provinceInput, Old);
            TextViewBindingAdapter.setText(this.workerInput, Repeat1);
        }
        // Installs each watcher as the on-text-changed hook and the matching
        // InverseBindingListener as the change notifier. A null watcher means that field's
        // keystrokes reach no validation, while the bean write-back still runs. Without 0x28 the
        // hooks already installed stay in place.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.countryInput, null, newPasswordWatcher, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.provinceInput, null, oldOldPasswordWatcher, null, oldPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.workerInput, null, repeatPasswordWatcher, null, repeatPasswordListener);
        }
        // Each layout's error text is refreshed only when its own error bit, the map bit or the
        // all bit is set; the old-password error goes to sectorLayout.
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindings.setErrorText(this.sectorLayout, javaLangStringErrorOld);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindings.setErrorText(this.newPasswordLayout, errorJavaLangStringErrorNew);
        }
        if ((dirtyFlags & 0x29L) != 0) {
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
                return onRepeatChanged((ObservableField<String>) observable, fieldId);
            case 1:
                return onNewChanged((ObservableField<String>) observable, fieldId);
            case 2:
                return onOldChanged((ObservableField<String>) observable, fieldId);
        }
        return false;
    }


    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Local field count 3 reserves one registration slot per error observable. The array
        // indices come from the layout, so each cast must match the view type placed at that slot.
        super(bindingComponent, root, 3
                , (InputEditTextWithTooltip) bindings[4], (InputEditTextWithTooltip) bindings[2], (TextInputLayout) bindings[1], (AppCompatEditText) bindings[6]
                , (LinearLayout) bindings[7]
        );
        // Clears the tags mapBindings used to find these views, then ties this binding to the root
        // and schedules the first full bind.
        this.countryInput.setTag(null);
        this.provinceInput.setTag(null);
        this.sectorLayout.setTag(null);
        this.workerInput.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.newPasswordLayout = (TextInputLayout) bindings[3];
        this.newPasswordLayout.setTag(null);
        this.repeatPasswordLayout = (TextInputLayout) bindings[5];
        this.repeatPasswordLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards every text change to the validation given to bind. executeBindings calls bind only
     * with non-null validations, so the call below has a target.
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
     * Same forwarding for the old-password field.
     */
    public static class OldPasswordWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation validation;

        public OldPasswordWatcher bind(InputTextValidation val) {
            this.validation = val;
            return (val == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.validation.onTextChanged(s, start, before, count);
        }
    }
}
