/*
 * Connects a contribution form's views to an ABAddContributionVoluntary and to a map of
 * InputTextValidation objects keyed by view id. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, clears them and
 * refreshes only the views whose inputs changed. For each of three validated inputs it registers
 * the entry's error observable, copies its error text onto a TextInputLayout and installs a
 * reusable watcher that forwards typed text to the entry. The checkbox is two-way: the
 * contribution's retired value sets its checked state, and retiredListener writes user toggles
 * back.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.ABAddContributionVoluntary;
import it.melvaro.product.ui.basecomponent.CustomCheckBox;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Extends ContributionFormBinding, whose view fields plus contribution and fieldMap are filled by
 * the private constructor from the mapped view array.
 */
public class AddContributionVoluntaryBinding extends ContributionFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slots 9 to 20 in the bindings array for views found by id; slots 0 to 8 are the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_contribution_container, 9);
        sViewsWithIds.put(R.id.add_contribution_in_working_title, 10);
        sViewsWithIds.put(R.id.add_contribution_in_working_desc, 11);
        sViewsWithIds.put(R.id.add_contribution_input_container, 12);
        sViewsWithIds.put(R.id.add_contribution_document_container, 13);
        sViewsWithIds.put(R.id.add_contribution_document, 14);
        sViewsWithIds.put(R.id.add_contribution_document_image, 15);
        sViewsWithIds.put(R.id.add_contribution_document_desc, 16);
        sViewsWithIds.put(R.id.add_contribution_desc, 17);
        sViewsWithIds.put(R.id.add_contribution_error_container, 18);
        sViewsWithIds.put(R.id.add_contribution_error_title, 19);
        sViewsWithIds.put(R.id.add_contribution_error_icon, 20);
    }
    // views
    private final TextInputLayout dateLayout;
    private final LinearLayout containerLayout;
    private final MaterialCardView cardView;
    private final TextInputLayout valueLayout;

    // Inverse Binding Event Handlers
    private InverseBindingListener retiredListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contribution.retired
            boolean VoluntaryVar = ViewBindings.getCheckedState(voluntaryCheckBox);
            // contribution.setRetired(checked state)
            ABAddContributionVoluntary Voluntary = contribution;
            // With no contribution set, the user's toggle is not stored anywhere.
            boolean VoluntaryRetirement = (Voluntary != null);
            if (VoluntaryRetirement) {
                Voluntary.setRetired(VoluntaryVar);
            }
        }
    };
    /**
     * One watcher per validated input, created lazily in executeBindings and pointed again at the
     * current InputTextValidation whenever the field map changes or everything is invalidated.
     */
    private AddContributionVoluntaryBinding.DateWatcher dateWatcher;
    private AddContributionVoluntaryBinding.ValueWatcher valueWatcher;
    private AddContributionVoluntaryBinding.RetirementDateWatcher retirementDateWatcher;
    /**
     * Bits: 0x1, 0x2 and 0x4 are the date, retirement-date and value error observables; 0x8 the
     * contribution object; 0x10 the field map; 0x20 property 49 of the contribution; 0x40 a full
     * invalidation. The masks in executeBindings combine them, e.g. 0x51 = 0x40|0x10|0x1. The
     * start value -1 is replaced by 0x40 in the constructor.
     */
    private long mDirtyFlags = -1;

    public AddContributionVoluntaryBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array, slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AddContributionVoluntaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used by updateRegistration and onFieldChange (ids 0
        // to 3). The array indices below decide which view becomes which inherited field, so they
        // must match the layout.
        super(bindingComponent, root, 4
                , (CustomCheckBox) bindings[2]
                , (LinearLayout) bindings[9]
                , (AppCompatEditText) bindings[6]
                , (TextView) bindings[17]
                , (ConstraintLayout) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[16]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[20]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[12]
                , (TextInputLayout) bindings[3]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[8]
                );
        // Clears the tags left on these views once mapping has found them.
        this.voluntaryCheckBox.setTag(null);
        this.amountInput.setTag(null);
        this.amountLayout.setTag(null);
        this.noteInput.setTag(null);
        this.totalInput.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.dateLayout = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.dateLayout.setTag(null);
        this.valueLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.valueLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, which also attaches
        // retiredListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because every mask tested in executeBindings contains
            // 0x40, so all views refresh.
            mDirtyFlags = 0x40L;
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
        // Id 8 carries the field map and id 7 the contribution; any other id returns false to show
        // the variable was not accepted, and an object of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setFieldStates((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setVoluntary((ABAddContributionVoluntary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onDateChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onRetirementDateChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onValueChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onVoluntaryChanged((ABAddContributionVoluntary) object, fieldId);
        }
        return false;
    }
    private boolean onDateChanged(ObservableField<String> errorObservable, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what every ObservableField.set
        // reports; bit 0x1 limits the refresh to the date error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetirementDateChanged(ObservableField<String> errorObservable, int fieldId) {
        // Bit 0x2 refreshes only the error text shown on amountLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(ObservableField<String> errorObservable, int fieldId) {
        // Bit 0x4 refreshes only the error text on valueLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVoluntaryChanged(ABAddContributionVoluntary Voluntary, int fieldId) {
        // Both accepted ids feed only the 0x68 mask, so only the checkbox is re-read; other
        // property ids return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setVoluntary(ABAddContributionVoluntary Voluntary) {
        // Moves the slot-3 observation to the new contribution (null just drops it), so its later
        // property changes arrive through onVoluntaryChanged.
        updateRegistration(3, Voluntary);
        this.contribution = Voluntary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that variable 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setFieldStates(Map<Integer, InputTextValidation> fieldStates) {
        // Bit 0x10 refreshes every error text and re-installs the watchers, but leaves the
        // checkbox alone.
        this.fieldMap = fieldStates;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means flags set while this pass runs stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldDateErrorObservableA = null;
        java.lang.String fieldRetirementDateErrorObservableA = null;
        java.lang.String fieldValueErrorObservableA = null;
        boolean VoluntaryRetired = false;
        // Local copies keep one map and one contribution for the whole pass.
        java.util.Map<Integer, InputTextValidation> fieldStates = this.fieldMap;
        ABAddContributionVoluntary Voluntary = this.contribution;
        InputTextValidation fieldDateField = null;
        InputTextValidation fieldRetirementDateField = null;
        ObservableField<java.lang.String> fieldDateErrorObservable = null;
        DateWatcher dateWatcher = null;
        ValueWatcher valueWatcher = null;
        ObservableField<java.lang.String> fieldRetirementDateErrorObservable = null;
        InputTextValidation fieldValueField = null;
        ObservableField<java.lang.String> fieldValueErrorObservable = null;
        RetirementDateWatcher retirementDateWatcher = null;

        // Worked example: a new date error sets only 0x1; 0x1 & 0x57 and 0x1 & 0x51 are non-zero,
        // so the date entry is read again and re-registered, while 0x50, 0x54, 0x52 and 0x68 all
        // give zero, and only dateLayout's error text changes at the end.
        if ((dirtyFlags & 0x57L) != 0) {

                if ((dirtyFlags & 0x51L) != 0) {
                        if (fieldStates != null) {
                            // read fieldStates[R.id.add_contribution_date]
                            fieldDateField = fieldStates.get(R.id.add_contribution_date);
                        }


                        // A missing map, entry or observable leaves the value null; registering
                        // null drops the old observation and null is passed on as the error text.
                        if (fieldDateField != null) {
                            // read fieldStates[R.id.add_contribution_date].errorObservable
                            fieldDateErrorObservable = fieldDateField.getErrorObservable();
                        }
                        // Registered again on each pass since the map may now hold a different
                        // InputTextValidation for this id.
                        updateRegistration(0, fieldDateErrorObservable);


                        if (fieldDateErrorObservable != null) {
                            // read fieldStates[R.id.add_contribution_date].errorObservable.get()
                            fieldDateErrorObservableA = fieldDateErrorObservable.get();
                        }
                }
                // Watchers change only on a map change or full invalidation, never for an error
                // change alone; fieldDateField is already read because 0x50 lies inside 0x51.
                if ((dirtyFlags & 0x50L) != 0) {

                        if (fieldDateField != null) {
                            // one watcher instance is kept and rebound to the current field
                            if (this.dateWatcher == null) {
                                this.dateWatcher = new DateWatcher();
                            }
                            // Without an entry the local stays null, so setTextWatcher below gets
                            // no watcher for that input.
                            dateWatcher = this.dateWatcher.bind(fieldDateField);
                        }
                }
        }
        // Same read, register and get sequence for the value entry, using slot 2 and bit 0x4.
        if ((dirtyFlags & 0x54L) != 0) {

                if (fieldStates != null) {
                    // read fieldStates[R.id.add_contribution_value]
                    fieldValueField = fieldStates.get(R.id.add_contribution_value);
                }


                if (fieldValueField != null) {
                    // read fieldStates[R.id.add_contribution_value].errorObservable
                    fieldValueErrorObservable = fieldValueField.getErrorObservable();
                }
                updateRegistration(2, fieldValueErrorObservable);


                if (fieldValueErrorObservable != null) {
                    // read fieldStates[R.id.add_contribution_value].errorObservable.get()
                    fieldValueErrorObservableA = fieldValueErrorObservable.get();
                }
        }
        // Relies on the block above: any bit in 0x50 is also in 0x54, so fieldValueField has been
        // read.
        if ((dirtyFlags & 0x50L) != 0) {

                if (fieldValueField != null) {
                    if (this.valueWatcher == null) {
                        this.valueWatcher = new ValueWatcher();
                    }
                    valueWatcher = this.valueWatcher.bind(fieldValueField);
                }
        }
        // Same sequence for the retirement-date entry, using slot 1 and bit 0x2.
        if ((dirtyFlags & 0x52L) != 0) {

                if (fieldStates != null) {
                    // read fieldStates[R.id.add_contribution_retirement_date]
                    fieldRetirementDateField = fieldStates.get(R.id.add_contribution_retirement_date);
                }


                if (fieldRetirementDateField != null) {
                    // read fieldStates[R.id.add_contribution_retirement_date].errorObservable
                    fieldRetirementDateErrorObservable = fieldRetirementDateField.getErrorObservable();
                }
                updateRegistration(1, fieldRetirementDateErrorObservable);


                if (fieldRetirementDateErrorObservable != null) {
                    // read fieldStates[R.id.add_contribution_retirement_date].errorObservable.get()
                    fieldRetirementDateErrorObservableA = fieldRetirementDateErrorObservable.get();
                }
                if ((dirtyFlags & 0x50L) != 0) {

                        if (fieldRetirementDateField != null) {
                            if (this.retirementDateWatcher == null) {
                                this.retirementDateWatcher = new RetirementDateWatcher();
                            }
                            retirementDateWatcher = this.retirementDateWatcher.bind(fieldRetirementDateField);
                        }
                }
        }
        // safeUnbox turns a missing contribution or a null retired value into false, so the
        // checkbox is unchecked in both cases.
        if ((dirtyFlags & 0x68L) != 0) {

                // read contribution.retired
                VoluntaryRetired = safeUnbox(Voluntary != null ? Voluntary.getRetired() : null);
        }
            if ((dirtyFlags & 0x68L) != 0) {

                ViewBindings.setCheckedState(this.voluntaryCheckBox, VoluntaryRetired);
            }
            // Attached only on full invalidation, once after construction, since the listener
            // reads contribution when it runs and needs no rebinding.
            if ((dirtyFlags & 0x40L) != 0) {

                // Inverse Binding Event Handler Binding
                ViewBindings.bindCheckBoxChange(this.voluntaryCheckBox, retiredListener);
            }
        // Only onTextChanged is set; the other callbacks are null. amountInput forwards to the
        // date entry, noteInput to the retirement-date entry and totalInput to the value entry.
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, dateWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, retirementDateWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.totalInput, null, valueWatcher, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // amountLayout shows the retirement-date error, while dateLayout and valueLayout show
            // the date and value errors.
            ViewBindings.setErrorText(this.amountLayout, fieldRetirementDateErrorObservableA);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ViewBindings.setErrorText(this.dateLayout, fieldDateErrorObservableA);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            ViewBindings.setErrorText(this.valueLayout, fieldValueErrorObservableA);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class DateWatcher implements TextViewBindingAdapter.OnTextChanged
    {
        private InputTextValidation field;
        public DateWatcher bind(InputTextValidation field) {
            this.field = field;
            // The field is stored even when null, and null is returned so the result can go
            // straight to setTextWatcher.
            return (field == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes each edit unchanged to the entry; field is non-null here because
            // executeBindings calls bind only with an existing entry.
            this.field.onTextChanged(s,start,before,count);
        }
    }

    /**
     * Same forwarding as DateWatcher, serving totalInput and the value entry.
     */
    public static class ValueWatcher implements TextViewBindingAdapter.OnTextChanged
    {
        private InputTextValidation field;
        public ValueWatcher bind(InputTextValidation field) {
            this.field = field;
            return (field == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.field.onTextChanged(s,start,before,count);
        }
    }

    /**
     * Same forwarding, serving noteInput and the retirement-date entry.
     */
    public static class RetirementDateWatcher implements TextViewBindingAdapter.OnTextChanged
    {
        private InputTextValidation field;
        public RetirementDateWatcher bind(InputTextValidation field) {
            this.field = field;
            return (field == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.field.onTextChanged(s,start,before,count);
        }
    }
}
