/*
 * Binds a productivity-bonus form to an AddProductivityBonusApplicationBean and to a map of
 * InputTextValidation objects keyed by view id. The form has a year input and a value input, each
 * wrapped in a TextInputLayout. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and refreshes just the views
 * they cover. The two validators' error observables are registered as local fields 0 and 1 and the
 * bean as field 2, so their notifications arrive through onFieldChange and become dirty bits. Text
 * watchers forward each keystroke to the matching validator, and its error text then appears on
 * the layout.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Dirty bits: 0x1 value error changed, 0x2 year error changed, 0x4 bean replaced or all its
 * properties changed, 0x8 validator map replaced, 0x10 bean property 62 changed, 0x20 full
 * invalidation. Each mask in executeBindings is an OR of these; for example 0x29 = 0x20|0x8|0x1
 * refreshes the value error.
 */
public class AddProductivityBonusBinding extends FormBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expressions to slots 5 to 13 of the array
        // filled by mapBindings; slots 0 to 4 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_bonus_container, 5);
        sViewsWithIds.put(R.id.add_bonus_error, 6);
        sViewsWithIds.put(R.id.add_bonus_confirm, 7);
        sViewsWithIds.put(R.id.add_bonus_document_container, 8);
        sViewsWithIds.put(R.id.add_bonus_document_image, 9);
        sViewsWithIds.put(R.id.add_bonus_document_desc, 10);
        sViewsWithIds.put(R.id.add_bonus_error_container, 11);
        sViewsWithIds.put(R.id.add_bonus_error_title, 12);
        sViewsWithIds.put(R.id.add_bonus_error_icon, 13);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputLayout valueLayout;
    @NonNull
    private final TextInputLayout yearLayout;

    /**
     * Adapts an InputTextValidation to the data-binding OnTextChanged callback. bind returns null
     * for a null validator, so the adapter is never handed a watcher that would dereference null,
     * and one instance is reused across rebinds by pointing it at a new validator.
     */
    public static class ValueTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private InputTextValidation value;

        public ValueTextWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Created lazily on the first rebind that finds a value validator, then reused.
     */
    private ValueTextWatcher valueWatcher;

    /**
     * Same pattern as ValueTextWatcher, kept as its own type so the year input has a separate
     * reusable instance.
     */
    public static class YearTextWatcher implements TextViewBindingAdapter.OnTextChanged {

        private InputTextValidation value;

        public YearTextWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    private YearTextWatcher yearWatcher;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock the setters use, so a change that
        // arrives while bindings run sets a fresh bit and triggers another pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies give the whole pass one consistent view of the variables even if a setter
        // replaces them meanwhile.
        Map<Integer, InputTextValidation> fields = this.fields;
        AddProductivityBonusApplicationBean bean = this.bean;
        String beanYearToString = null;
        boolean beanYearFromObject = false;
        Integer beanYear = null;
        ObservableField<String> beanYearTextInputLayoutErrorText = null;
        String beanYearErrorText = null;
        InputTextValidation beanYearValidationAddBonusYear = null;
        YearTextWatcher beanYearWatcher = null;
        ObservableField<String> beanValueTextInputLayoutErrorText = null;
        String beanValueErrorText = null;
        InputTextValidation beanValueValidationAddBonusValue = null;
        ValueTextWatcher BeanValueProductsUtilsInputTextValidationAddBonusValueProductsUtilsInputTextValidationNullValueAddBonusValue = null;

        // 0x2b covers anything touching the validators: map replaced, either error changed, or
        // full invalidation.
        if ((dirtyFlags & 0x2bL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                    // A null map, or a map without this id, leaves the error text null, and that
                    // null is what reaches the layout.
                    if(fields != null) {
                        beanValueValidationAddBonusValue = fields.get(R.id.add_bonus_value);
                    }


                    if(beanValueValidationAddBonusValue != null) {
                        beanValueTextInputLayoutErrorText = beanValueValidationAddBonusValue.getErrorObservable();
                    }
                    // Registering under local field 0 replaces whatever observable was registered
                    // there before, and null just removes it, so switching validators moves the
                    // listener to the new error observable.
                    updateRegistration(0, beanValueTextInputLayoutErrorText);


                    if(beanValueTextInputLayoutErrorText != null) {
                        beanValueErrorText = beanValueTextInputLayoutErrorText.get();
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if(fields != null) {
                        beanYearValidationAddBonusYear = fields.get(R.id.add_bonus_year);
                    }


                    if(beanYearValidationAddBonusYear != null) {
                        beanYearTextInputLayoutErrorText = beanYearValidationAddBonusYear.getErrorObservable();
                    }
                    // Same for the year validator's error observable, under local field 1.
                    updateRegistration(1, beanYearTextInputLayoutErrorText);


                    if(beanYearTextInputLayoutErrorText != null) {
                        beanYearErrorText = beanYearTextInputLayoutErrorText.get();
                    }
                }
            // 0x28 is only a new map or full invalidation. Both bits are also in 0x29 and 0x2a, so
            // both validators were already looked up when this block runs. A change that only
            // touches an error text leaves the watchers alone.
            if ((dirtyFlags & 0x28L) != 0) {

                        if(beanValueValidationAddBonusValue != null) {
                            // When no validator is found the local stays null and the input ends
                            // up with no on-change watcher.
                            BeanValueProductsUtilsInputTextValidationAddBonusValueProductsUtilsInputTextValidationNullValueAddBonusValue = (((valueWatcher == null) ? (valueWatcher = new ValueTextWatcher()) : valueWatcher).bind(beanValueValidationAddBonusValue));
                        }

                        if(beanYearValidationAddBonusYear != null) {
                            beanYearWatcher = (((yearWatcher == null) ? (yearWatcher = new YearTextWatcher()) : yearWatcher).bind(beanYearValidationAddBonusYear));
                        }
                    }
        }

        // 0x34 covers bean replaced, bean property 62 changed, or full invalidation; only the year
        // is read from the bean.
        if ((dirtyFlags & 0x34L) != 0) {

                    if(bean != null) {
                        beanYear = bean.getYear();
                    }

                    if(beanYear  != null) {
                        beanYearToString = beanYear .toString();
                    }

                    beanYearFromObject = (beanYear!=null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(beanYearFromObject) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // an unset year is shown as empty text
                    beanYearToString = beanYearFromObject ? beanYearToString : "";
                }
        if ((dirtyFlags & 0x28L) != 0) {
            // setTextWatcher removes the watcher it installed on the view last time before adding
            // the new one, so repeated rebinds do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, BeanValueProductsUtilsInputTextValidationAddBonusValueProductsUtilsInputTextValidationNullValueAddBonusValue, null, null);
            TextViewBindingAdapter.setTextWatcher(this.yearInput, null, beanYearWatcher, null, null);
        }
        // Watchers are installed before the year text is written, so on a full pass a year taken
        // from the bean that differs from the current text also reaches the year validator.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.yearInput , beanYearToString);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindings.setErrorText(this.yearLayout, beanYearErrorText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindings.setErrorText(this.valueLayout, beanValueErrorText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and fills 14 slots: 0 to 4 from the layout's
     * binding tags and 5 to 13 from sViewsWithIds.
     */
    public AddProductivityBonusBinding(
                                       @NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddProductivityBonusBinding(
                                        @NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root, Object[] bindings) {
        // Three local fields, for the two error observables and the bean, matching the cases in
        // onFieldChange. Slot 4 is the value input and slot 2 the year input.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[11], (android.widget.ImageView) bindings[13], (android.widget.TextView) bindings[12], (androidx.appcompat.widget.AppCompatEditText) bindings[4], (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // Drops the binding tags the layout put on the bound views, now that they are mapped.
        this.valueInput.setTag(null);
        this.yearInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.valueLayout.setTag(null);
        this.yearLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.yearLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this one bit refreshes every
                // view.
                mDirtyFlags = 0x20L;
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
        // localFieldId is the slot that was passed to updateRegistration; returning true makes
        // ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeValue((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeYear((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBean((AddProductivityBonusApplicationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValue(ObservableField<String> Value, int fieldId) {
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
    private boolean onChangeYear(ObservableField<String> Year, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(AddProductivityBonusApplicationBean Bean, int fieldId) {
        // fieldId 0 means the bean reported every property changed; 62 is the only single property
        // handled, and it re-reads the year. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Sets a variable by its numeric id: 8 goes to setFields and 7 to setBean, and any other
        // id returns false to report it was not handled.
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setBean((AddProductivityBonusApplicationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable AddProductivityBonusApplicationBean Bean) {
        // Registering before storing means the new bean's notifications reach onChangeBean;
        // registering null drops the old bean's listener.
        updateRegistration(2, Bean);
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setFields(@Nullable Map<Integer, InputTextValidation> Fields) {
        // Unlike the bean, the map is not registered, so changes inside it show only after another
        // setFields call or a full invalidation.
        this.fields = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

}
