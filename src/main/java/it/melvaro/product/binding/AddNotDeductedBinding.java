/*
 * Binds an add-contribution form to an AddNotDeductedApplicationBean and to a map of
 * InputTextValidation objects keyed by view id. The bean's year fills the year input. Each
 * validator's error observable feeds the error text of its TextInputLayout, and typed text flows
 * back to the validators through the two watcher classes. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the instance lock, then refreshes only the views whose inputs changed.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

public class AddNotDeductedBinding extends AddNotDeductedBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the 14-element bindings array; slots 0 to 4 are not listed
     * here and hold the views located by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each watcher is created once and retargeted on later rebinds, so the same listener object
     * stays on its input across passes.
     */
    private ValueWatcher mValueWatcher;
    private YearWatcher mYearWatcher;
    
    /**
     * Bits 0x1 to 0x20 record causes: year error, value error, bean, fields map, bean year
     * property and full invalidate. 0x40 and 0x80 are only added to the local copy in
     * executeBindings, for a missing or present year.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * Shows the year validator's error text; mboundView3 does the same for the value validator.
     */
    private final TextInputLayout mboundView1;
    private final TextInputLayout mboundView3;
    
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_contribution_container, 5);
        sViewsWithIds.put(R.id.add_contribution_error, 6);
        sViewsWithIds.put(R.id.add_contribution_confirm, 7);
        sViewsWithIds.put(R.id.add_contribution_document_container, 8);
        sViewsWithIds.put(R.id.add_contribution_document_image, 9);
        sViewsWithIds.put(R.id.add_contribution_document_desc, 10);
        sViewsWithIds.put(R.id.add_contribution_error_container, 11);
        sViewsWithIds.put(R.id.add_contribution_error_icon, 13);
        sViewsWithIds.put(R.id.add_contribution_error_title, 12);
    }
    
    public AddNotDeductedBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and fills a 14-slot array, using tags for the
        // bound views and sViewsWithIds for the rest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private AddNotDeductedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 and 1 for the year and value error observables, 2
        // for the bean.
        super(bindingComponent, root, 3
            , (TextView) bindings[7], (LinearLayout) bindings[5], (ConstraintLayout) bindings[8]
            , (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[6]
            , (LinearLayout) bindings[11], (ImageView) bindings[13], (TextView) bindings[12]
            , (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[2]
            );
        // The tags were only needed to locate these views during mapBindings.
        this.valueInput.setTag(null);
        this.yearInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every bound view is filled even before any variable is set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is in every mask executeBindings tests, so this
                // bit alone makes the next pass refresh everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true lets the base class
        // schedule a rebind, and unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFieldsYear((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFieldsValue((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBean((AddNotDeductedApplicationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFieldsYear(ObservableField<java.lang.String> FieldsYear, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is in masks 0x2b and 0x29 but not 0x28, so only the year layout's error
                    // text is redone and the watchers are left alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldsValue(ObservableField<java.lang.String> FieldsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 only reaches masks 0x2b and 0x2a, refreshing the value layout's error
                    // text alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(AddNotDeductedApplicationBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is only in mask 0x34, so a replaced bean re-reads the year without
                    // touching errors or watchers.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // the bean's year property changed
            synchronized(this) {
                    // Like 0x4, this bit only feeds mask 0x34; property ids other than 0 and 62
                    // return false and cause no rebind.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set while the views update are kept
            // for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads both variables once, so the whole pass works on one map and one bean even if a
        // setter runs meanwhile.
        Map<java.lang.Integer, InputTextValidation> fieldsMap = fields;
        AddNotDeductedApplicationBean currentBean = bean;
        String fieldsValueError;
        ValueWatcher valueWatcher;
        String fieldsYearError;
        YearWatcher yearWatcher;
        // Example: setFields alone sets 0x8. That bit matches 0x2b, 0x2a, 0x29 and 0x28 but not
        // 0x34, so the error texts and watchers are refreshed while the year text is untouched.
        if ((0x2bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x2aL) != 0L) {
                InputTextValidation fieldsValueFieldsObject;
                if (fieldsMap != null) {
                    // A null map or a missing entry leads to a null error text and no watcher.
                    fieldsValueFieldsObject = fieldsMap.get(R.id.add_contribution_value);
                } else {
                    fieldsValueFieldsObject = null;
                }
                ObservableField<java.lang.String> fieldsValueErrorObservable;
                if (fieldsValueFieldsObject != null) {
                    fieldsValueErrorObservable = fieldsValueFieldsObject.getErrorObservable();
                } else {
                    fieldsValueErrorObservable = null;
                }
                // Points listener slot 1 at the current error observable, so later error changes
                // come back through onFieldChange.
                updateRegistration(1, fieldsValueErrorObservable);
                fieldsValueError = fieldsValueErrorObservable != null ? fieldsValueErrorObservable.get() : null;
                // The watcher is rebuilt only for a new map or a full invalidate. When only the
                // error observable fired, the null here is never applied, because the
                // setTextWatcher step below uses the same 0x28 test.
                if ((dirtyFlags & 0x28L) != 0L && fieldsValueFieldsObject != null) {
                    ValueWatcher watcher = mValueWatcher;
                    if (watcher == null) {
                        watcher = new ValueWatcher();
                        mValueWatcher = watcher;
                    }
                    // setValue retargets the shared watcher and returns it.
                    valueWatcher = watcher.setValue(fieldsValueFieldsObject);
                } else {
                    valueWatcher = null;
                }
            } else {
                valueWatcher = null;
                fieldsValueError = null;
            }
            if ((dirtyFlags & 0x29L) != 0L) {
                InputTextValidation fieldsYearFieldsObject;
                if (fieldsMap != null) {
                    // Same pattern as the value branch, keyed by R.id.add_contribution_year and
                    // registered in slot 0.
                    fieldsYearFieldsObject = fieldsMap.get(R.id.add_contribution_year);
                } else {
                    fieldsYearFieldsObject = null;
                }
                ObservableField<java.lang.String> fieldsYearErrorObservable;
                if (fieldsYearFieldsObject != null) {
                    fieldsYearErrorObservable = fieldsYearFieldsObject.getErrorObservable();
                } else {
                    fieldsYearErrorObservable = null;
                }
                updateRegistration(0, fieldsYearErrorObservable);
                fieldsYearError = fieldsYearErrorObservable != null ? fieldsYearErrorObservable.get() : null;
                if ((dirtyFlags & 0x28L) != 0L && fieldsYearFieldsObject != null) {
                    YearWatcher watcher = mYearWatcher;
                    if (watcher == null) {
                        watcher = new YearWatcher();
                        mYearWatcher = watcher;
                    }
                    yearWatcher = watcher.setYear(fieldsYearFieldsObject);
                } else {
                    yearWatcher = null;
                }
            } else {
                yearWatcher = null;
                fieldsYearError = null;
            }
        } else {
            yearWatcher = null;
            valueWatcher = null;
            fieldsValueError = null;
            fieldsYearError = null;
        }
        // 0x34 combines a new bean (0x4), its year property (0x10) and a full invalidate (0x20).
        long beanDirtyFlags = dirtyFlags & 0x34L;
        java.lang.Integer beanYear;
        boolean beanYearNotNull;
        if (beanDirtyFlags != 0L) {
            if (currentBean != null) {
                beanYear = currentBean.getYear();
            } else {
                beanYear = null;
            }
            beanYearNotNull = beanYear != null;
            if (beanDirtyFlags != 0L) {
                // 0x80: year is set, 0x40: year is missing
                if (beanYearNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            beanYear = null;
            beanYearNotNull = false;
        }
        // Example: a year of 2021 sets 0x80 and gives "2021". A null year or null bean sets 0x40
        // and falls through to "", so the input is cleared rather than showing "null".
        String yearText = (dirtyFlags & 0x80L) != 0L ? "" + beanYear : null;
        long yearDirtyFlags = dirtyFlags & 0x34L;
        if (yearDirtyFlags != 0L) {
            if (!beanYearNotNull) {
                yearText = "";
            }
        } else {
            // When no bean bit is set, the year text stays null and setText below is skipped.
            yearText = null;
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // Only the on-text-changed callback is supplied, and a null watcher leaves the input
            // without a tracked listener.
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, valueWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.yearInput, null, yearWatcher, null, null);
        }
        if (yearDirtyFlags != 0L) {
            // Skipped when no bean bit is set, so typing is not overwritten by rebinds caused by
            // errors or the fields map.
            TextViewBindingAdapter.setText(this.yearInput, yearText);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            ViewBindings.setErrorText(mboundView1, fieldsYearError);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            ViewBindings.setErrorText(mboundView3, fieldsValueError);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including bits set by callbacks after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the fields variable, 7 the bean variable
        if (8 == variableId) {
                setFields((java.util.Map<java.lang.Integer, it.melvaro.product.utils.InputTextValidation>) variable);
        }
        else if (7 == variableId) {
                setBean((it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean) variable);
        }
        else {
            // Unknown ids leave both variables untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setBean(AddNotDeductedApplicationBean Bean) {
        // Registers the bean as slot 2 before storing it, so its property changes reach
        // onChangeBean.
        updateRegistration(2, Bean);
        this.bean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 7 is the bean's variable id, the same one setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    public void setFields(Map<java.lang.Integer, InputTextValidation> Fields) {
        // The map itself is not observed; only the error observables of its two entries are
        // registered, during executeBindings.
        this.fields = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    public static class ValueWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
    
        /**
         * Returns the watcher itself only for a non-null validator, so the result can be handed
         * straight to setTextWatcher.
         */
        public ValueWatcher setValue(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    
    
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
            // Forwards each edit to the validator unchanged.
            value.onTextChanged(s, start, before, after);
        }
    }
    

    
    public static class YearWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation year;
    
        /**
         * Same contract as ValueWatcher.setValue, for the year validator.
         */
        public YearWatcher setYear(InputTextValidation year) {
            this.year = year;
            return (year == null) ? null : this;
        }
    
    
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
            // Forwards each edit of the year input to its validator.
            year.onTextChanged(s, start, before, after);
        }
    }
    
}
