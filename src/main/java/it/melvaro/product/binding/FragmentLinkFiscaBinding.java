/*
 * Two-way binds the user and password of an ABLinkFiscaRequest to two text inputs. Each field's
 * validation error is looked up in the fields map by the input's view id and shown on that field's
 * TextInputLayout. The setters and the error observables only record dirty bits and schedule a
 * rebind; executeBindings takes and clears the bits and updates just the views they affect. Typed
 * text returns to the request through the two inverse listeners and, when a validation entry
 * exists, to that validation through ValidationTextChanged. The request itself is never observed,
 * so changes made to it elsewhere appear only after setRequest or invalidateAll.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputLayout;
import it.melvaro.product.bean.application.request.ABLinkFiscaRequest;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Binding for fragment_link_fisca: the fiscal code and password of the link request, two-way, each with its validation error.
 */
public class FragmentLinkFiscaBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The confirm button has no binding expression, so mapBindings finds it by id and places
        // it at index 5; the other five views are found by their binding tags.
        sViewsWithIds.put(R.id.link_fisca_confirm, 5);
    }
    // views
    public final com.google.android.material.button.MaterialButton linkFiscaConfirm;
    private final android.widget.LinearLayout rootLayout;
    private final TextInputLayout fiscalCodeLayout;
    public final androidx.appcompat.widget.AppCompatEditText linkFiscaFiscalCode;
    private final TextInputLayout passwordLayout;
    public final androidx.appcompat.widget.AppCompatEditText linkFiscaPassword;
    // variables
    private ABLinkFiscaRequest request;
    /**
     * Keyed by view id; only the entries for the fiscal code and password ids are read.
     */
    private Map<Integer, InputTextValidation> fields;
    // Inverse Binding Event Handlers
    private InverseBindingListener fiscaAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.user: the typed fiscal code is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(linkFiscaFiscalCode);
            // The request field is read at call time, so typing always updates the most recently
            // set request; with no request the typed text is dropped.
            ABLinkFiscaRequest request = FragmentLinkFiscaBinding.this.request;
            if (request != null) {
                request.setUser(callbackArg_0);
            }
        }
    };
    private InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.password: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(linkFiscaPassword);
            ABLinkFiscaRequest request = FragmentLinkFiscaBinding.this.request;
            if (request != null) {
                request.setPassword(callbackArg_0);
            }
        }
    };
    // cached text watchers
    private ValidationTextChanged fiscaWatcherValue;
    private ValidationTextChanged passwordWatcherValue;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fields[R.id.link_fisca_fiscal_code].errorObservable
        flag 1 (0x2L): fields[R.id.link_fisca_password].errorObservable
        flag (0x4L): request
        flag (0x8L): fields
        flag (0x10L): null (rebind everything)
      flag mapping end*/

    public FragmentLinkFiscaBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array: the root, two layouts, two inputs and the confirm
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLinkFiscaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: one error text per field
        super(bindingComponent, root, 2);
        this.linkFiscaConfirm = (com.google.android.material.button.MaterialButton) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views; the button
        // was found by id and has none to clear.
        this.rootLayout.setTag(null);
        this.fiscalCodeLayout = (TextInputLayout) bindings[1];
        this.fiscalCodeLayout.setTag(null);
        this.linkFiscaFiscalCode = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.linkFiscaFiscalCode.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[3];
        this.passwordLayout.setTag(null);
        this.linkFiscaPassword = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.linkFiscaPassword.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x10, which every mask in executeBindings contains, so the
        // first pass fills both texts, both errors and both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 and 7 are the ids the setters report through notifyPropertyChanged; any other id
        // returns false.
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setRequest((ABLinkFiscaRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRequest(ABLinkFiscaRequest Request) {
        // The request is stored without updateRegistration, unlike the error observables, so its
        // own notifications never reach onFieldChange.
        this.request = Request;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setFields(Map<Integer, InputTextValidation> Fields) {
        // Replacing the map sets 0x8, which every error mask and the watcher mask include; editing
        // the map in place is not noticed.
        this.fields = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 is the fiscal
        // code error and 1 is the password error.
        switch (localFieldId) {
            case 0 :
                return onChangeFiscaError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePasswordError((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFiscaError(ObservableField<String> fiscaError, int fieldId) {
        // Only a whole-value change (fieldId 0, as ObservableField.set reports) marks the fiscal
        // code error dirty; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordError(ObservableField<String> passwordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any flag set during this pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<Integer, InputTextValidation> fields = this.fields;
        ABLinkFiscaRequest request = this.request;
        String fiscaError = null;
        ValidationTextChanged fiscaWatcher = null;
        String fiscaValue = null;
        String passwordError = null;
        ValidationTextChanged passwordWatcher = null;
        String passwordValue = null;

        // 0x19 means a full rebind, the fields map or the fiscal code error changed. Example:
        // after only the password error changes the flags are 0x2, and 0x2 & 0x19 is 0, so this
        // block is skipped and the fiscal code layout keeps its error.
        if ((dirtyFlags & 0x19L) != 0) {
                InputTextValidation fiscaValidation = null;
                if (fields != null) {
                    // read fields[R.id.link_fisca_fiscal_code]
                    fiscaValidation = fields.get(R.id.link_fisca_fiscal_code);
                }
            // The watcher is rebuilt only when the map changed or on a full rebind. With no entry
            // the watcher stays null, and below only the inverse listener is installed.
            if ((dirtyFlags & 0x18L) != 0 && fiscaValidation != null) {
                if (fiscaWatcherValue == null) {
                    fiscaWatcherValue = new ValidationTextChanged();
                }
                fiscaWatcher = fiscaWatcherValue.setValue(fiscaValidation);
            }
                ObservableField<String> fiscaErrorObservable = fiscaValidation != null ? fiscaValidation.getErrorObservable() : null;
                // Re-registering slot 0 on each pass follows the current map entry; null
                // unregisters it when the map or the entry is missing.
                updateRegistration(0, fiscaErrorObservable);
                if (fiscaErrorObservable != null) {
                    fiscaError = fiscaErrorObservable.get();
                }
        }

        // 0x1a means a full rebind, the fields map or the password error changed; the lookup
        // matches the one above but uses the password id and slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
                InputTextValidation passwordValidation = null;
                if (fields != null) {
                    // read fields[R.id.link_fisca_password]
                    passwordValidation = fields.get(R.id.link_fisca_password);
                }
            if ((dirtyFlags & 0x18L) != 0 && passwordValidation != null) {
                if (passwordWatcherValue == null) {
                    passwordWatcherValue = new ValidationTextChanged();
                }
                passwordWatcher = passwordWatcherValue.setValue(passwordValidation);
            }
                ObservableField<String> passwordErrorObservable = passwordValidation != null ? passwordValidation.getErrorObservable() : null;
                updateRegistration(1, passwordErrorObservable);
                if (passwordErrorObservable != null) {
                    passwordError = passwordErrorObservable.get();
                }
        }
        // 0x14 means a full rebind or setRequest. Both texts are read from the request together,
        // and with a null request both inputs receive null.
        if ((dirtyFlags & 0x14L) != 0) {
            if (request != null) {
                fiscaValue = request.getUser();
                passwordValue = request.getPassword();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null error is passed on when there is no entry or no current error.
            ViewBindings.setErrorText(this.fiscalCodeLayout, fiscaError);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindings.setErrorText(this.passwordLayout, passwordError);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.linkFiscaFiscalCode, fiscaValue);
            TextViewBindingAdapter.setText(this.linkFiscaPassword, passwordValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Each input gets its own inverse listener, so typing in one input never writes the
            // other request field.
            TextViewBindingAdapter.setTextWatcher(this.linkFiscaFiscalCode, null, fiscaWatcher, null, fiscaAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.linkFiscaPassword, null, passwordWatcher, null, passwordAttrChanged);
        }
    }

    /**
     * Forwards typed text to the field's validation. setValue returns null for a null validation,
     * so no watcher is installed without one.
     */
    public static class ValidationTextChanged implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        /**
         * Returns this only for a present validation, so the caller can install the result
         * directly as the watcher.
         */
        public ValidationTextChanged setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // value is always non-null once this watcher is installed, because executeBindings
            // calls setValue only with a present validation.
            value.onTextChanged(s, start, before, count);
        }
    }
}
