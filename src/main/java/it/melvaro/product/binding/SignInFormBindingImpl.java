/*
 * Binds the sign-in form layout to a SignInFormApplicationBean and to a map of per-field
 * InputTextValidation objects keyed by view id. The setters and the observable callbacks only set
 * bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and rewrites only the views each bit covers. Text flows back the other way, through the
 * two inverse listeners into the bean and through the text watchers into the validations. The
 * validations' error observables are registered, so a new error text triggers another pass. The
 * first edit text carries the password and the second the user name.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.SignInFormApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

public class SignInFormBindingImpl extends SignInFormBinding {

    /**
     * No included layouts, so mapBindings places only the tagged views and the ids listed in
     * viewIndexes.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each button id to its slot in the bindings array, so mapBindings can place the buttons
     * by id in slots 5 to 8.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.login_button, 5);
        viewIndexes.put(R.id.login_button_password, 6);
        viewIndexes.put(R.id.login_button_registration, 7);
        viewIndexes.put(R.id.login_button_registration_alert, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Shows the user name error and comes from slot 1; inputLayout, passed to the superclass,
     * shows the password error.
     */
    private final TextInputLayout usernameLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of firstEditText once setTextWatcher has installed it, and
            // copies the whole current text, not the changed part, into the bean's password.
            String getInputLayoutEditTextString = TextViewBindingAdapter.getTextString(firstEditText);
            SignInFormApplicationBean signInForm = SignInFormBindingImpl.this.signInForm;
            boolean signInFormJavaLangObjectNull = (signInForm) != (null);
            // With no bean set, the typed text is not stored.
            if (signInFormJavaLangObjectNull) {
                signInForm.setPassword(getInputLayoutEditTextString);
            }
        }
    };
    /**
     * Mirrors passwordListener for secondEditText and writes through setUser. The bean is read at
     * call time, so typing after a setBean goes to the new bean.
     */
    private InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String getSecondEditTextString = TextViewBindingAdapter.getTextString(secondEditText);
            SignInFormApplicationBean signInForm = SignInFormBindingImpl.this.signInForm;
            boolean signInFormJavaLangObjectNull = (signInForm) != (null);
            if (signInFormJavaLangObjectNull) {
                signInForm.setUser(getSecondEditTextString);
            }
        }
    };
    // cached text watchers
    private PasswordTextWatcher passwordBindingValue;
    /**
     * Both watchers are created on first need in executeBindings and then kept; later passes only
     * rebind their target, so setTextWatcher gets the same instance each time.
     */
    private UsernameTextWatcher usernameBindingValue;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x10, the
     * full-rebind bit. 0x1 is the username error, 0x2 the password error, 0x4 the errors map and
     * 0x8 the bean.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public SignInFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 view slots: 0 to 4 are bound views whose binding tags are cleared below, and 5 to 8
        // are the buttons listed in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIndexes));
    }

    private SignInFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 username error text, 1 password error text.
        super(bindingComponent, root, 2, (MaterialButton) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8], (TextInputLayout) bindings[3], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[2]);
        this.inputLayout.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameLayout = (TextInputLayout) bindings[1];
        this.usernameLayout.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit and schedules a pass, so the first executeBindings writes
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the all-ones starting value before
            // invalidateAll runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed: 0x10 alone matches every mask tested in executeBindings
            // (0x17, 0x16, 0x15, 0x14, 0x18), so narrower bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setBean(SignInFormApplicationBean Bean) {
        // The bean is not registered with updateRegistration. Later changes inside it reach the
        // fields only through another setBean call or a full rebind.
        this.signInForm = Bean;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules a pass that
        // rewrites both text fields through bit 0x8.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setErrors(Map<Integer, InputTextValidation> Errors) {
        // The map is held in the inherited bindingMap field. Bit 0x4 re-reads both entries,
        // re-registers their error observables and rebinds both watchers, but leaves the typed
        // text alone.
        this.bindingMap = Errors;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // variable ids: 8 errors, 7 bean
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any other id returns false, so the caller can tell the variable is not in this layout.
        // The Map cast is unchecked, so only a value that is not a Map fails here, with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setErrors((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setBean((SignInFormApplicationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the user name error text, 1
        // for the password one. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableUsernameText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeObservablePasswordText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableUsernameText(ObservableField<String> ObservableUsernameText, int fieldId) {
        // ObservableField.set notifies with field id 0, so any new error text sets bit 0x1 and the
        // next pass rewrites only the user name error.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservablePasswordText(ObservableField<String> ObservablePasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied into locals so that one pass uses a single map and a single bean even if a setter
        // runs meanwhile; such a setter sets bits for the next pass.
        Map<Integer, InputTextValidation> Errors = bindingMap;
        SignInFormApplicationBean signInForm = this.signInForm;
        PasswordTextWatcher passwordWatcher = null;
        String observablePasswordTextString = null;
        UsernameTextWatcher usernameWatcher = null;
        String observableUsernameTextString = null;
        // 0x17 joins full rebind (0x10), the errors map (0x4) and either error text. 0x16 and 0x15
        // narrow it to the password and username error, and 0x14 means full rebind or a new map.
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: only the user name error text changed, so dirtyFlags is 0x1. 0x1 & 0x17 and
            // 0x1 & 0x15 are nonzero and 0x1 & 0x16 is zero, so only the user name error is
            // re-read and rewritten. A new bean alone (0x8) skips this whole block.
            if ((dirtyFlags & 0x16L) != 0) {
                InputTextValidation passwordValidation = null;
                if (Errors != null) {
                    passwordValidation = Errors.get(R.id.login_password_text);
                }
                // A new error text alone leaves passwordWatcher null. That does no harm, because
                // setTextWatcher below runs under the same 0x14 test.
                if ((dirtyFlags & 0x14L) != 0 && passwordValidation != null) {
                    if (passwordBindingValue == null) {
                        passwordBindingValue = new PasswordTextWatcher();
                    }
                    passwordWatcher = passwordBindingValue.bind(passwordValidation);
                }
                ObservableField<String> observablePasswordText = null;
                if (passwordValidation != null) {
                    observablePasswordText = passwordValidation.getErrorObservable();
                }
                // Moves slot 1 to the current observable and drops the listener on any earlier
                // one. Null leaves the slot empty, so a missing map entry stops error updates for
                // this field.
                updateRegistration(1, observablePasswordText);
                if (observablePasswordText != null) {
                    observablePasswordTextString = observablePasswordText.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                InputTextValidation usernameValidation = null;
                if (Errors != null) {
                    usernameValidation = Errors.get(R.id.login_username_text);
                }
                ObservableField<String> observableUsernameText = null;
                if (usernameValidation != null) {
                    observableUsernameText = usernameValidation.getErrorObservable();
                }
                updateRegistration(0, observableUsernameText);
                if (observableUsernameText != null) {
                    observableUsernameTextString = observableUsernameText.get();
                }
                // A watcher is handed out only when the map has an entry for the field. Otherwise
                // null is passed to setTextWatcher and only the inverse listener acts on typing.
                if ((dirtyFlags & 0x14L) != 0 && usernameValidation != null) {
                    if (usernameBindingValue == null) {
                        usernameBindingValue = new UsernameTextWatcher();
                    }
                    usernameWatcher = usernameBindingValue.bind(usernameValidation);
                }
            }
        }
        String signInFormPassword = null;
        String signInFormUser = null;
        // User name and password are read together, so both fields are rewritten on full rebind or
        // a new bean.
        if ((dirtyFlags & 0x18L) != 0 && signInForm != null) {
            signInFormUser = signInForm.getUser();
            signInFormPassword = signInForm.getPassword();
        }
        if ((dirtyFlags & 0x16L) != 0) {
                ViewBindings.setErrorText(this.inputLayout, observablePasswordTextString);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // The first field holds the password and the second the user name. Their errors
                // show on inputLayout and usernameLayout.
                TextViewBindingAdapter.setText(this.firstEditText, signInFormPassword);
                TextViewBindingAdapter.setText(this.secondEditText, signInFormUser);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The watcher goes in the on-change position and the inverse listener in the
                // attribute-change position. Each call replaces what the previous call installed
                // on that view, so rebinding never stacks watchers.
                TextViewBindingAdapter.setTextWatcher(this.firstEditText,
                        null, passwordWatcher,
                        null,
                        passwordListener);
                TextViewBindingAdapter.setTextWatcher(this.secondEditText,
                        null, usernameWatcher,
                        null,
                        usernameListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                ViewBindings.setErrorText(this.usernameLayout, observableUsernameTextString);
        }
    }

    /**
     * Forwards typed text to the bound validation. bind returns null for a null input, so
     * onTextChanged never runs without a target.
     */
    public static class UsernameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        public UsernameTextWatcher bind(InputTextValidation value) {
                this.value = value;
            return (value) == null ? (null) : (this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }

    }

    /**
     * Same as UsernameTextWatcher, but bound to the login_password_text entry and installed on
     * firstEditText.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        public PasswordTextWatcher bind(InputTextValidation value) {
                this.value = value;
            return (value) == null ? (null) : (this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }

    }
}
