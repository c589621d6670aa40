/*
 * Keeps the job form and an EditUserJobInfoApplicationBean in step both ways, together with a map
 * of validators keyed by the fields' view ids. setBean, setFieldMap and the observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes the bits, reads
 * the bean and the map, moves each slot listener onto the nested observable it reached, and writes
 * the texts and error messages. User edits go back through the inverse listeners into the bean and
 * through the watcher objects into the validators. mDirtyFlags is the shared state and is touched
 * only under the instance lock.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable;
import it.melvaro.product.bean.application.basebean.EnumItemObservable;
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

/**
 * Binds the job-info form: four text fields, their error layouts and the inverse (two-way)
 * listeners. Each dirty bit in mDirtyFlags marks one changed input, so executeBindings refreshes
 * only the views that depend on it. Bit 0x2000 means "everything" and is part of every mask.
 */
public class EditUserJobInfoBindingImpl extends EditUserJobInfoBinding {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so
     * mapBindings fills the bindings array from tagged views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    /**
     * Each layout shows the error text of one map entry: workerLayout for edit_job_worker,
     * sectorLayout for edit_job_sector, countryLayout for edit_job_country and provinceLayout for
     * edit_job_province.
     */
    private final com.google.android.material.textfield.TextInputLayout workerLayout;
    private final com.google.android.material.textfield.TextInputLayout sectorLayout;
    private final com.google.android.material.textfield.TextInputLayout countryLayout;
    private final com.google.android.material.textfield.TextInputLayout provinceLayout;
    // variables
    private EditUserJobInfoBindingImpl.CountryWatcher countryWatcher;
    /**
     * The watcher fields, including countryWatcher above, are created lazily on the first map pass
     * that finds an entry. After that they are kept and rebound, so each field has one watcher
     * object for the life of the binding.
     */
    private EditUserJobInfoBindingImpl.ProvinceWatcher provinceWatcher;
    private EditUserJobInfoBindingImpl.SectorWatcher sectorWatcher;
    private EditUserJobInfoBindingImpl.WorkerWatcher workerWatcher;
    /**
     * Starts non-zero so hasPendingBindings is true before the first pass. The constructor then
     * replaces the value with the full-rebind bit through markAllDirty.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and collects the tagged views into an array by index. The private
     * constructor below then casts that array.
     */
    public EditUserJobInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of tagged views in the layout, indices 0 to 8 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EditUserJobInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local observable slots, ids 0 to 7. These ids must match the ones used with
        // updateRegistration and the cases in onFieldChange. The array indices pick the views: 6
        // and 8 are the autocomplete fields, 4 and 2 the edit texts.
        super(bindingComponent, root, 8
                , (AppCompatAutoCompleteTextView) bindings[6], (AppCompatAutoCompleteTextView) bindings[8]
                , (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[2]);
        // The super call has already stored the four input fields. Their binding tags were needed
        // only for the lookup, so they are cleared here, as are the layouts' tags below.
        this.jobTypeField.setTag(null);
        this.jobStatusField.setTag(null);
        this.employerField.setTag(null);
        this.salaryField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.workerLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.workerLayout.setTag(null);
        this.sectorLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.sectorLayout.setTag(null);
        this.countryLayout = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.countryLayout.setTag(null);
        this.provinceLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.provinceLayout.setTag(null);
        // Attaches this binding to the root view, so the data binding library can find it again
        // from that view.
        setRootTag(root);
        // Forces a complete first pass; without it no view is filled until some input changes.
        invalidateAll();
    }

    /**
     * Accepts the two layout variables by id. Any other id returns false, so the caller knows the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for id 7 is not refused with false; the cast throws
        // ClassCastException instead.
        switch (variableId) {
            case 8:
                setFieldMap((java.util.Map<java.lang.Integer, it.melvaro.product.utils.InputTextValidation>) variable);
                break;
            case 7:
                setBean((EditUserJobInfoApplicationBean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Routes a change from a registered observable, by its slot id (the first argument of
     * updateRegistration), to the handler that sets its dirty bit. True schedules a rebind; false
     * means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 3, 4 and 6 are the error-text observables of sector, worker, province and
        // country. Slots 1 and 2 are the worker and sector items, 5 the address bean and 7 the
        // bean. The object is cast by slot, so each slot must only ever be registered with its own
        // type.
        switch (localFieldId) {
            case 0:
                return onChangeSectorText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeWorker((EnumItemObservable) object, fieldId);
            case 2:
                return onChangeSector((EnumItemObservable) object, fieldId);
            case 3:
                return onChangeWorkerText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeProvinceText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAddressInfoBean((AddressInfoBeanObservable) object, fieldId);
            case 6:
                return onChangeCountryText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeBean((EditUserJobInfoApplicationBean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 (all properties) sets the bean bit 0x80, so everything read from the bean is
     * refreshed. Other ids map single properties to narrower bits: 61 to the worker bit 0x2, 51 to
     * the sector bit 0x4, 2 to the address bit 0x20.
     */
    private boolean onChangeBean(EditUserJobInfoApplicationBean Bean, int fieldId) {
        switch (fieldId) {
            // 0x80 is in every bean mask but not in 0x2159, so a whole-bean change rewrites the
            // four texts without reading the map's error texts or watchers again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Example: the bean reports property 61. Bit 0x2 passes 0x3ea6 and 0x2282, so
            // executeBindings reads the worker again, re-registers slot 1 and rewrites
            // salaryField. Since 0x2 & 0x38a0 is 0, the address fields are left untouched.
            case 61: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 51: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 2: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Property 18 sets 0x800 (country) and 44 sets 0x1000 (province), so a change to one address
     * property rewrites only its own field.
     */
    private boolean onChangeAddressInfoBean(AddressInfoBeanObservable AddressInfoBean, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x20, the same bit as bean property 2. 0x20 is in both
            // 0x30a0 and 0x28a0, so country and province are both read again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 44: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change reuses the sector bit 0x4. Property 21 sets 0x400, which re-reads only
     * the description.
     */
    private boolean onChangeSector(EnumItemObservable Sector, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Example: sector property 21 gives 0x400. That passes only 0x3ea6 and 0x2484, so
            // employerField alone gets the new description. bean.sector is fetched again, and slot
            // 2 is refreshed on the same object.
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the sector handler, with 0x2 for the whole worker object and 0x200 for
     * property 21.
     */
    private boolean onChangeWorker(EnumItemObservable Worker, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This handler and the three below react only to whole-value changes (id 0). Each error-text
     * observable has its own bit, so only that field's error layout is redrawn.
     */
    private boolean onChangeCountryText(ObservableField<String> countryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The error-text bits are province 0x10, sector 0x1 and worker 0x8, with country 0x40 above.
     * None of them is in a bean mask, so a change of error text never rewrites a field's text.
     */
    private boolean onChangeProvinceText(ObservableField<String> provinceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectorText(ObservableField<String> sectorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWorkerText(ObservableField<String> workerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with the full-rebind bit 0x2000 alone, which is enough because
     * every mask includes it.
     */
    @Override
    public void invalidateAll() {
        // The lock orders this write with the read-and-clear in executeBindings, so the next pass
        // sees the full bit.
        synchronized (this) {
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * The registration runs first, so slot 7 follows the new bean and drops the previous one
     * before the rebind reads it.
     */
    public void setBean(EditUserJobInfoApplicationBean bean) {
        this.updateRegistration(7, bean);
        // The bean is kept in jobInfo. executeBindings and the inverse listeners read it from that
        // field when they run, so they always see the latest bean.
        this.jobInfo = bean;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // 7 is the same variable id that setVariable accepts, so listeners on the binding itself
        // hear about the new bean under that id.
        notifyPropertyChanged(7);
        // requestRebind schedules a pass rather than running executeBindings at once, so several
        // setter calls in a row merge into one pass over the ORed bits.
        super.requestRebind();
    }

    /**
     * A new map invalidates every error observable and text watcher. 0x100 is in all four map
     * masks, and watchers are rebuilt only under 0x2100.
     */
    public void setFieldMap(java.util.Map<java.lang.Integer, it.melvaro.product.utils.InputTextValidation> fieldMap) {
        this.fieldMap = fieldMap;
        synchronized (this) {
            // 0x100 is in no bean mask, so a new map leaves the field texts alone. Example: 0x100
            // & 0x2110 and 0x100 & 0x2100 are both non-zero, so the province error text and the
            // province watcher are both redone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from the first OR until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, and a skipped block leaves its value null. Each view is written
        // only under a mask contained in the one that read its value, so a skipped block never
        // pushes a null into a view.
        java.lang.String sectorErrorObservableAFlat = null;
        EditUserJobInfoBindingImpl.WorkerWatcher WorkerWorkerAndroidTextAttrChanged = null;
        EditUserJobInfoBindingImpl.CountryWatcher CountryCountryAndroidTextAttrChanged = null;
        it.melvaro.product.utils.InputTextValidation workerDescr = null;
        ObservableField<java.lang.String> workerErrorObservable = null;
        java.lang.String workerErrorObservableAFlat = null;
        EditUserJobInfoBindingImpl.SectorWatcher SectorSectorAndroidTextAttrChanged = null;
        ObservableField<java.lang.String> sectorErrorObservable = null;
        it.melvaro.product.utils.InputTextValidation sectorDescr = null;
        it.melvaro.product.utils.InputTextValidation countryDescr = null;
        java.lang.String provinceErrorObservableAFlat = null;
        ObservableField<java.lang.String> countryErrorObservable = null;
        EditUserJobInfoBindingImpl.ProvinceWatcher ProvinceProvinceAndroidTextAttrChanged = null;
        java.lang.String countryErrorObservableAFlat = null;
        java.lang.String provinceValue = null;
        ObservableField<java.lang.String> provinceErrorObservable = null;
        java.lang.String countryValue = null;
        java.lang.String sectorDescriptionValue = null;
        java.lang.String AddressInfoProvinceWorkerDescription = null;
        // Both variables are read once, so the whole pass works on one snapshot even if a setter
        // runs meanwhile.
        java.util.Map<java.lang.Integer, it.melvaro.product.utils.InputTextValidation> fieldMap = this.fieldMap;
        EnumItemObservable sectorValue = null;
        EnumItemObservable workerValue = null;
        AddressInfoBeanObservable AddressInfoCountryProvinceValue = null;
        it.melvaro.product.utils.InputTextValidation provinceDescr = null;
        EditUserJobInfoApplicationBean bean = this.jobInfo;

        // 0x2159 covers the map (0x100), the four error observables (0x1, 0x8, 0x10, 0x40) and the
        // full bit. Each inner block narrows this to one field.
        if ((dirtyFlags & 0x2159) != 0) {
            // Example: the province validator's error text changes, giving 0x10. Both 0x10 &
            // 0x2159 and 0x10 & 0x2110 are non-zero, so the province entry and its error text are
            // read again. 0x10 & 0x2100 is 0, so the watcher is left alone. Of the writes below,
            // only provinceLayout's error (0x2110) runs.
            if ((dirtyFlags & 0x2110) != 0) {

                // With a null map every lookup is skipped, so all four error texts are null and no
                // on-change watcher is set. The inverse listeners are still attached.
                if (fieldMap != null) {
                    // read fieldMap.get(R.id.edit_job_province)
                    provinceDescr = fieldMap.get(R.id.edit_job_province);
                }

                // Watchers are rebuilt only when the map itself changes; a change to the error
                // text alone leaves them in place.
                if ((dirtyFlags & 0x2100) != 0) {

                    if (provinceDescr != null) {
                        // read InputTextValidation.onTextChanged
                        EditUserJobInfoBindingImpl.ProvinceWatcher ProvinceProvinceAndroidTextAttrChanged1 = (provinceWatcher == null) ? (provinceWatcher = new EditUserJobInfoBindingImpl.ProvinceWatcher()) : provinceWatcher;
                        // The watcher object is created once and reused. bind returns null when
                        // the map has no entry, so no text watcher is installed for that field.
                        ProvinceProvinceAndroidTextAttrChanged = ProvinceProvinceAndroidTextAttrChanged1.bind(provinceDescr);
                    }
                }


                if (provinceDescr != null) {
                    // read InputTextValidation.errorObservable
                    provinceErrorObservable = provinceDescr.getErrorObservable();
                }
                // Called with null too, so the slot stops listening to the previous error
                // observable when the map loses this entry.
                updateRegistration(4, provinceErrorObservable);


                // A missing entry or a null observable passes null as the error text.
                if (provinceErrorObservable != null) {
                    // read InputTextValidation.errorObservable.get()
                    provinceErrorObservableAFlat = provinceErrorObservable.get();
                }
            }
            // The worker block follows the same steps as the province block, keyed by
            // R.id.edit_job_worker and slot 3. It reads the error text before building the
            // watcher, an order that does not change the result.
            if ((dirtyFlags & 0x2108) != 0) {

                if (fieldMap != null) {
                    // read fieldMap.get(R.id.edit_job_worker)
                    workerDescr = fieldMap.get(R.id.edit_job_worker);
                }

                if (workerDescr != null) {
                    // read InputTextValidation.errorObservable
                    workerErrorObservable = workerDescr.getErrorObservable();
                }
                updateRegistration(3, workerErrorObservable);


                if (workerErrorObservable != null) {
                    // read InputTextValidation.errorObservable.get()
                    workerErrorObservableAFlat = workerErrorObservable.get();
                }

                if ((dirtyFlags & 0x2100) != 0) {

                    if (workerDescr != null) {
                        // read InputTextValidation.onTextChanged
                        EditUserJobInfoBindingImpl.WorkerWatcher WorkerWorkerAndroidTextAttrChanged1 = (workerWatcher == null) ? (workerWatcher = new EditUserJobInfoBindingImpl.WorkerWatcher()) : workerWatcher;
                        WorkerWorkerAndroidTextAttrChanged = WorkerWorkerAndroidTextAttrChanged1.bind(workerDescr);
                    }
                }

            }
            // The sector block uses R.id.edit_job_sector and slot 0, which matches case 0 of
            // onFieldChange. Registering another slot would send its changes to the wrong handler
            // and cast.
            if ((dirtyFlags & 0x2101) != 0) {

                if (fieldMap != null) {
                    // read fieldMap.get(R.id.edit_job_sector)
                    sectorDescr = fieldMap.get(R.id.edit_job_sector);
                }

                if (sectorDescr != null) {
                    // read InputTextValidation.errorObservable
                    sectorErrorObservable = sectorDescr.getErrorObservable();
                }
                updateRegistration(0, sectorErrorObservable);


                if (sectorErrorObservable != null) {
                    // read InputTextValidation.errorObservable.get()
                    sectorErrorObservableAFlat = sectorErrorObservable.get();
                }

                if ((dirtyFlags & 0x2100) != 0) {

                    if (sectorDescr != null) {
                        // read InputTextValidation.onTextChanged
                        EditUserJobInfoBindingImpl.SectorWatcher SectorSectorAndroidTextAttrChanged1 = (sectorWatcher == null) ? (sectorWatcher = new EditUserJobInfoBindingImpl.SectorWatcher()) : sectorWatcher;
                        SectorSectorAndroidTextAttrChanged = SectorSectorAndroidTextAttrChanged1.bind(sectorDescr);
                    }
                }

            }
            // The country block uses R.id.edit_job_country, slot 6 and bit 0x40. As in the
            // province block, the watcher is built before the error observable is registered and
            // read.
            if ((dirtyFlags & 0x2140) != 0) {

                if (fieldMap != null) {
                    // read fieldMap.get(R.id.edit_job_country)
                    countryDescr = fieldMap.get(R.id.edit_job_country);
                }

                if ((dirtyFlags & 0x2100) != 0) {

                    if (countryDescr != null) {
                        // read InputTextValidation.onTextChanged
                        EditUserJobInfoBindingImpl.CountryWatcher CountryCountryAndroidTextAttrChanged1 = (countryWatcher == null) ? (countryWatcher = new EditUserJobInfoBindingImpl.CountryWatcher()) : countryWatcher;
                        CountryCountryAndroidTextAttrChanged = CountryCountryAndroidTextAttrChanged1.bind(countryDescr);
                    }
                }


                if (countryDescr != null) {
                    // read InputTextValidation.errorObservable
                    countryErrorObservable = countryDescr.getErrorObservable();
                }
                updateRegistration(6, countryErrorObservable);


                if (countryErrorObservable != null) {
                    // read InputTextValidation.errorObservable.get()
                    countryErrorObservableAFlat = countryErrorObservable.get();
                }
            }
        }
        // 0x3ea6 covers everything read from the bean: the bean itself, the worker and sector
        // objects and their descriptions, and the address bean with its country and province bits.
        if ((dirtyFlags & 0x3ea6) != 0) {


            // This block runs for the worker bit 0x2, its description bit 0x200, the bean bit 0x80
            // or the full bit. A null bean unregisters slot 1 and leaves the description null, so
            // salaryField is cleared.
            if ((dirtyFlags & 0x2282) != 0) {

                if (bean != null) {
                    // read jobInfo.worker
                    workerValue = bean.getWorker();
                }
                // Re-registers slot 1 on the worker the bean now holds, so replacing the worker
                // through bean property 61 moves the listener to the new object.
                updateRegistration(1, workerValue);


                if (workerValue != null) {
                    // read jobInfo.worker.description
                    AddressInfoProvinceWorkerDescription = workerValue.getDescription();
                }
            }
            // The sector counterpart runs for 0x4, 0x400, 0x80 or the full bit. Slot 2 follows
            // bean.sector, and a null sector clears employerField.
            if ((dirtyFlags & 0x2484) != 0) {

                if (bean != null) {
                    // read jobInfo.sector
                    sectorValue = bean.getSector();
                }
                updateRegistration(2, sectorValue);


                if (sectorValue != null) {
                    // read jobInfo.sector.description
                    sectorDescriptionValue = sectorValue.getDescription();
                }
            }
            // The address bean is fetched when either its country bit (0x800) or its province bit
            // (0x1000) is set, but only the matching value is read below. Example: a province-only
            // change gives 0x1000, which matches 0x30a0 but not 0x28a0.
            if ((dirtyFlags & 0x38a0) != 0) {

                if (bean != null) {
                    // read jobInfo.addressInfoBean
                    AddressInfoCountryProvinceValue = bean.getAddressInfoBean();
                }
                // Slot 5 follows the address bean the bean holds now. Bean property 2 (bit 0x20)
                // therefore moves the listener, and later country or province changes on the new
                // object arrive through onChangeAddressInfoBean.
                updateRegistration(5, AddressInfoCountryProvinceValue);


                if ((dirtyFlags & 0x30a0) != 0) {

                    if (AddressInfoCountryProvinceValue != null) {
                        // read jobInfo.addressInfoBean.province
                        provinceValue = AddressInfoCountryProvinceValue.getProvince();
                    }
                }

                // Bits 0x20 and 0x80 are in both this mask and 0x30a0, so replacing the address
                // bean or the bean reads both country and province again.
                if ((dirtyFlags & 0x28a0) != 0) {

                    if (AddressInfoCountryProvinceValue != null) {
                        // read jobInfo.addressInfoBean.country
                        countryValue = AddressInfoCountryProvinceValue.getCountry();
                    }
                }
            }
        }
        // The country value goes into jobTypeField. A null bean or null address bean writes null
        // text.
        if ((dirtyFlags & 0x28a0) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // Writing back a value the user just typed therefore neither sets the text again nor
            // fires the watchers.
            TextViewBindingAdapter.setText(this.jobTypeField, countryValue);
        }
        // Text watchers and inverse listeners are attached together, only on a map change or a
        // full pass.
        if ((dirtyFlags & 0x2100) != 0) {

            // Pairs used here: jobTypeField with country, jobStatusField with province,
            // employerField with the sector description, salaryField with the worker description.
            TextViewBindingAdapter.setTextWatcher(this.jobTypeField, null, CountryCountryAndroidTextAttrChanged, null, countryListener);
            // Each setTextWatcher call replaces the watcher installed on the previous pass. The
            // inverse listener is passed every time, so edits reach the bean even when the map has
            // no entry and the on-change watcher is null. The library runs the on-change callback
            // before the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.jobStatusField, null, ProvinceProvinceAndroidTextAttrChanged, null, provinceListener);
            TextViewBindingAdapter.setTextWatcher(this.employerField, null, SectorSectorAndroidTextAttrChanged, null, sectorListener);
            TextViewBindingAdapter.setTextWatcher(this.salaryField, null, WorkerWorkerAndroidTextAttrChanged, null, workerListener);
        }
        // On a full pass jobTypeField gets its text before the watchers are attached, while the
        // three fields below get theirs after. Their new watchers and inverse listeners therefore
        // also see that write. 0x80 is in all four text masks, so a bean change rewrites every
        // field.
        if ((dirtyFlags & 0x30a0) != 0) {

            TextViewBindingAdapter.setText(this.jobStatusField, provinceValue);
        }
        if ((dirtyFlags & 0x2484) != 0) {

            TextViewBindingAdapter.setText(this.employerField, sectorDescriptionValue);
        }
        if ((dirtyFlags & 0x2282) != 0) {

            TextViewBindingAdapter.setText(this.salaryField, AddressInfoProvinceWorkerDescription);
        }
        if ((dirtyFlags & 0x2108) != 0) {

            // Error masks never include a bean bit. Typing that changes the bean does not redraw
            // the error layouts; only the validators' observables (slots 0, 3, 4 and 6) or a new
            // map do.
            ViewBindings.setErrorText(this.workerLayout, workerErrorObservableAFlat);
        }
        if ((dirtyFlags & 0x2101) != 0) {

            ViewBindings.setErrorText(this.sectorLayout, sectorErrorObservableAFlat);
        }
        if ((dirtyFlags & 0x2140) != 0) {

            ViewBindings.setErrorText(this.countryLayout, countryErrorObservableAFlat);
        }
        if ((dirtyFlags & 0x2110) != 0) {

            ViewBindings.setErrorText(this.provinceLayout, provinceErrorObservableAFlat);
        }
    }

    /**
     * Writes the edited text back into bean.addressInfoBean.country. If the bean or its address
     * bean is null, the edit is dropped.
     */
    private InverseBindingListener countryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.addressInfoBean.country
            //         is bean.addressInfoBean.setCountry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(jobTypeField);
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean
            EditUserJobInfoApplicationBean bean = jobInfo;
            // bean.addressInfoBean
            it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable beanAddressInfoBean = null;
            // bean.addressInfoBean != null
            boolean beanAddressInfoBeanJavaLangObjectNull = false;


            // jobInfo is read at the moment of the edit, so after setBean the edits go to the new
            // bean.
            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanAddressInfoBean = bean.getAddressInfoBean();

                beanAddressInfoBeanJavaLangObjectNull = (beanAddressInfoBean) != (null);
                if (beanAddressInfoBeanJavaLangObjectNull) {

                    // If setCountry reports property 18, onChangeAddressInfoBean sets 0x800 and
                    // the next pass writes the same text back, which setText then skips.
                    beanAddressInfoBean.setCountry


                            (((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the edited text into bean.addressInfoBean.province. If the bean or its address bean
     * is null, the edit is dropped.
     */
    private InverseBindingListener provinceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.addressInfoBean.province
            //         is bean.addressInfoBean.setProvince((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(jobStatusField);
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean
            EditUserJobInfoApplicationBean bean = jobInfo;
            // bean.addressInfoBean
            it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable beanAddressInfoBean = null;
            // bean.addressInfoBean != null
            boolean beanAddressInfoBeanJavaLangObjectNull = false;


            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanAddressInfoBean = bean.getAddressInfoBean();

                beanAddressInfoBeanJavaLangObjectNull = (beanAddressInfoBean) != (null);
                if (beanAddressInfoBeanJavaLangObjectNull) {

                    // This mirrors the country listener. It reads jobStatusField, and if
                    // setProvince reports property 44, the change comes back as bit 0x1000.
                    beanAddressInfoBean.setProvince


                            (((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the edited text into bean.sector's description. If the bean or the sector is null,
     * the edit is dropped.
     */
    private InverseBindingListener sectorListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.sector.description
            //         is bean.sector.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(employerField);
            // bean
            EditUserJobInfoApplicationBean bean = jobInfo;
            // bean.sector
            EnumItemObservable beanSector = null;
            // bean.sector != null
            boolean beanSectorJavaLangObjectNull = false;
            // bean != null
            boolean beanJavaLangObjectNull = false;


            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanSector = bean.getSector();

                beanSectorJavaLangObjectNull = (beanSector) != (null);
                if (beanSectorJavaLangObjectNull) {

                    // The description is written into the existing sector object rather than a new
                    // one, so slot 2 keeps listening to it. If property 21 is reported, it comes
                    // back as 0x400.
                    beanSector.setDescription


                            (((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the edited text into bean.worker's description. If the bean or the worker is null,
     * the edit is dropped.
     */
    private InverseBindingListener workerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.worker.description
            //         is bean.worker.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(salaryField);
            // bean
            EditUserJobInfoApplicationBean bean = jobInfo;
            // bean.worker
            it.melvaro.product.bean.application.basebean.EnumItemObservable beanWorker = null;
            // bean.worker != null
            boolean beanWorkerJavaLangObjectNull = false;
            // bean != null
            boolean beanJavaLangObjectNull = false;


            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {


                beanWorker = bean.getWorker();

                beanWorkerJavaLangObjectNull = (beanWorker) != (null);
                if (beanWorkerJavaLangObjectNull) {

                    // The worker works the same way: a report of property 21 comes back as 0x200
                    // and rewrites only salaryField.
                    beanWorker.setDescription


                            (((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Forwards text changes of one field to its InputTextValidation entry. The binding caches one
     * instance per field and rebinds it on each map change.
     */
    public static class CountryWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Holds the validator from the last bind call. This binding calls bind only with a
         * non-null entry, because executeBindings skips bind when the entry is missing.
         */
        private InputTextValidation inputField;

        /**
         * Returns null for a null entry so the caller installs no watcher. The stored entry is
         * replaced either way.
         */
        public EditUserJobInfoBindingImpl.CountryWatcher bind(InputTextValidation value) {
            this.inputField = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs only while this watcher is installed. A pass installs it only after bind
            // received a non-null entry, so inputField is set whenever this binding gets here.
            this.inputField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Same contract as CountryWatcher, but installed on jobStatusField for the province entry.
     */
    public static class ProvinceWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation inputField;

        public EditUserJobInfoBindingImpl.ProvinceWatcher bind(InputTextValidation value) {
            this.inputField = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.inputField.onTextChanged(s, start, before, count);
        }
    }

    public static class SectorWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation inputField;

        public EditUserJobInfoBindingImpl.SectorWatcher bind(InputTextValidation value) {
            this.inputField = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.inputField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Installed on salaryField for the worker entry, while SectorWatcher above goes on
     * employerField. Apart from that it behaves like the other watchers.
     */
    public static class WorkerWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation inputField;

        public EditUserJobInfoBindingImpl.WorkerWatcher bind(InputTextValidation value) {
            this.inputField = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.inputField.onTextChanged(s, start, before, count);
        }
    }
}
