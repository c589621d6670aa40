/*
 * Keeps the qualification in a user-edit bean's personal info in two-way sync with one text input,
 * and shows the validation error for R.id.edit_qualification on the surrounding TextInputLayout.
 * The setters and the observable callbacks only record dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Typed text flows back into the bean through the inverse listener and, when a
 * validation entry exists, into that validation through ValidationTextChanged.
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
import it.melvaro.product.bean.application.request.EditUserApplicationBean;
import it.melvaro.product.bean.application.request.EditUserPersonalInfoApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Binding for fragment_edit_user: the qualification of the edited personal info, two-way, with its validation error. Variables and the input view live in EditUserBindingBase.
 */
public class FragmentEditUserBinding extends EditUserBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty and there are no included layouts, so mapBindings finds all three
        // bound views through their binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final TextInputLayout qualificationLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener qualificationAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.personalInfo.qualification: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userInput);
            // The bean field is read at call time, so typing always updates the most recently set
            // bean; with no bean or no personal info the typed text is dropped.
            EditUserApplicationBean bean = FragmentEditUserBinding.this.bean;
            if (bean != null) {
                EditUserPersonalInfoApplicationBean parent = bean.getPersonalInfo();
                if (parent != null) {
                    parent.setQualification(callbackArg_0);
                }
            }
        }
    };
    // cached text watchers
    private ValidationTextChanged qualificationWatcherValue;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fieldMap[R.id.edit_qualification].errorObservable
        flag 1 (0x2L): bean (observed)
        flag (0x4L): bean
        flag (0x8L): fieldMap
        flag (0x10L): null (rebind everything)
      flag mapping end*/

    public FragmentEditUserBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array mapBindings fills: the root layout at index 0, the
        // TextInputLayout at 1 and the input at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentEditUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: one error text per field, then the bean
        super(bindingComponent, root, 2, (androidx.appcompat.widget.AppCompatEditText) bindings[2], (android.widget.LinearLayout) bindings[0]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.rootLayout.setTag(null);
        this.qualificationLayout = (TextInputLayout) bindings[1];
        this.qualificationLayout.setTag(null);
        this.userInput.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single rebind-everything bit 0x10. Every
        // mask in executeBindings contains that bit, so the first pass sets the error, the text
        // and the watcher.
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
        // 8 and 7 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell that this binding has no such variable.
        if (8 == variableId) {
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setBean((EditUserApplicationBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(EditUserApplicationBean Bean) {
        // Registering the bean in slot 1 routes its change notifications to onChangeBean. The
        // field map is never registered, so editing the map in place has no effect until
        // setFieldMap or invalidateAll.
        updateRegistration(1, Bean);
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setFieldMap(Map<Integer, InputTextValidation> FieldMap) {
        this.fieldMap = FieldMap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQualificationError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBean((EditUserApplicationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQualificationError(ObservableField<String> qualificationError, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks the error
        // dirty. Returning true asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(EditUserApplicationBean Bean, int fieldId) {
        // Property-specific notifications from the bean are ignored; only a whole-bean change
        // re-reads the qualification.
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass trigger the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<Integer, InputTextValidation> fieldMap = this.fieldMap;
        EditUserApplicationBean bean = this.bean;
        String qualificationError = null;
        ValidationTextChanged qualificationWatcher = null;
        String qualificationValue = null;

        // 0x19 means the observed error, the field map or a full rebind changed; each of these
        // requires looking up the qualification validation again.
        if ((dirtyFlags & 0x19L) != 0) {
                InputTextValidation qualificationValidation = null;
                if (fieldMap != null) {
                    // read fieldMap[R.id.edit_qualification]
                    qualificationValidation = fieldMap.get(R.id.edit_qualification);
                }
            // The watcher is rebuilt only when the map itself changed or on a full rebind (0x18);
            // an error change alone leaves it alone. The cached instance is reused and its target
            // is swapped to the current validation.
            if ((dirtyFlags & 0x18L) != 0 && qualificationValidation != null) {
                if (qualificationWatcherValue == null) {
                    qualificationWatcherValue = new ValidationTextChanged();
                }
                qualificationWatcher = qualificationWatcherValue.setValue(qualificationValidation);
            }
                ObservableField<String> qualificationErrorObservable = qualificationValidation != null ? qualificationValidation.getErrorObservable() : null;
                // Re-registering slot 0 on every pass moves the observation to the current map
                // entry's error field. Passing null removes the observation when the map or the
                // entry is missing.
                updateRegistration(0, qualificationErrorObservable);
                if (qualificationErrorObservable != null) {
                    qualificationError = qualificationErrorObservable.get();
                }
        }
        // 0x16 covers setBean, a bean notification and a full rebind. Example: after setFieldMap
        // alone the flags are 0x8, so 0x8 & 0x16 is 0 and the typed text is not overwritten, while
        // 0x8 & 0x19 and 0x8 & 0x18 redo the error and the watcher.
        if ((dirtyFlags & 0x16L) != 0) {
            if (bean != null) {
                EditUserPersonalInfoApplicationBean parent = bean.getPersonalInfo();
                if (parent != null) {
                    qualificationValue = parent.getQualification();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null error string is passed on when there is no validation entry or no current
            // error.
            ViewBindings.setErrorText(this.qualificationLayout, qualificationError);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.userInput, qualificationValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The inverse listener is attached even when qualificationWatcher is null, so two-way
            // binding still works without a validation entry.
            TextViewBindingAdapter.setTextWatcher(this.userInput, null, qualificationWatcher, null, qualificationAttrChanged);
        }
    }

    /**
     * Forwards typed text to the field's validation. setValue returns null for a null validation,
     * so no watcher is installed without one.
     */
    public static class ValidationTextChanged implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        /**
         * Returning this lets the caller install the result directly as the watcher; the same
         * cached instance is handed out on every rebind.
         */
        public ValidationTextChanged setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // value is always non-null when executeBindings installs this watcher, because
            // executeBindings calls setValue only with a present validation.
            value.onTextChanged(s, start, before, count);
        }
    }
}
