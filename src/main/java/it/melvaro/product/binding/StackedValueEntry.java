/*
 * Keeps a contact-editing form in step with an EditContactsRequestObservable and with a map of
 * InputTextValidation objects keyed by view id. setRequest and setFieldValues, called directly or
 * through setVariable, store their value and set a bit in mDirtyFlags. onFieldChange sets further
 * bits when a registered observable reports a change. executeBindings then takes and clears those
 * bits under the same lock and re-reads only the parts they mark. It writes field text and error
 * text and, after a map change, installs text watchers. The watchers pass typed text to the
 * validations, and inverse listeners copy it back into the request's address, mailing address or
 * contact info.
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

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable;
import it.melvaro.product.bean.application.basebean.ContactInfoObservable;
import it.melvaro.product.bean.application.request.EditContactsRequestObservable;
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;

import java.util.Map;

public class StackedValueEntry extends it.melvaro.product.binding.EditContactsBinding {

    /**
     * Both stay null, so mapBindings in the public constructor is given no included layouts and no
     * extra views to find by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One watcher holder per validated field. Each starts null and is created on the first
     * executeBindings pass that has the map bit (0x20000) or the full-rebind bit and finds a
     * validation for that field. Later passes reuse the same object and only re-point it with
     * setValue.
     */
    private EmailTextWatcher emailWatcher;
    private CountryTextWatcher countryWatcher;
    private MailingProvinceTextWatcher mailingProvinceWatcher;
    private MailingCityTextWatcher mailingCityWatcher;
    private PhoneTextWatcher phoneWatcher;
    private ProvinceTextWatcher provinceWatcher;
    private CityTextWatcher cityWatcher;
    private MailingZipTextWatcher mailingZipWatcher;
    private AddressTextWatcher addressWatcher;
    private MailingAddressTextWatcher mailingAddressWatcher;
    private MobileTextWatcher mobileWatcher;
    private MailingCountryTextWatcher mailingCountryWatcher;
    private ZipTextWatcher zipWatcher;
    /**
     * Runs when retiredField's text changes, through the watcher that setTextWatcher installs in
     * executeBindings. It copies the text into the request's address info as the address. If
     * contactsRequest or its address info is null, the typed text is dropped, so nothing is stored
     * until setRequest has supplied a request carrying that bean.
     */
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(retiredField);
            // contactsRequest is copied to a local so that the null check and the later use see
            // the same reference, even if setRequest replaces it in between.
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestAddressInfo = requestJavaLangObjectNull.getAddressInfo();
                if ((requestAddressInfo == null ? false  : true)) {
                    // If the bean reports this as its address property (id 1), onChangeAddressInfo
                    // sets 0x400000, and the next pass writes the same text back to retiredField.
                    requestAddressInfo.setAddress(value);
                }
            }
        }
    };
    /**
     * Same path as addressListener, but it copies dateField's text into the address info's city. A
     * null request or a null address info drops the text.
     */
    private InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(dateField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestAddressInfo = requestJavaLangObjectNull.getAddressInfo();
                if ((requestAddressInfo == null ? false  : true)) {
                    requestAddressInfo.setCity(value);
                }
            }
        }
    };
    /**
     * Copies retirementDateField's text into the address info's country, with the same two null
     * checks as the other address listeners.
     */
    private InverseBindingListener countryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(retirementDateField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestAddressInfo = requestJavaLangObjectNull.getAddressInfo();
                if ((requestAddressInfo == null ? false  : true)) {
                    requestAddressInfo.setCountry(value);
                }
            }
        }
    };
    /**
     * Copies retirementDateInput's text into the email of the request's contact info, not its
     * address info. A null request or a null contact info leaves the model unchanged.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(retirementDateInput);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                ContactInfoObservable requestContactInfo = requestJavaLangObjectNull.getContactInfo();
                if ((requestContactInfo == null ? false  : true)) {
                    requestContactInfo.setEmail(value);
                }
            }
        }
    };
    /**
     * Copies amountField's text into the address of the mailing address info. This bean has the
     * same type as the address info but is a separate object, watched under local id 8 instead of
     * 6.
     */
    private InverseBindingListener mailingAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(amountField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestMailingAddressInfo = requestJavaLangObjectNull.getMailingAddressInfo();
                if ((requestMailingAddressInfo == null ? false  : true)) {
                    requestMailingAddressInfo.setAddress(value);
                }
            }
        }
    };
    /**
     * Copies employerField's text into the mailing address info's city. Nothing is written when
     * the request or its mailing bean is null.
     */
    private InverseBindingListener mailingCityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(employerField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestMailingAddressInfo = requestJavaLangObjectNull.getMailingAddressInfo();
                if ((requestMailingAddressInfo == null ? false  : true)) {
                    requestMailingAddressInfo.setCity(value);
                }
            }
        }
    };
    /**
     * Copies roleField's text into the mailing address info's country.
     */
    private InverseBindingListener mailingCountryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(roleField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestMailingAddressInfo = requestJavaLangObjectNull.getMailingAddressInfo();
                if ((requestMailingAddressInfo == null ? false  : true)) {
                    requestMailingAddressInfo.setCountry(value);
                }
            }
        }
    };
    /**
     * Copies sectorField's text into the mailing address info's province.
     */
    private InverseBindingListener mailingProvinceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(sectorField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestMailingAddressInfo = requestJavaLangObjectNull.getMailingAddressInfo();
                if ((requestMailingAddressInfo == null ? false  : true)) {
                    requestMailingAddressInfo.setProvince(value);
                }
            }
        }
    };
    /**
     * Copies dateEditText's text into the mailing address info's zip code.
     */
    private InverseBindingListener mailingZipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(dateEditText);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestMailingAddressInfo = requestJavaLangObjectNull.getMailingAddressInfo();
                if ((requestMailingAddressInfo == null ? false  : true)) {
                    requestMailingAddressInfo.setZipCode(value);
                }
            }
        }
    };
    /**
     * Copies valueInput's text into the contact info's mobile phone.
     */
    private InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(valueInput);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                ContactInfoObservable requestContactInfo = requestJavaLangObjectNull.getContactInfo();
                if ((requestContactInfo == null ? false  : true)) {
                    requestContactInfo.setMobilePhone(value);
                }
            }
        }
    };
    /**
     * Copies noteInput's text into the contact info's phone.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(noteInput);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                ContactInfoObservable requestContactInfo = requestJavaLangObjectNull.getContactInfo();
                if ((requestContactInfo == null ? false  : true)) {
                    requestContactInfo.setPhone(value);
                }
            }
        }
    };
    /**
     * Copies categoryField's text into the address info's province.
     */
    private InverseBindingListener provinceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(categoryField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestAddressInfo = requestJavaLangObjectNull.getAddressInfo();
                if ((requestAddressInfo == null ? false  : true)) {
                    requestAddressInfo.setProvince(value);
                }
            }
        }
    };
    /**
     * Copies extraField's text into the address info's zip code, the last of the five address
     * properties.
     */
    private InverseBindingListener zipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(extraField);
            final EditContactsRequestObservable requestJavaLangObjectNull = contactsRequest;
            if ((requestJavaLangObjectNull != null ? true  : false)) {
                AddressInfoBeanObservable requestAddressInfo = requestJavaLangObjectNull.getAddressInfo();
                if ((requestAddressInfo == null ? false  : true)) {
                    requestAddressInfo.setZipCode(value);
                }
            }
        }
    };
    // views
    private final LinearLayout mboundView0;
    /**
     * These layouts only ever receive error text. mboundView1 takes country, 3 province, 5 city, 7
     * zip, 9 address, 11 mailing country, 13 mailing province, 15 mailing city, 17 mailing zip, 19
     * mailing address and 25 phone. The email and mobile errors go instead to the inherited
     * valueLayout and statusLayout.
     */
    private final TextInputLayout mboundView1;
    private final TextInputLayout mboundView11;
    private final TextInputLayout mboundView13;
    private final TextInputLayout mboundView15;
    private final TextInputLayout mboundView17;
    private final TextInputLayout mboundView19;
    private final TextInputLayout mboundView25;
    private final TextInputLayout mboundView3;
    private final TextInputLayout mboundView5;
    private final TextInputLayout mboundView7;
    private final TextInputLayout mboundView9;
    /**
     * Pending-change bits, changed only under synchronized(this). 0x1 to 0x8000 follow local ids 0
     * to 15: the error observables, with 0x40, 0x80 and 0x100 for the address, contact and mailing
     * beans. 0x10000 is the request, 0x20000 the validation map, 0x40000 to 0x40000000 single bean
     * properties, and 0x80000000 a full rebind. The starting value -1 marks everything pending
     * until the constructor's invalidateAll narrows it to 0x80000000.
     */
    private long mDirtyFlags = -1;

    /**
     * Finds the layout's 27 views under root with mapBindings and passes the array to the private
     * constructor. That constructor casts each slot to the view type it expects, so a slot of
     * another type fails there with ClassCastException.
     */
    public StackedValueEntry(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private  StackedValueEntry(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the count of local observable ids, 0 to 16, that onFieldChange handles. The cast
        // views go to EditContactsBinding, which holds the fields used below without declaring
        // them here.
        super(bindingComponent, root, 17
            , (AppCompatEditText) bindings[10]
            , (AppCompatAutoCompleteTextView) bindings[6]
            , (AppCompatAutoCompleteTextView) bindings[2]
            , (InputEditTextWithTooltip) bindings[24]
            , (TextInputLayout) bindings[23]
            , (AppCompatEditText) bindings[20]
            , (AppCompatAutoCompleteTextView) bindings[16]
            , (AppCompatAutoCompleteTextView) bindings[12]
            , (AppCompatAutoCompleteTextView) bindings[14]
            , (AppCompatEditText) bindings[18]
            , (InputEditTextWithTooltip) bindings[22]
            , (TextInputLayout) bindings[21]
            , (InputEditTextWithTooltip) bindings[26]
            , (AppCompatAutoCompleteTextView) bindings[4]
            , (AppCompatEditText) bindings[8]
            );
        // Every bound view, inherited or local, has its tag cleared once it is held in a field.
        this.retiredField.setTag(null);
        this.dateField.setTag(null);
        this.retirementDateField.setTag(null);
        this.retirementDateInput.setTag(null);
        this.valueLayout.setTag(null);
        this.amountField.setTag(null);
        this.employerField.setTag(null);
        this.roleField.setTag(null);
        this.sectorField.setTag(null);
        this.dateEditText.setTag(null);
        this.valueInput.setTag(null);
        this.statusLayout.setTag(null);
        this.noteInput.setTag(null);
        this.categoryField.setTag(null);
        this.extraField.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextInputLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextInputLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (TextInputLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView25 = (TextInputLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass. With only 0x80000000 pending, every mask in executeBindings
        // matches, so every view is filled and every watcher installed.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x80000000. Every mask in executeBindings
     * includes that bit, so the next pass recomputes all values, registers all observables again
     * and reinstalls all watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the -1 left before the constructor's invalidateAll.
     * It reads under the same lock the setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its setter, and returns false for any other id so the caller
     * knows it was not taken. The casts are unchecked: a wrong type for id 7 fails here with
     * ClassCastException. A map with wrong value types passes for id 8 and fails only when
     * executeBindings reads an entry.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8: field validations, 7: request
        if (8 == variableId) {
            setFieldValues((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setRequest((EditContactsRequestObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the request under local id 16 before storing it, so a later whole-object
     * notification reaches onChangeRequest. updateRegistration also drops the listener on the
     * previous request. Bit 0x10000 makes the next pass re-read all three beans and every value in
     * them, but not the error texts or the watchers.
     */
    public void setRequest(EditContactsRequestObservable request) {
        updateRegistration(16, request);
        this.contactsRequest = request;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules a pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Stores the map of validations keyed by view id. The map itself is not observed, so entries
     * changed inside it later are read only when a pass has 0x20000 or a full rebind, or when that
     * field's own error bit fires. Bit 0x20000 re-reads all thirteen validations and their errors,
     * and reinstalls every watcher.
     */
    public void setFieldValues(Map<Integer, InputTextValidation> fieldValues) {
        this.fieldStates = fieldValues;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Receives the local id an observable was registered under in executeBindings or setRequest.
     * Ids 0 to 5 and 9 to 15 are the fields' error ObservableFields, 6 to 8 the address, contact
     * and mailing beans, and 16 the request. A true result asks for a rebind; any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMailingProvince((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeAddress((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeMobile((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeMailingCity((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeCity((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAddressInfo((AddressInfoBeanObservable) object, fieldId);
            case 7 :
                return onChangeContactInfo((ContactInfoObservable) object, fieldId);
            case 8 :
                return onChangeMailingAddressInfo((AddressInfoBeanObservable) object, fieldId);
            case 9 :
                return onChangeCountry((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeProvince((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeMailingAddress((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeMailingCountry((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeMailingZip((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeZip((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeRequest((EditContactsRequestObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 is the mailing province error. fieldId 0 reports a new value and sets 0x1, so the
     * next pass re-reads that error into mboundView13. Any other fieldId is ignored.
     */
    private boolean onChangeMailingProvince(ObservableField<String> MailingProvinceProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is the address error. Bit 0x2 refreshes mboundView9's error and leaves
     * retiredField's text alone.
     */
    private boolean onChangeAddress(ObservableField<String> AddressProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the email error. Bit 0x4 re-reads it and passes it to valueLayout.
     */
    private boolean onChangeEmail(ObservableField<String> EmailProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is the mobile error. Bit 0x8 re-reads it and passes it to statusLayout.
     */
    private boolean onChangeMobile(ObservableField<String> MobileProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 is the mailing city error. Bit 0x10 refreshes mboundView15.
     */
    private boolean onChangeMailingCity(ObservableField<String> MailingCityProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 is the city error. Bit 0x20 refreshes mboundView5.
     */
    private boolean onChangeCity(ObservableField<String> CityProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps notifications from the request's address info to bits. fieldId 0, a whole-bean change,
     * sets 0x40, which every address mask contains, so all five values are re-read. A property id
     * sets only its own bit. For example, fieldId 12 sets 0x100000, which of the setText masks
     * only 0x80110040 contains, so only dateField gets the new city.
     */
    private boolean onChangeAddressInfo(AddressInfoBeanObservable AddressInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // country
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // province
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // city
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // zip code
        if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // address
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The contact bean uses 0x80 for a whole-bean change and one bit each for mobile phone, email
     * and phone. For example, fieldId 22 sets 0x1000000; only 0x81010080 matches it, so only
     * retirementDateInput is rewritten.
     */
    private boolean onChangeContactInfo(ContactInfoObservable ContactInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // mobile phone
        if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // email
        if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // phone
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same property ids as onChangeAddressInfo, but for the mailing bean at local id 8,
     * mapped to 0x100 and 0x4000000 to 0x40000000. A change in one bean therefore never refreshes
     * the other bean's fields. For example, fieldId 1 sets 0x40000000, which only 0xc0010100
     * matches, so only amountField is rewritten.
     */
    private boolean onChangeMailingAddressInfo(AddressInfoBeanObservable MailingAddressInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // country
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // province
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // city
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        // zip code
        if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // address
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 is the country error. Bit 0x200 refreshes mboundView1.
     */
    private boolean onChangeCountry(ObservableField<String> CountryProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 is the province error. Bit 0x400 refreshes mboundView3.
     */
    private boolean onChangeProvince(ObservableField<String> ProvinceProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11 is the phone error. Bit 0x800 refreshes mboundView25.
     */
    private boolean onChangePhone(ObservableField<String> PhoneProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 is the mailing address error. Bit 0x1000 refreshes mboundView19.
     */
    private boolean onChangeMailingAddress(ObservableField<String> MailingAddressProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13 is the mailing country error. Bit 0x2000 refreshes mboundView11.
     */
    private boolean onChangeMailingCountry(ObservableField<String> MailingCountryProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14 is the mailing zip error. Bit 0x4000 refreshes mboundView17.
     */
    private boolean onChangeMailingZip(ObservableField<String> MailingZipProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15 is the zip error. Bit 0x8000 refreshes mboundView7.
     */
    private boolean onChangeZip(ObservableField<String> ZipProperty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16 is the request. A whole-object notification sets 0x10000, the same bit
     * setRequest sets, so all three beans and their values are read again. Property-level
     * notifications from the request are ignored here, because the beans report their own changes
     * through ids 6 to 8.
     */
    private boolean onChangeRequest(EditContactsRequestObservable Request, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass in three stages. It first reads each field's validation from the map for errors and
     * watchers, then reads values from the request's three beans, then writes to views. Masks skip
     * unaffected work at every stage. Each observable is registered again whenever its source is
     * re-read, so what is watched follows the current request and map.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits in one locked step. Changes arriving while the pass runs set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Map<Integer, InputTextValidation> fieldValues = fieldStates;
        EditContactsRequestObservable request = contactsRequest;
        // Every local below gets a value on each path through the branches that follow, null when
        // its inputs were not re-read. The write stage uses each value only under the same mask
        // that computed it.
        MailingProvinceTextWatcher mailingProvinceTextChanged;
        String addressError;
        String cityError;
        String mobileError;
        MailingCityTextWatcher mailingCityTextChanged;
        MailingZipTextWatcher mailingZipTextChanged;
        String countryError;
        CountryTextWatcher countryTextChanged;
        String phoneError;
        String zipError;
        MailingAddressTextWatcher mailingAddressTextChanged;
        String mailingAddressError;
        EmailTextWatcher emailTextChanged;
        MobileTextWatcher mobileTextChanged;
        String mailingCityError;
        CityTextWatcher cityTextChanged;
        String mailingZipError;
        MailingCountryTextWatcher mailingCountryTextChanged;
        String mailingCountryError;
        String provinceError;
        String emailError;
        String mailingProvinceError;
        ZipTextWatcher zipTextChanged;
        AddressTextWatcher addressTextChanged;
        PhoneTextWatcher phoneTextChanged;
        ProvinceTextWatcher provinceTextChanged;
        // validation errors and text watchers taken from the field validations map
        if ((0x8002fe3fL & dirtyFlags) != 0L) {
            // Email runs on a full rebind, a map change or its error bit 0x4. With only 0x4
            // pending, the error is re-read but the watcher branch is skipped and emailTextChanged
            // stays null. That is harmless, because watchers are installed only under 0x80020000.
            if ((dirtyFlags & 0x80020004L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    // A null map or a missing key gives a null validation. That means no watcher,
                    // no error registration, and null passed as valueLayout's error.
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_email);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    // The watcher object is kept across passes, so setTextWatcher gets the same
                    // instance each time. setValue only re-points it and, given this non-null
                    // validation, returns the watcher itself.
                    EmailTextWatcher watcher = this.emailWatcher;
                    if (watcher == null) {
                        watcher = new EmailTextWatcher();
                        this.emailWatcher = watcher;
                    }
                    emailTextChanged = watcher.setValue(fieldValue);
                } else {
                    emailTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                // Registering under id 2 even with a null observable drops the listener on the
                // previous validation's error, so a replaced map stops feeding old errors.
                updateRegistration(2, errorObservable);
                if (errorObservable != null) {
                    emailError = errorObservable.get();
                } else {
                    emailError = null;
                }
            } else {
                emailError = null;
                emailTextChanged = null;
            }
            // City works like email with id 5 and bit 0x20. Here the error is read before the
            // watcher is set up; the order does not matter, since the two share only fieldValue.
            if ((dirtyFlags & 0x80020020L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_city);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(5, errorObservable);
                if (errorObservable != null) {
                    cityError = errorObservable.get();
                } else {
                    cityError = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    CityTextWatcher watcher = this.cityWatcher;
                    if (watcher == null) {
                        watcher = new CityTextWatcher();
                        this.cityWatcher = watcher;
                    }
                    cityTextChanged = watcher.setValue(fieldValue);
                } else {
                    cityTextChanged = null;
                }
            } else {
                cityError = null;
                cityTextChanged = null;
            }
            // Mobile uses id 3 and bit 0x8, and its error later goes to statusLayout.
            if ((dirtyFlags & 0x80020008L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mobile);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(3, errorObservable);
                if (errorObservable != null) {
                    mobileError = errorObservable.get();
                } else {
                    mobileError = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MobileTextWatcher watcher = this.mobileWatcher;
                    if (watcher == null) {
                        watcher = new MobileTextWatcher();
                        this.mobileWatcher = watcher;
                    }
                    mobileTextChanged = watcher.setValue(fieldValue);
                } else {
                    mobileTextChanged = null;
                }
            } else {
                mobileTextChanged = null;
                mobileError = null;
            }
            // Mailing zip uses id 14 and bit 0x4000, and feeds mboundView17 and the watcher for
            // dateEditText.
            if ((dirtyFlags & 0x80024000L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mailing_zip);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MailingZipTextWatcher watcher = this.mailingZipWatcher;
                    if (watcher == null) {
                        watcher = new MailingZipTextWatcher();
                        this.mailingZipWatcher = watcher;
                    }
                    mailingZipTextChanged = watcher.setValue(fieldValue);
                } else {
                    mailingZipTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(14, errorObservable);
                if (errorObservable != null) {
                    mailingZipError = errorObservable.get();
                } else {
                    mailingZipError = null;
                }
            } else {
                mailingZipError = null;
                mailingZipTextChanged = null;
            }
            // Mailing city uses id 4 and bit 0x10, and feeds mboundView15 and employerField's
            // watcher.
            if ((dirtyFlags & 0x80020010L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mailing_city);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MailingCityTextWatcher watcher = this.mailingCityWatcher;
                    if (watcher == null) {
                        watcher = new MailingCityTextWatcher();
                        this.mailingCityWatcher = watcher;
                    }
                    mailingCityTextChanged = watcher.setValue(fieldValue);
                } else {
                    mailingCityTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(4, errorObservable);
                if (errorObservable != null) {
                    mailingCityError = errorObservable.get();
                } else {
                    mailingCityError = null;
                }
            } else {
                mailingCityError = null;
                mailingCityTextChanged = null;
            }
            // Country uses id 9 and bit 0x200, and feeds mboundView1 and retirementDateField's
            // watcher.
            if ((dirtyFlags & 0x80020200L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_country);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    CountryTextWatcher watcher = this.countryWatcher;
                    if (watcher == null) {
                        watcher = new CountryTextWatcher();
                        this.countryWatcher = watcher;
                    }
                    countryTextChanged = watcher.setValue(fieldValue);
                } else {
                    countryTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(9, errorObservable);
                if (errorObservable != null) {
                    countryError = errorObservable.get();
                } else {
                    countryError = null;
                }
            } else {
                countryTextChanged = null;
                countryError = null;
            }
            // Mailing country uses id 13 and bit 0x2000, and feeds mboundView11 and roleField's
            // watcher.
            if ((dirtyFlags & 0x80022000L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mailing_country);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(13, errorObservable);
                if (errorObservable != null) {
                    mailingCountryError = errorObservable.get();
                } else {
                    mailingCountryError = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MailingCountryTextWatcher watcher = this.mailingCountryWatcher;
                    if (watcher == null) {
                        watcher = new MailingCountryTextWatcher();
                        this.mailingCountryWatcher = watcher;
                    }
                    mailingCountryTextChanged = watcher.setValue(fieldValue);
                } else {
                    mailingCountryTextChanged = null;
                }
            } else {
                mailingCountryTextChanged = null;
                mailingCountryError = null;
            }
            // Phone uses id 11 and bit 0x800, and feeds mboundView25 and noteInput's watcher.
            if ((dirtyFlags & 0x80020800L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_phone);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    PhoneTextWatcher watcher = this.phoneWatcher;
                    if (watcher == null) {
                        watcher = new PhoneTextWatcher();
                        this.phoneWatcher = watcher;
                    }
                    phoneTextChanged = watcher.setValue(fieldValue);
                } else {
                    phoneTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(11, errorObservable);
                if (errorObservable != null) {
                    phoneError = errorObservable.get();
                } else {
                    phoneError = null;
                }
            } else {
                phoneTextChanged = null;
                phoneError = null;
            }
            // Zip uses id 15 and bit 0x8000, and feeds mboundView7 and extraField's watcher.
            if ((dirtyFlags & 0x80028000L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_zip);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(15, errorObservable);
                if (errorObservable != null) {
                    zipError = errorObservable.get();
                } else {
                    zipError = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    ZipTextWatcher watcher = this.zipWatcher;
                    if (watcher == null) {
                        watcher = new ZipTextWatcher();
                        this.zipWatcher = watcher;
                    }
                    zipTextChanged = watcher.setValue(fieldValue);
                } else {
                    zipTextChanged = null;
                }
            } else {
                zipTextChanged = null;
                zipError = null;
            }
            // Mailing address uses id 12 and bit 0x1000, and feeds mboundView19 and amountField's
            // watcher.
            if ((dirtyFlags & 0x80021000L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mailing_address);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MailingAddressTextWatcher watcher = this.mailingAddressWatcher;
                    if (watcher == null) {
                        watcher = new MailingAddressTextWatcher();
                        this.mailingAddressWatcher = watcher;
                    }
                    mailingAddressTextChanged = watcher.setValue(fieldValue);
                } else {
                    mailingAddressTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(12, errorObservable);
                if (errorObservable != null) {
                    mailingAddressError = errorObservable.get();
                } else {
                    mailingAddressError = null;
                }
            } else {
                mailingAddressTextChanged = null;
                mailingAddressError = null;
            }
            // Province uses id 10 and bit 0x400, and feeds mboundView3 and categoryField's
            // watcher.
            if ((dirtyFlags & 0x80020400L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_province);
                } else {
                    fieldValue = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    ProvinceTextWatcher watcher = this.provinceWatcher;
                    if (watcher == null) {
                        watcher = new ProvinceTextWatcher();
                        this.provinceWatcher = watcher;
                    }
                    provinceTextChanged = watcher.setValue(fieldValue);
                } else {
                    provinceTextChanged = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(10, errorObservable);
                if (errorObservable != null) {
                    provinceError = errorObservable.get();
                } else {
                    provinceError = null;
                }
            } else {
                provinceError = null;
                provinceTextChanged = null;
            }
            // Address uses id 1 and bit 0x2, and feeds mboundView9 and retiredField's watcher.
            if ((dirtyFlags & 0x80020002L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_address);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(1, errorObservable);
                if (errorObservable != null) {
                    addressError = errorObservable.get();
                } else {
                    addressError = null;
                }
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    AddressTextWatcher watcher = this.addressWatcher;
                    if (watcher == null) {
                        watcher = new AddressTextWatcher();
                        this.addressWatcher = watcher;
                    }
                    addressTextChanged = watcher.setValue(fieldValue);
                } else {
                    addressTextChanged = null;
                }
            } else {
                addressTextChanged = null;
                addressError = null;
            }
            // Mailing province uses id 0 and bit 0x1, and feeds mboundView13 and sectorField's
            // watcher.
            if ((dirtyFlags & 0x80020001L) != 0L) {
                InputTextValidation fieldValue;
                if (fieldValues != null) {
                    fieldValue = fieldValues.get(it.melvaro.product.R.id.edit_contacts_mailing_province);
                } else {
                    fieldValue = null;
                }
                ObservableField<String> errorObservable;
                if (fieldValue != null) {
                    errorObservable = fieldValue.getErrorObservable();
                } else {
                    errorObservable = null;
                }
                updateRegistration(0, errorObservable);
                mailingProvinceError = errorObservable != null ? errorObservable.get() : null;
                if ((dirtyFlags & 0x80020000L) != 0L && fieldValue != null) {
                    MailingProvinceTextWatcher watcher = this.mailingProvinceWatcher;
                    if (watcher == null) {
                        watcher = new MailingProvinceTextWatcher();
                        this.mailingProvinceWatcher = watcher;
                    }
                    mailingProvinceTextChanged = watcher.setValue(fieldValue);
                } else {
                    mailingProvinceTextChanged = null;
                }
            } else {
                mailingProvinceTextChanged = null;
                mailingProvinceError = null;
            }
        } else {
            mailingProvinceTextChanged = null;
            phoneTextChanged = null;
            mailingZipTextChanged = null;
            countryTextChanged = null;
            addressTextChanged = null;
            mailingAddressTextChanged = null;
            mailingCountryTextChanged = null;
            cityTextChanged = null;
            mailingCityTextChanged = null;
            emailTextChanged = null;
            provinceTextChanged = null;
            mobileTextChanged = null;
            provinceError = null;
            mailingZipError = null;
            mailingCityError = null;
            mailingProvinceError = null;
            mailingCountryError = null;
            emailError = null;
            zipTextChanged = null;
            zipError = null;
            addressError = null;
            mailingAddressError = null;
            phoneError = null;
            cityError = null;
            mobileError = null;
            countryError = null;
        }
        String requestContactInfoMobilePhone;
        String requestAddressInfoProvince;
        String requestContactInfoEmail;
        String requestContactInfoPhone;
        String requestMailingAddressInfoAddress;
        String requestMailingAddressInfoZipCode;
        String requestMailingAddressInfoCity;
        String requestMailingAddressInfoProvince;
        String requestAddressInfoAddress;
        String requestAddressInfoZipCode;
        String requestMailingAddressInfoCountry;
        String requestAddressInfoCountry;
        String requestAddressInfoCity;
        // values read from the request
        if ((dirtyFlags & 0xfffd01c0L) != 0L) {
            // Address info is read on full rebind, any of its five property bits, the request bit
            // or its own bean bit 0x40.
            if ((dirtyFlags & 0x807d0040L) != 0L) {
                AddressInfoBeanObservable requestAddressInfo;
                if (request != null) {
                    requestAddressInfo = request.getAddressInfo();
                } else {
                    requestAddressInfo = null;
                }
                // Registered under id 6 on every read, so a new request's address info replaces
                // the old one as the watched bean. With a null request nothing is registered, and
                // all five values become null and are passed to setText.
                updateRegistration(6, requestAddressInfo);
                // Each getter runs only if its own bit, the bean bit, the request bit or full
                // rebind is set. For example, with only 0x200000 pending just the zip code is
                // read; the other four stay null and are not written.
                if ((dirtyFlags & 0x80210040L) != 0L && requestAddressInfo != null) {
                    requestAddressInfoZipCode = requestAddressInfo.getZipCode();
                } else {
                    requestAddressInfoZipCode = null;
                }
                if ((dirtyFlags & 0x80410040L) != 0L && requestAddressInfo != null) {
                    requestAddressInfoAddress = requestAddressInfo.getAddress();
                } else {
                    requestAddressInfoAddress = null;
                }
                if ((dirtyFlags & 0x80050040L) != 0L && requestAddressInfo != null) {
                    requestAddressInfoCountry = requestAddressInfo.getCountry();
                } else {
                    requestAddressInfoCountry = null;
                }
                if ((dirtyFlags & 0x80090040L) != 0L && requestAddressInfo != null) {
                    requestAddressInfoProvince = requestAddressInfo.getProvince();
                } else {
                    requestAddressInfoProvince = null;
                }
                if ((dirtyFlags & 0x80110040L) != 0L && requestAddressInfo != null) {
                    requestAddressInfoCity = requestAddressInfo.getCity();
                } else {
                    requestAddressInfoCity = null;
                }
            } else {
                requestAddressInfoZipCode = null;
                requestAddressInfoCity = null;
                requestAddressInfoAddress = null;
                requestAddressInfoCountry = null;
                requestAddressInfoProvince = null;
            }
            // Contact info is read on full rebind, its three property bits, the request bit or
            // bean bit 0x80, and is registered under id 7.
            if ((dirtyFlags & 0x83810080L) != 0L) {
                ContactInfoObservable requestContactInfo;
                if (request != null) {
                    requestContactInfo = request.getContactInfo();
                } else {
                    requestContactInfo = null;
                }
                // As with address info, a null request leaves the contact bean unregistered and
                // its three values null.
                updateRegistration(7, requestContactInfo);
                if ((dirtyFlags & 0x80810080L) != 0L && requestContactInfo != null) {
                    requestContactInfoMobilePhone = requestContactInfo.getMobilePhone();
                } else {
                    requestContactInfoMobilePhone = null;
                }
                if ((dirtyFlags & 0x81010080L) != 0L && requestContactInfo != null) {
                    requestContactInfoEmail = requestContactInfo.getEmail();
                } else {
                    requestContactInfoEmail = null;
                }
                if ((dirtyFlags & 0x82010080L) != 0L && requestContactInfo != null) {
                    requestContactInfoPhone = requestContactInfo.getPhone();
                } else {
                    requestContactInfoPhone = null;
                }
            } else {
                requestContactInfoPhone = null;
                requestContactInfoMobilePhone = null;
                requestContactInfoEmail = null;
            }
            // The mailing bean is read on full rebind, its five property bits 0x4000000 to
            // 0x40000000, the request bit or bean bit 0x100.
            if ((dirtyFlags & 0xfc010100L) != 0L) {
                AddressInfoBeanObservable requestMailingAddressInfo;
                if (request != null) {
                    requestMailingAddressInfo = request.getMailingAddressInfo();
                } else {
                    requestMailingAddressInfo = null;
                }
                // Registered under id 8, kept separate from id 6 so that notifications from the
                // two same-typed beans set different bits.
                updateRegistration(8, requestMailingAddressInfo);
                if ((dirtyFlags & 0x88010100L) != 0L && requestMailingAddressInfo != null) {
                    requestMailingAddressInfoProvince = requestMailingAddressInfo.getProvince();
                } else {
                    requestMailingAddressInfoProvince = null;
                }
                if ((dirtyFlags & 0xc0010100L) != 0L && requestMailingAddressInfo != null) {
                    requestMailingAddressInfoAddress = requestMailingAddressInfo.getAddress();
                } else {
                    requestMailingAddressInfoAddress = null;
                }
                if ((dirtyFlags & 0xa0010100L) != 0L && requestMailingAddressInfo != null) {
                    requestMailingAddressInfoZipCode = requestMailingAddressInfo.getZipCode();
                } else {
                    requestMailingAddressInfoZipCode = null;
                }
                if ((dirtyFlags & 0x90010100L) != 0L && requestMailingAddressInfo != null) {
                    requestMailingAddressInfoCity = requestMailingAddressInfo.getCity();
                } else {
                    requestMailingAddressInfoCity = null;
                }
                if ((dirtyFlags & 0x84010100L) != 0L && requestMailingAddressInfo != null) {
                    requestMailingAddressInfoCountry = requestMailingAddressInfo.getCountry();
                } else {
                    requestMailingAddressInfoCountry = null;
                }
            } else {
                requestMailingAddressInfoProvince = null;
                requestMailingAddressInfoCountry = null;
                requestMailingAddressInfoAddress = null;
                requestMailingAddressInfoZipCode = null;
                requestMailingAddressInfoCity = null;
            }
        } else {
            requestAddressInfoAddress = null;
            requestAddressInfoCity = null;
            requestAddressInfoCountry = null;
            requestAddressInfoZipCode = null;
            requestContactInfoPhone = null;
            requestMailingAddressInfoProvince = null;
            requestMailingAddressInfoCountry = null;
            requestContactInfoMobilePhone = null;
            requestAddressInfoProvince = null;
            requestContactInfoEmail = null;
            requestMailingAddressInfoAddress = null;
            requestMailingAddressInfoZipCode = null;
            requestMailingAddressInfoCity = null;
        }
        // Each setText uses the mask that computed its value, so a view is written only when its
        // value was freshly read. The address info's address goes to retiredField.
        if ((dirtyFlags & 0x80410040L) != 0L) {
            TextViewBindingAdapter.setText(this.retiredField, requestAddressInfoAddress);
        }
        // Watchers are reinstalled only on a map change or full rebind, all thirteen at once.
        // setTextWatcher replaces the one it installed earlier on that view. Each field's
        // validation watcher, null when that field has no validation, is paired with the inverse
        // listener that writes into the request, so typing both validates and updates the model.
        if ((dirtyFlags & 0x80020000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.retiredField, null, addressTextChanged, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.dateField, null, cityTextChanged, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.retirementDateField, null, countryTextChanged, null, countryListener);
            TextViewBindingAdapter.setTextWatcher(this.retirementDateInput, null, emailTextChanged, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.amountField, null, mailingAddressTextChanged, null, mailingAddressListener);
            TextViewBindingAdapter.setTextWatcher(this.employerField, null, mailingCityTextChanged, null, mailingCityListener);
            TextViewBindingAdapter.setTextWatcher(this.roleField, null, mailingCountryTextChanged, null, mailingCountryListener);
            TextViewBindingAdapter.setTextWatcher(this.sectorField, null, mailingProvinceTextChanged, null, mailingProvinceListener);
            TextViewBindingAdapter.setTextWatcher(this.dateEditText, null, mailingZipTextChanged, null, mailingZipListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, mobileTextChanged, null, mobileListener);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, phoneTextChanged, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.categoryField, null, provinceTextChanged, null, provinceListener);
            TextViewBindingAdapter.setTextWatcher(this.extraField, null, zipTextChanged, null, zipListener);
        }
        // The address info's city goes to dateField.
        if ((dirtyFlags & 0x80110040L) != 0L) {
            TextViewBindingAdapter.setText(this.dateField, requestAddressInfoCity);
        }
        // The address info's country goes to retirementDateField.
        if ((dirtyFlags & 0x80050040L) != 0L) {
            TextViewBindingAdapter.setText(this.retirementDateField, requestAddressInfoCountry);
        }
        // The contact info's email goes to retirementDateInput.
        if ((dirtyFlags & 0x81010080L) != 0L) {
            TextViewBindingAdapter.setText(this.retirementDateInput, requestContactInfoEmail);
        }
        // The email error uses the email block's mask and is shown on valueLayout.
        if ((dirtyFlags & 0x80020004L) != 0L) {
            ViewBindings.setError(this.valueLayout, emailError);
        }
        // The mailing address goes to amountField.
        if ((dirtyFlags & 0xc0010100L) != 0L) {
            TextViewBindingAdapter.setText(this.amountField, requestMailingAddressInfoAddress);
        }
        // The mailing city goes to employerField.
        if ((0x90010100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.employerField, requestMailingAddressInfoCity);
        }
        // The mailing country goes to roleField.
        if ((0x84010100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.roleField, requestMailingAddressInfoCountry);
        }
        // The mailing province goes to sectorField.
        if ((dirtyFlags & 0x88010100L) != 0L) {
            TextViewBindingAdapter.setText(this.sectorField, requestMailingAddressInfoProvince);
        }
        // The mailing zip code goes to dateEditText.
        if ((dirtyFlags & 0xa0010100L) != 0L) {
            TextViewBindingAdapter.setText(this.dateEditText, requestMailingAddressInfoZipCode);
        }
        // The contact info's mobile phone goes to valueInput.
        if ((dirtyFlags & 0x80810080L) != 0L) {
            TextViewBindingAdapter.setText(this.valueInput, requestContactInfoMobilePhone);
        }
        // The mobile error is shown on statusLayout under the mobile block's mask.
        if ((dirtyFlags & 0x80020008L) != 0L) {
            ViewBindings.setError(this.statusLayout, mobileError);
        }
        // The contact info's phone goes to noteInput.
        if ((dirtyFlags & 0x82010080L) != 0L) {
            TextViewBindingAdapter.setText(this.noteInput, requestContactInfoPhone);
        }
        // The address info's province goes to categoryField.
        if ((dirtyFlags & 0x80090040L) != 0L) {
            TextViewBindingAdapter.setText(this.categoryField, requestAddressInfoProvince);
        }
        // The address info's zip code goes to extraField.
        if ((dirtyFlags & 0x80210040L) != 0L) {
            TextViewBindingAdapter.setText(this.extraField, requestAddressInfoZipCode);
        }
        // The remaining eleven errors go to the local layouts, each under the mask of the block
        // that read it.
        if ((0x80020200L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView1, countryError);
        }
        if ((0x80022000L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView11, mailingCountryError);
        }
        if ((0x80020001L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView13, mailingProvinceError);
        }
        if ((0x80020010L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView15, mailingCityError);
        }
        if ((dirtyFlags & 0x80024000L) != 0L) {
            ViewBindings.setError(this.mboundView17, mailingZipError);
        }
        if ((0x80021000L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView19, mailingAddressError);
        }
        if ((0x80020800L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView25, phoneError);
        }
        if ((0x80020400L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView3, provinceError);
        }
        if ((dirtyFlags & 0x80020020L) != 0L) {
            ViewBindings.setError(this.mboundView5, cityError);
        }
        if ((0x80028000L & dirtyFlags) != 0L) {
            ViewBindings.setError(this.mboundView7, zipError);
        }
        if ((dirtyFlags & 0x80020002L) != 0L) {
            ViewBindings.setError(this.mboundView9, addressError);
        }
    }

    /**
     * Forwards each text change in extraField to the zip code's InputTextValidation. onTextChanged
     * uses value without a check, so it relies on executeBindings installing it only after
     * setValue got a non-null validation.
     */
    public static class ZipTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        /**
         * Returns this for a non-null validation and null otherwise, so the result can go straight
         * to setTextWatcher and installs nothing when there is no validation.
         */
        public ZipTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes roleField's text changes to the mailing country validation. It is installed only when
     * that validation exists in the map.
     */
    public static class MailingCountryTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MailingCountryTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes valueInput's text changes to the mobile validation, which also owns the error shown
     * on statusLayout.
     */
    public static class MobileTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MobileTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes amountField's text changes to the mailing address validation.
     */
    public static class MailingAddressTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MailingAddressTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes retiredField's text changes to the address validation, alongside addressListener,
     * which stores the text.
     */
    public static class AddressTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public AddressTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes dateEditText's text changes to the mailing zip validation.
     */
    public static class MailingZipTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MailingZipTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes dateField's text changes to the city validation.
     */
    public static class CityTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public CityTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes categoryField's text changes to the province validation.
     */
    public static class ProvinceTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public ProvinceTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes noteInput's text changes to the phone validation, whose error is shown on
     * mboundView25.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public PhoneTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes employerField's text changes to the mailing city validation.
     */
    public static class MailingCityTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MailingCityTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes sectorField's text changes to the mailing province validation.
     */
    public static class MailingProvinceTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public MailingProvinceTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes retirementDateField's text changes to the country validation.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public CountryTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Passes retirementDateInput's text changes to the email validation, whose error is shown on
     * valueLayout.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;

        public EmailTextWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.value.onTextChanged(s, start, before, count);
        }
    }
}
