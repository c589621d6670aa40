/*
 * Keeps a beneficiary edit form in step with a NaturalPersonObservable in both directions and
 * shows one validation error per field. Setters, observable callbacks and onFieldChange only set
 * bits in mDirtyFlags. executeBindings takes a snapshot of those bits and, view by view, re-reads
 * the model and writes the view only when a bit of that view's mask is set. Typed values return
 * through the InverseBindingListener fields into the person or its address, contacts and birth
 * address, and through watcher classes that forward each text change to the InputTextValidation
 * stored in the field error map under the view's id.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.IBeneficiaryObservable;
import it.melvaro.product.bean.application.NaturalPersonObservable;
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable;
import it.melvaro.product.bean.application.basebean.ContactInfoObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Binds a NaturalPersonObservable, a map of per-field validations and an upper bound for the order
 * button to the beneficiary edit form. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. All view work happens in executeBindings.
 */
public class NaturalPersonFormBindingImpl extends NaturalPersonFormBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry an id but no binding expression. mapBindings stores them at indexes 34
        // to 38 of the bindings array so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        // The casts in the private constructor fix these types: index 34 must be a
        // MaterialCardView, 35, 37 and 38 TextViews, and 36 a ConstraintLayout, or construction
        // fails with a ClassCastException.
        sViewsWithIds.put(R.id.beneficiaries_message, 34);
        sViewsWithIds.put(R.id.beneficiaries_string, 35);
        sViewsWithIds.put(R.id.edit_beneficiary_order_container, 36);
        sViewsWithIds.put(R.id.edit_beneficiary_sex_label, 37);
        sViewsWithIds.put(R.id.edit_beneficiary_address_not_required, 38);
    }
    /**
     * executeBindings never writes to this view. The constructor only clears its tag.
     */
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Bound both ways. executeBindings writes the person's order through setIntValue and the bound
     * from itemId through setMaxValue, and orderListener reads the value back through getIntValue
     * into person.setOrder.
     */
    @NonNull
    private final NumberButton orderButton;
    /**
     * Shows the error of the edit_beneficiary_birth_date validation, whose error field sits in
     * slot 10. Like every TextInputLayout field here, it only ever receives setErrorText calls.
     */
    @NonNull
    private final TextInputLayout birthDateLayout;
    /**
     * Shows the error of the edit_beneficiary_birth_country validation, slot 14.
     */
    @NonNull
    private final TextInputLayout birthCountryLayout;
    /**
     * Shows the error of the edit_beneficiary_birth_province validation, slot 17.
     */
    @NonNull
    private final TextInputLayout birthProvinceLayout;
    /**
     * Shows the error of the edit_beneficiary_birth_city validation, slot 15.
     */
    @NonNull
    private final TextInputLayout birthCityLayout;
    /**
     * Shows the error of the edit_beneficiary_country validation, slot 7. The superclass field
     * countryLayout carries the mobile error instead.
     */
    @NonNull
    private final TextInputLayout countryLayout2;
    /**
     * Shows the error of the edit_beneficiary_province validation, slot 6.
     */
    @NonNull
    private final TextInputLayout provinceLayout;
    /**
     * Shows the error of the edit_beneficiary_city validation, slot 9. The superclass field
     * cityLayout carries the email error instead.
     */
    @NonNull
    private final TextInputLayout cityLayout2;
    /**
     * Shows the error of the edit_beneficiary_zip validation, slot 0.
     */
    @NonNull
    private final TextInputLayout zipCodeLayout;
    /**
     * Shows the error of the edit_beneficiary_address validation, slot 4.
     */
    @NonNull
    private final TextInputLayout addressLayout;
    /**
     * Shows the error of the edit_beneficiary_name validation, slot 3.
     */
    @NonNull
    private final TextInputLayout nameLayout;
    /**
     * Shows the error of the edit_beneficiary_phone validation, slot 5.
     */
    @NonNull
    private final TextInputLayout phoneLayout;
    /**
     * Shows the error of the edit_beneficiary_surname validation, slot 16.
     */
    @NonNull
    private final TextInputLayout surnameLayout;
    /**
     * Shows the error of the edit_beneficiary_fiscal_code validation, slot 11.
     */
    @NonNull
    private final TextInputLayout fiscalCodeLayout;
    // watcher fields
    private SurnameWatcher surnameWatcher;
    /**
     * These watcher fields start null. Each is created on the first pass with bit 19 or 36 that
     * finds its validation in the map, and it is reused afterwards. A watcher keeps its last
     * validation even on a later pass that installs no watcher because the entry is gone.
     */
    private BirthCityWatcher birthCityWatcher;
    private BirthDateWatcher birthDateWatcher;
    private CityWatcher cityWatcher;
    private FiscalCodeWatcher fiscalCodeWatcher;
    private PhoneWatcher phoneWatcher;
    private CountryWatcher countryWatcher;
    private ZipCodeWatcher zipCodeWatcher;
    private NameWatcher nameWatcher;
    private AddressWatcher addressWatcher;
    private EmailWatcher emailWatcher;
    private BirthCountryWatcher birthCountryWatcher;
    private MobilePhoneWatcher mobilePhoneWatcher;
    private BirthProvinceWatcher birthProvinceWatcher;
    private ProvinceWatcher provinceWatcher;
    // listeners
    private InverseBindingListener addressListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // fiscalCodeField is the view that executeBindings fills with the address street,
                // so the text typed there goes back into the same property it came from.
                String text = TextViewBindingAdapter.getTextString(fiscalCodeField);
                // The person field is read when the change happens, not when the listener is
                // built, so edits always go to the person bound at that moment.
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personAddress = person.getAddress();
                    // If the person has no address bean, the edited text is not stored anywhere.
                    if (personAddress != null) {
                        personAddress.setAddress(text);
                    }
                }
            }
        };
    /**
     * Reads contactField, which shows the birth city, and writes the birth address's city. A null
     * person or a null birth address drops the edit.
     */
    private InverseBindingListener birthCityListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(contactField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personBirthAddress = person.getBirthAddress();
                    if (personBirthAddress != null) {
                        personBirthAddress.setCity(text);
                    }
                }
            }
        };
    /**
     * Reads surnameField, which shows the birth country, and writes it into the birth address.
     */
    private InverseBindingListener birthCountryListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(surnameField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personBirthAddress = person.getBirthAddress();
                    if (personBirthAddress != null) {
                        personBirthAddress.setCountry(text);
                    }
                }
            }
        };
    /**
     * Attached to nameField through setLongValueListener on a full rebind, not through
     * setTextWatcher. The Long from getLongValue goes to setBirthDate as is, with no unboxing on
     * this path.
     */
    private InverseBindingListener birthDateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                Long value = ViewBindings.getLongValue(nameField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setBirthDate(value);
                }
            }
        };
    /**
     * Reads birthPlaceField, which shows the birth province, and writes it into the birth address.
     */
    private InverseBindingListener birthProvinceListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(birthPlaceField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personBirthAddress = person.getBirthAddress();
                    if (personBirthAddress != null) {
                        personBirthAddress.setProvince(text);
                    }
                }
            }
        };
    /**
     * Reads birthDateField, which shows the address city, and writes it into the person's address
     * bean.
     */
    private InverseBindingListener addressCityListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(birthDateField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personAddress = person.getAddress();
                    if (personAddress != null) {
                        personAddress.setCity(text);
                    }
                }
            }
        };
    /**
     * Reads genderField, which shows the address country, and writes it into the address bean.
     */
    private InverseBindingListener addressCountryListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(genderField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personAddress = person.getAddress();
                    if (personAddress != null) {
                        personAddress.setCountry(text);
                    }
                }
            }
        };
    /**
     * Reads addressField, which shows the contact email, and writes it into the contacts bean. A
     * null contacts bean drops the edit.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(addressField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    ContactInfoObservable personContacts = person.getContacts();
                    if (personContacts != null) {
                        personContacts.setEmail(text);
                    }
                }
            }
        };
    /**
     * Reads zipField, which shows the fiscal code. The value is written straight on the person,
     * with no nested bean to check.
     */
    private InverseBindingListener fiscalCodeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(zipField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setFiscalCode(text);
                }
            }
        };
    /**
     * Reads provinceField, which shows the mobile phone, and writes it into the contacts bean.
     */
    private InverseBindingListener mobilePhoneListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(provinceField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    ContactInfoObservable personContacts = person.getContacts();
                    if (personContacts != null) {
                        personContacts.setMobilePhone(text);
                    }
                }
            }
        };
    /**
     * Reads phoneField, which shows the name. If the person then reports property id 34, bit 32 is
     * set and the next pass writes the name back into phoneField.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(phoneField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setName(text);
                }
            }
        };
    /**
     * Attached to counterButton through setNumberListener, and only on a full rebind.
     */
    private InverseBindingListener percentageListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The percentage stays a BigDecimal from the view to the model, and no rounding
                // happens on this path.
                BigDecimal value = ViewBindings.getNumberValue(counterButton);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setPercentage(value);
                }
            }
        };
    /**
     * Reads emailField, which shows the contact phone, and writes it into the contacts bean.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(emailField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    ContactInfoObservable personContacts = person.getContacts();
                    if (personContacts != null) {
                        personContacts.setPhone(text);
                    }
                }
            }
        };
    /**
     * Reads countryDropdown, which shows the address province, and writes it into the address
     * bean.
     */
    private InverseBindingListener addressProvinceListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(countryDropdown);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personAddress = person.getAddress();
                    if (personAddress != null) {
                        personAddress.setProvince(text);
                    }
                }
            }
        };
    /**
     * Attached to consentSwitch through setGenderListener, and only on a full rebind.
     */
    private InverseBindingListener sexListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The switch state reaches the person as the String code that getGenderCode
                // returns, not as a boolean.
                String value = ViewBindings.getGenderCode(consentSwitch);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setSex(value);
                }
            }
        };
    /**
     * Reads mobileField, which shows the surname, and writes it on the person.
     */
    private InverseBindingListener surnameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(mobileField);
                NaturalPersonObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setSurname(text);
                }
            }
        };
    /**
     * Reads faxField, which shows the zip code, and writes it into the address bean.
     */
    private InverseBindingListener zipCodeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(faxField);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    AddressInfoBeanObservable personAddress = person.getAddress();
                    if (personAddress != null) {
                        personAddress.setZipCode(text);
                    }
                }
            }
        };
    /**
     * Attached to orderButton through setNumberListener on a full rebind. The value it reads is
     * the one executeBindings wrote through setIntValue from the person's order.
     */
    private InverseBindingListener orderListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The order is read as a primitive int, so setOrder on the person never receives
                // null from here.
                int value = ViewBindings.getIntValue(orderButton);
                IBeneficiaryObservable person = NaturalPersonFormBindingImpl.this.person;
                if (person != null) {
                    person.setOrder(value);
                }
            }
        };
    /**
     * This starts with every bit set, and the constructor's invalidateAll then narrows it to bit
     * 36. Bit layout: bits 0 to 18 mirror registration slots 0 to 18, bit 19 is fieldErrors, bit
     * 20 is order, bits 21 to 25 are address properties, bits 26 to 28 are contact properties,
     * bits 29 to 31 are birth-address properties, bits 32 to 35 are person properties, and bit 36
     * means rebind everything.
     */
    private long mDirtyFlags = -1L;

    public NaturalPersonFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the number of view slots in the bindings array, indexes 0 to 38. Indexes 34 to 38
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private NaturalPersonFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable registration slots, matching localFieldId 0 to 18 in
        // onFieldChange. The array indexes passed here must line up with the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 19
            , (MaterialCardView) bindings[34], (TextView) bindings[35], (TextInputEditText) bindings[27]
            , (TextView) bindings[38], (AppCompatAutoCompleteTextView) bindings[17], (TextInputEditText) bindings[13]
            , (AppCompatAutoCompleteTextView) bindings[11], (AppCompatAutoCompleteTextView) bindings[15], (AppCompatAutoCompleteTextView) bindings[23]
            , (AppCompatAutoCompleteTextView) bindings[19], (AppCompatAutoCompleteTextView) bindings[31], (TextInputLayout) bindings[30]
            , (TextInputEditText) bindings[8], (TextInputEditText) bindings[29], (TextInputLayout) bindings[28]
            , (TextInputEditText) bindings[4], (ConstraintLayout) bindings[36], (NumberButton) bindings[2]
            , (TextInputEditText) bindings[33], (AppCompatAutoCompleteTextView) bindings[21], (TextView) bindings[37]
            , (SwitchMaterial) bindings[9], (TextInputEditText) bindings[6], (TextInputEditText) bindings[25]
            );
        // The views were already located by mapBindings, so their tags are no longer needed and
        // are cleared.
        this.fiscalCodeField.setTag(null);
        // contactField and the following fields down to faxField belong to the superclass and were
        // filled from the bindings array by the super call, so they can be used here.
        this.contactField.setTag(null);
        this.surnameField.setTag(null);
        this.nameField.setTag(null);
        this.birthPlaceField.setTag(null);
        this.birthDateField.setTag(null);
        this.genderField.setTag(null);
        this.addressField.setTag(null);
        this.cityLayout.setTag(null);
        this.zipField.setTag(null);
        this.provinceField.setTag(null);
        this.countryLayout.setTag(null);
        this.phoneField.setTag(null);
        this.counterButton.setTag(null);
        this.emailField.setTag(null);
        this.countryDropdown.setTag(null);
        this.consentSwitch.setTag(null);
        this.mobileField.setTag(null);
        this.faxField.setTag(null);
        // Views bound by this class but not held by the superclass are kept in final fields here.
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Index 1 is the order NumberButton. Index 2, handed to the superclass as counterButton,
        // carries the percentage, so swapping the two indexes would cross order and percentage.
        this.orderButton = (NumberButton) bindings[1];
        this.orderButton.setTag(null);
        this.birthDateLayout = (TextInputLayout) bindings[10];
        this.birthDateLayout.setTag(null);
        this.birthCountryLayout = (TextInputLayout) bindings[12];
        this.birthCountryLayout.setTag(null);
        this.birthProvinceLayout = (TextInputLayout) bindings[14];
        this.birthProvinceLayout.setTag(null);
        this.birthCityLayout = (TextInputLayout) bindings[16];
        this.birthCityLayout.setTag(null);
        this.countryLayout2 = (TextInputLayout) bindings[18];
        this.countryLayout2.setTag(null);
        this.provinceLayout = (TextInputLayout) bindings[20];
        this.provinceLayout.setTag(null);
        this.cityLayout2 = (TextInputLayout) bindings[22];
        this.cityLayout2.setTag(null);
        this.zipCodeLayout = (TextInputLayout) bindings[24];
        this.zipCodeLayout.setTag(null);
        this.addressLayout = (TextInputLayout) bindings[26];
        this.addressLayout.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[3];
        this.nameLayout.setTag(null);
        this.phoneLayout = (TextInputLayout) bindings[32];
        this.phoneLayout.setTag(null);
        this.surnameLayout = (TextInputLayout) bindings[5];
        this.surnameLayout.setTag(null);
        this.fiscalCodeLayout = (TextInputLayout) bindings[7];
        this.fiscalCodeLayout.setTag(null);
        // This links the binding to its root view so it can be looked up again from that view.
        setRootTag(root);
        // This schedules the first full bind. Until executeBindings runs, no view shows model
        // data.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flags are assigned instead of OR-ed because bit 36 alone is part of every mask in
        // executeBindings, so narrower bits would add nothing.
        synchronized(this) {
            // only the "rebind everything" bit
            mDirtyFlags = 0x1000000000L;
        }
        // requestRebind only asks the base class for a pass. The flag assigned above is what that
        // pass will read.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observable after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the layout's variable ids to the typed setters: 8 to setFieldErrors, 31 to setOrder
     * and 7 to setNaturalPerson. A value of another class fails at the cast, and any other id
     * returns false and changes nothing.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setFieldErrors((Map<Integer, InputTextValidation>) variable);
        }
        else if (31 == variableId) {
            setOrder((Integer) variable);
        }
        else if (7 == variableId) {
            setNaturalPerson((NaturalPersonObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The person is registered in slot 18 before it is stored, so its property changes reach
     * onChangeNaturalPerson. Passing null also drops the registration of the previous person. The
     * nested address, contacts and birth address are registered later, inside executeBindings.
     */
    public void setNaturalPerson(@Nullable NaturalPersonObservable NaturalPerson) {
        updateRegistration(18, NaturalPerson);
        this.person = NaturalPerson;
        synchronized(this) {
            // Bit 18 is the same bit a whole-object change on the person sets, and it is part of
            // every person-derived mask, so all of those views refresh.
            mDirtyFlags |= 0x40000L;
        }
        // 7 is the id that setVariable routes to this setter, so property observers of this
        // binding see the person change under it.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * The map itself is not registered. Changing entries inside the same map is not observed. Only
     * a new call here, or a change to one validation's error field, triggers a refresh.
     */
    public void setFieldErrors(@Nullable Map<Integer, InputTextValidation> fieldErrors) {
        this.fieldErrors = fieldErrors;
        synchronized(this) {
            // Bit 19 makes executeBindings re-read every validation, re-register each error field
            // and re-attach all text watchers.
            mDirtyFlags |= 0x80000L;
        }
        // 8 matches the id that setVariable routes to setFieldErrors.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * The value is stored in itemId and only sets the maximum of orderButton. A null value becomes
     * 0 there through safeUnbox.
     */
    public void setOrder(@Nullable Integer order) {
        // The superclass field itemId holds the bound order value. executeBindings reads it once
        // into its local order and uses it only for the maximum.
        this.itemId = order;
        synchronized(this) {
            // Bit 20 appears only in maxOrderFlags, so a new value here causes setMaxValue and no
            // other view write.
            mDirtyFlags |= 0x100000L;
        }
        // 31 matches the id that setVariable routes to setOrder.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true asks the
        // base class to schedule executeBindings, and false means the change is ignored. A slot
        // outside 0 to 18 always returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeZipCodeText((ObservableField<String>) object, fieldId);
            // Slots 1, 2, 13 and 18 hold beans, and their handlers also tell property ids apart.
            // Every other slot from 0 to 17 holds one validation's error field and reacts only to
            // fieldId 0.
            case 1 :
                return onChangeAddress((AddressInfoBeanObservable) object, fieldId);
            case 2 :
                return onChangeContacts((ContactInfoObservable) object, fieldId);
            case 3 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeAddressText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangePhoneText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeProvinceText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeCountryText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeEmailText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeCityText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeBirthDateText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeFiscalCodeText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeMobileText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeBirthAddress((AddressInfoBeanObservable) object, fieldId);
            case 14 :
                return onChangeBirthCountryText((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeBirthCityText((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeSurnameText((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeBirthProvinceText((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeNaturalPerson((NaturalPersonObservable) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableField.set reports for a whole-value change. It maps to this
     * field's slot bit, here bit 0.
     */
    private boolean onChangeZipCodeText(ObservableField<String> ZipCodeText, int fieldId) {
        if (fieldId == 0) {
            // Bit 0 re-reads only the zip validation's error and rewrites zipCodeLayout. Watchers
            // are left as they are, because that step needs bit 19 or 36.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the address, 0 marks the whole bean with bit 1. Each listed property id sets its own bit
     * from 21 to 25, so one property change refreshes only the view tied to that bit. Property ids
     * not listed return false and leave every view alone.
     */
    private boolean onChangeAddress(AddressInfoBeanObservable Address, int fieldId) {
        if (fieldId == 0) {
            // Bit 1 is part of all five address getter masks, so a whole-bean change re-registers
            // the address and rewrites its five views.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Among the getter and view masks, bit 21 appears only in 0x1000240002. This therefore
            // re-reads the address country and rewrites genderField alone.
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // Bit 22 appears only in 0x1000440002, which re-reads the address province and
            // rewrites countryDropdown.
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Bit 23 appears only in 0x1000840002, which re-reads the address city and rewrites
            // birthDateField.
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // Bit 24 appears only in 0x1001040002, which re-reads the zip code and rewrites
            // faxField.
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // Bit 25 appears only in 0x1002040002, which re-reads the street and rewrites
            // fiscalCodeField.
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // A change reported under any other id is not shown until bit 1, bit 18 or a full rebind.
        return false;
    }
    /**
     * For contacts, 0 sets bit 2, and the three listed property ids set bits 26 to 28.
     */
    private boolean onChangeContacts(ContactInfoObservable Contacts, int fieldId) {
        if (fieldId == 0) {
            // Bit 2 is part of all three contact getter masks, so the contacts are re-registered
            // and email, phone and mobile are all rewritten.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // Bit 26 appears only in 0x1004040004, which re-reads the mobile phone and rewrites
            // provinceField.
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // Bit 27 appears only in 0x1008040004, which re-reads the email and rewrites
            // addressField.
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // Bit 28 appears only in 0x1010040004, which re-reads the phone and rewrites
            // emailField.
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(ObservableField<String> NameText, int fieldId) {
        if (fieldId == 0) {
            // Bit 3 refreshes only the name error on nameLayout.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(ObservableField<String> AddressText, int fieldId) {
        if (fieldId == 0) {
            // Bit 4 refreshes only the address error on addressLayout.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneText(ObservableField<String> PhoneText, int fieldId) {
        if (fieldId == 0) {
            // Bit 5 refreshes only the phone error on phoneLayout.
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProvinceText(ObservableField<String> ProvinceText, int fieldId) {
        if (fieldId == 0) {
            // Bit 6 refreshes only the province error on provinceLayout.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountryText(ObservableField<String> CountryText, int fieldId) {
        if (fieldId == 0) {
            // Bit 7 refreshes only the country error on countryLayout2.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(ObservableField<String> EmailText, int fieldId) {
        if (fieldId == 0) {
            // Bit 8 refreshes only the email error, which is shown on the superclass field
            // cityLayout.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityText(ObservableField<String> CityText, int fieldId) {
        if (fieldId == 0) {
            // Bit 9 refreshes only the city error on cityLayout2.
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthDateText(ObservableField<String> BirthDateText, int fieldId) {
        if (fieldId == 0) {
            // Bit 10 refreshes only the birth date error on birthDateLayout.
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFiscalCodeText(ObservableField<String> FiscalCodeText, int fieldId) {
        if (fieldId == 0) {
            // Bit 11 refreshes only the fiscal code error on fiscalCodeLayout.
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobileText(ObservableField<String> MobileText, int fieldId) {
        if (fieldId == 0) {
            // Bit 12 refreshes only the mobile error, which is shown on the superclass field
            // countryLayout.
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the birth address, 0 sets bit 13. Only three property ids are tracked here, setting bits
     * 29 to 31, against five for the address bean.
     */
    private boolean onChangeBirthAddress(AddressInfoBeanObservable BirthAddress, int fieldId) {
        if (fieldId == 0) {
            // Bit 13 is part of all three birth-address masks, so the birth address is
            // re-registered and its three views are rewritten.
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Bit 29 appears only in 0x1020042000, which re-reads the birth country and rewrites
            // surnameField. Property ids 18, 44 and 12 select the same properties here as on the
            // address bean.
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // Bit 30 appears only in 0x1040042000, which re-reads the birth province and rewrites
            // birthPlaceField.
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // Bit 31 appears only in 0x1080042000, which re-reads the birth city and rewrites
            // contactField.
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        // Ids 63 and 1, which the address bean tracks, fall through to false here.
        return false;
    }
    private boolean onChangeBirthCountryText(ObservableField<String> BirthCountryText, int fieldId) {
        if (fieldId == 0) {
            // Bit 14 refreshes only the birth country error on birthCountryLayout.
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthCityText(ObservableField<String> BirthCityText, int fieldId) {
        if (fieldId == 0) {
            // Bit 15 refreshes only the birth city error on birthCityLayout.
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurnameText(ObservableField<String> SurnameText, int fieldId) {
        if (fieldId == 0) {
            // Bit 16 refreshes only the surname error on surnameLayout.
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthProvinceText(ObservableField<String> BirthProvinceText, int fieldId) {
        if (fieldId == 0) {
            // Bit 17 refreshes only the birth province error on birthProvinceLayout.
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the person, 0 sets bit 18, the same bit setNaturalPerson sets, and four property ids set
     * bits 32 to 35. Fiscal code, percentage and order have no bit of their own. They refresh only
     * on bit 18 or on a full rebind.
     */
    private boolean onChangeNaturalPerson(NaturalPersonObservable NaturalPerson, int fieldId) {
        if (fieldId == 0) {
            // Bit 18 re-registers the address, contacts and birth address and rewrites every
            // person view. It is not part of the validation masks, so no error text or watcher
            // changes, and not part of maxOrderFlags, so the maximum stays too.
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // For example, when the person reports id 34, bit 32 is set. The next pass enters the
            // person part, skips the address, contacts and birth-address blocks, reads only
            // getName, and writes only phoneField.
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // Bit 33 re-reads the surname and rewrites mobileField.
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Bit 34 re-reads the sex and rewrites consentSwitch through setGenderValue.
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // Bit 35 re-reads the birth date and rewrites nameField through setLongValue.
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        // Any other id, including ones for fiscal code, percentage or order if the person reports
        // them, changes nothing here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. Bits set while this pass runs land in the
        // cleared field and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once, so the whole pass works from one snapshot even if a setter
        // runs meanwhile.
        Map<Integer, InputTextValidation> fieldErrors = this.fieldErrors;
        // This is the bound itemId, not the person's order. The person's own order is read
        // separately into orderValue further down.
        Integer order = this.itemId;
        NaturalPersonObservable naturalPerson = this.person;
        String cityError;
        BirthCountryWatcher birthCountryWatcherValue;
        MobilePhoneWatcher mobilePhoneWatcherValue;
        String birthCountryError;
        String fiscalCodeError;
        String nameError;
        String birthDateError;
        CityWatcher cityWatcherValue;
        String provinceError;
        String addressError;
        AddressWatcher addressWatcherValue;
        BirthDateWatcher birthDateWatcherValue;
        String phoneError;
        String zipCodeError;
        ZipCodeWatcher zipCodeWatcherValue;
        String emailError;
        EmailWatcher emailWatcherValue;
        BirthCityWatcher birthCityWatcherValue;
        String surnameError;
        String countryError;
        String birthCityError;
        String mobileError;
        PhoneWatcher phoneWatcherValue;
        FiscalCodeWatcher fiscalCodeWatcherValue;
        ProvinceWatcher provinceWatcherValue;
        SurnameWatcher surnameWatcherValue;
        CountryWatcher countryWatcherValue;
        BirthProvinceWatcher birthProvinceWatcherValue;
        String birthProvinceError;
        NameWatcher nameWatcherValue;

        // The validation part runs when an error field slot (0, 3 to 12, or 14 to 17), the field
        // error map (bit 19) or a full rebind (bit 36) is flagged. 0x10000bdff9 is exactly those
        // bits.
        if ((dirtyFlags & 0x10000bdff9L) != 0L) {
            // Each block tests its own error slot plus bits 19 and 36. For example, 0x1000080020
            // is bit 36, bit 19 and bit 5, and bit 5 is the slot this phone error field is
            // registered in just below.
            if ((dirtyFlags & 0x1000080020L) != 0L) {
                // A null map, or no entry for this field's id, leaves both the watcher and the
                // error text null.
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_phone) : null;
                // A watcher is built only when the map changed or everything is rebound. When only
                // the error field changed (bit 5), phoneWatcherValue stays null, and that null is
                // never used because setTextWatcher runs under the same bit 19 or bit 36
                // condition.
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    // The watcher instance is created once and reused, and setValue points it at
                    // the current validation.
                    PhoneWatcher watcher = this.phoneWatcher;
                    if (watcher == null) {
                        watcher = new PhoneWatcher();
                        this.phoneWatcher = watcher;
                    }
                    phoneWatcherValue = watcher.setValue(validation);
                } else {
                    phoneWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                // Re-registering slot 5 follows the validation's current error field, and a null
                // error drops the old registration. After this, setting that error flags only bit
                // 5, which refreshes just the phone error text.
                updateRegistration(5, error);
                // The error text is null when there is no validation or when its field holds null.
                phoneError = error != null ? error.get() : null;
            } else {
                phoneError = null;
                phoneWatcherValue = null;
            }
            // The fiscal code uses slot 11 and bit 11. Its watcher goes on zipField, the view that
            // also shows the fiscal code.
            if ((dirtyFlags & 0x1000080800L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_fiscal_code) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    FiscalCodeWatcher watcher = this.fiscalCodeWatcher;
                    if (watcher == null) {
                        watcher = new FiscalCodeWatcher();
                        this.fiscalCodeWatcher = watcher;
                    }
                    fiscalCodeWatcherValue = watcher.setValue(validation);
                } else {
                    fiscalCodeWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(11, error);
                fiscalCodeError = error != null ? error.get() : null;
            } else {
                fiscalCodeWatcherValue = null;
                fiscalCodeError = null;
            }
            // The name uses slot 3, with its watcher on phoneField. The error is read before the
            // watcher here, unlike the phone block, and the two steps do not depend on each other.
            if ((dirtyFlags & 0x1000080008L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_name) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(3, error);
                nameError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    NameWatcher watcher = this.nameWatcher;
                    if (watcher == null) {
                        watcher = new NameWatcher();
                        this.nameWatcher = watcher;
                    }
                    nameWatcherValue = watcher.setValue(validation);
                } else {
                    nameWatcherValue = null;
                }
            } else {
                nameWatcherValue = null;
                nameError = null;
            }
            // The city uses slot 9, with its watcher on birthDateField and its error on
            // cityLayout2.
            if ((dirtyFlags & 0x1000080200L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_city) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    CityWatcher watcher = this.cityWatcher;
                    if (watcher == null) {
                        watcher = new CityWatcher();
                        this.cityWatcher = watcher;
                    }
                    cityWatcherValue = watcher.setValue(validation);
                } else {
                    cityWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(9, error);
                cityError = error != null ? error.get() : null;
            } else {
                cityError = null;
                cityWatcherValue = null;
            }
            // The address uses slot 4, with its watcher on fiscalCodeField and its error on
            // addressLayout.
            if ((dirtyFlags & 0x1000080010L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_address) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(4, error);
                addressError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    AddressWatcher watcher = this.addressWatcher;
                    if (watcher == null) {
                        watcher = new AddressWatcher();
                        this.addressWatcher = watcher;
                    }
                    addressWatcherValue = watcher.setValue(validation);
                } else {
                    addressWatcherValue = null;
                }
            } else {
                addressError = null;
                addressWatcherValue = null;
            }
            // The birth date uses slot 10. Its watcher goes on nameField, which also gets
            // setLongValueListener on a full rebind.
            if ((dirtyFlags & 0x1000080400L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_birth_date) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    BirthDateWatcher watcher = this.birthDateWatcher;
                    if (watcher == null) {
                        watcher = new BirthDateWatcher();
                        this.birthDateWatcher = watcher;
                    }
                    birthDateWatcherValue = watcher.setValue(validation);
                } else {
                    birthDateWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(10, error);
                birthDateError = error != null ? error.get() : null;
            } else {
                birthDateWatcherValue = null;
                birthDateError = null;
            }
            // The province uses slot 6, with its watcher on countryDropdown and its error on
            // provinceLayout.
            if ((dirtyFlags & 0x1000080040L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_province) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(6, error);
                provinceError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    ProvinceWatcher watcher = this.provinceWatcher;
                    if (watcher == null) {
                        watcher = new ProvinceWatcher();
                        this.provinceWatcher = watcher;
                    }
                    provinceWatcherValue = watcher.setValue(validation);
                } else {
                    provinceWatcherValue = null;
                }
            } else {
                provinceWatcherValue = null;
                provinceError = null;
            }
            // The zip code uses slot 0. For example, when only that error field changes,
            // dirtyFlags is 0x1. This block passes, the watcher branch is skipped, zipCodeLayout
            // is rewritten, and setTextWatcher is not called.
            if ((dirtyFlags & 0x1000080001L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_zip) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(0, error);
                zipCodeError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    ZipCodeWatcher watcher = this.zipCodeWatcher;
                    if (watcher == null) {
                        watcher = new ZipCodeWatcher();
                        this.zipCodeWatcher = watcher;
                    }
                    zipCodeWatcherValue = watcher.setValue(validation);
                } else {
                    zipCodeWatcherValue = null;
                }
            } else {
                zipCodeError = null;
                zipCodeWatcherValue = null;
            }
            // The email uses slot 8. Its watcher goes on addressField and its error on the
            // superclass field cityLayout.
            if ((dirtyFlags & 0x1000080100L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_email) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(8, error);
                emailError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    EmailWatcher watcher = this.emailWatcher;
                    if (watcher == null) {
                        watcher = new EmailWatcher();
                        this.emailWatcher = watcher;
                    }
                    emailWatcherValue = watcher.setValue(validation);
                } else {
                    emailWatcherValue = null;
                }
            } else {
                emailError = null;
                emailWatcherValue = null;
            }
            // The birth city uses slot 15 (0x8000), with its watcher on contactField and its error
            // on birthCityLayout.
            if ((dirtyFlags & 0x1000088000L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_birth_city) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    BirthCityWatcher watcher = this.birthCityWatcher;
                    if (watcher == null) {
                        watcher = new BirthCityWatcher();
                        this.birthCityWatcher = watcher;
                    }
                    birthCityWatcherValue = watcher.setValue(validation);
                } else {
                    birthCityWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(15, error);
                birthCityError = error != null ? error.get() : null;
            } else {
                birthCityWatcherValue = null;
                birthCityError = null;
            }
            // The surname uses slot 16 (0x10000), with its watcher on mobileField and its error on
            // surnameLayout.
            if ((dirtyFlags & 0x1000090000L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_surname) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    SurnameWatcher watcher = this.surnameWatcher;
                    if (watcher == null) {
                        watcher = new SurnameWatcher();
                        this.surnameWatcher = watcher;
                    }
                    surnameWatcherValue = watcher.setValue(validation);
                } else {
                    surnameWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(16, error);
                surnameError = error != null ? error.get() : null;
            } else {
                surnameError = null;
                surnameWatcherValue = null;
            }
            // The country uses slot 7 (0x80), with its watcher on genderField and its error on
            // countryLayout2.
            if ((dirtyFlags & 0x1000080080L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_country) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    CountryWatcher watcher = this.countryWatcher;
                    if (watcher == null) {
                        watcher = new CountryWatcher();
                        this.countryWatcher = watcher;
                    }
                    countryWatcherValue = watcher.setValue(validation);
                } else {
                    countryWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(7, error);
                countryError = error != null ? error.get() : null;
            } else {
                countryError = null;
                countryWatcherValue = null;
            }
            // The birth province uses slot 17 (0x20000), with its watcher on birthPlaceField and
            // its error on birthProvinceLayout.
            if ((dirtyFlags & 0x10000a0000L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_birth_province) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(17, error);
                birthProvinceError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    BirthProvinceWatcher watcher = this.birthProvinceWatcher;
                    if (watcher == null) {
                        watcher = new BirthProvinceWatcher();
                        this.birthProvinceWatcher = watcher;
                    }
                    birthProvinceWatcherValue = watcher.setValue(validation);
                } else {
                    birthProvinceWatcherValue = null;
                }
            } else {
                birthProvinceWatcherValue = null;
                birthProvinceError = null;
            }
            // The birth country uses slot 14 (0x4000), with its watcher on surnameField and its
            // error on birthCountryLayout.
            if ((dirtyFlags & 0x1000084000L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_birth_country) : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    BirthCountryWatcher watcher = this.birthCountryWatcher;
                    if (watcher == null) {
                        watcher = new BirthCountryWatcher();
                        this.birthCountryWatcher = watcher;
                    }
                    birthCountryWatcherValue = watcher.setValue(validation);
                } else {
                    birthCountryWatcherValue = null;
                }
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(14, error);
                birthCountryError = error != null ? error.get() : null;
            } else {
                birthCountryWatcherValue = null;
                birthCountryError = null;
            }
            // The mobile phone uses slot 12 (0x1000). Its watcher goes on provinceField and its
            // error on the superclass field countryLayout.
            if ((dirtyFlags & 0x1000081000L) != 0L) {
                InputTextValidation validation = fieldErrors != null ? fieldErrors.get(R.id.edit_beneficiary_mobile) : null;
                ObservableField<String> error = validation != null ? validation.getErrorObservable() : null;
                updateRegistration(12, error);
                mobileError = error != null ? error.get() : null;
                if ((dirtyFlags & 0x1000080000L) != 0L && validation != null) {
                    MobilePhoneWatcher watcher = this.mobilePhoneWatcher;
                    if (watcher == null) {
                        watcher = new MobilePhoneWatcher();
                        this.mobilePhoneWatcher = watcher;
                    }
                    mobilePhoneWatcherValue = watcher.setValue(validation);
                } else {
                    mobilePhoneWatcherValue = null;
                }
            } else {
                mobilePhoneWatcherValue = null;
                mobileError = null;
            }
        } else {
            // Nothing in the validation part changed. These assignments only satisfy definite
            // assignment, and none of the values is used because every consumer below is gated by
            // a mask this branch already failed.
            mobilePhoneWatcherValue = null;
            birthCountryWatcherValue = null;
            birthCityWatcherValue = null;
            birthDateWatcherValue = null;
            birthProvinceWatcherValue = null;
            nameWatcherValue = null;
            cityWatcherValue = null;
            countryWatcherValue = null;
            emailWatcherValue = null;
            addressWatcherValue = null;
            fiscalCodeWatcherValue = null;
            zipCodeError = null;
            cityError = null;
            countryError = null;
            mobileError = null;
            emailError = null;
            zipCodeWatcherValue = null;
            surnameWatcherValue = null;
            provinceWatcherValue = null;
            phoneWatcherValue = null;
            addressError = null;
            surnameError = null;
            birthProvinceError = null;
            provinceError = null;
            birthCountryError = null;
            birthCityError = null;
            phoneError = null;
            fiscalCodeError = null;
            nameError = null;
            birthDateError = null;
        }
        // This covers bit 20 (order changed) and bit 36 (full rebind).
        long maxOrderFlags = dirtyFlags & 0x1000100000L;
        int maxOrder;
        if (maxOrderFlags != 0L) {
            // safeUnbox turns a null order into 0 instead of throwing.
            maxOrder = ViewDataBinding.safeUnbox(order);
        } else {
            // This 0 is never written, because setMaxValue below runs under the same maxOrderFlags
            // test.
            maxOrder = 0;
        }
        BigDecimal percentage;
        String addressCity;
        String addressCountry;
        String surname;
        String addressProvince;
        String zipCode;
        String phone;
        String fiscalCode;
        int orderValue;
        String sex;
        String name;
        String mobilePhone;
        Long birthDate;
        String birthProvince;
        String addressStreet;
        String email;
        String birthCountry;
        String birthCity;
        // The person part runs on the bean slots 1, 2 and 13, the person slot 18, any property bit
        // from 21 to 35, or a full rebind. When only bit 19 or bit 20 is set, it is skipped.
        if ((dirtyFlags & 0x1fffe42006L) != 0L) {
            // 0x1003e40002 is bits 1, 18, 21 to 25 and 36.
            if ((dirtyFlags & 0x1003e40002L) != 0L) {
                AddressInfoBeanObservable personAddress = naturalPerson != null ? naturalPerson.getAddress() : null;
                // Registering the address in slot 1 on each pass keeps the listener on whatever
                // address the current person returns. A null person or null address unregisters
                // the old one.
                updateRegistration(1, personAddress);
                // Each getter has its own mask. For example, 0x1001040002 is bits 1, 18, 24 and
                // 36, so a property change that sets bit 24 re-reads only the zip code.
                zipCode = (dirtyFlags & 0x1001040002L) != 0L && personAddress != null ? personAddress.getZipCode() : null;
                // The street, city, country and province getters follow the same pattern with bits
                // 25, 23, 21 and 22. A getter whose mask is not hit leaves its local null, and
                // that null is never written, because each setText below tests the same mask.
                addressStreet = (dirtyFlags & 0x1002040002L) != 0L && personAddress != null ? personAddress.getAddress() : null;
                addressCity = (dirtyFlags & 0x1000840002L) != 0L && personAddress != null ? personAddress.getCity() : null;
                addressCountry = (dirtyFlags & 0x1000240002L) != 0L && personAddress != null ? personAddress.getCountry() : null;
                addressProvince = (dirtyFlags & 0x1000440002L) != 0L && personAddress != null ? personAddress.getProvince() : null;
            } else {
                // This branch is reached when the person part runs for a reason unrelated to the
                // address, such as bit 33 alone. None of these nulls reaches a view.
                addressProvince = null;
                zipCode = null;
                addressStreet = null;
                addressCity = null;
                addressCountry = null;
            }
            // 0x1200040000 is bits 18, 33 and 36.
            surname = (dirtyFlags & 0x1200040000L) != 0L && naturalPerson != null ? naturalPerson.getSurname() : null;
            // 0x101c040004 is bits 2, 18, 26 to 28 and 36. Contacts are registered in slot 2 the
            // same way the address is in slot 1.
            if ((dirtyFlags & 0x101c040004L) != 0L) {
                ContactInfoObservable personContacts = naturalPerson != null ? naturalPerson.getContacts() : null;
                updateRegistration(2, personContacts);
                // The masks are bit 26 for mobile, 28 for phone and 27 for email, each combined
                // with bits 2, 18 and 36.
                mobilePhone = (dirtyFlags & 0x1004040004L) != 0L && personContacts != null ? personContacts.getMobilePhone() : null;
                phone = (dirtyFlags & 0x1010040004L) != 0L && personContacts != null ? personContacts.getPhone() : null;
                email = (dirtyFlags & 0x1008040004L) != 0L && personContacts != null ? personContacts.getEmail() : null;
            } else {
                // This branch is reached when no contact-related bit is set. The matching setText
                // calls are skipped too.
                email = null;
                mobilePhone = null;
                phone = null;
            }
            // Percentage, fiscal code and order refresh only on bit 18 or bit 36.
            if ((dirtyFlags & 0x1000040000L) != 0L) {
                Integer personOrder;
                if (naturalPerson != null) {
                    // All three are read together, because no property id leads to them.
                    percentage = naturalPerson.getPercentage();
                    fiscalCode = naturalPerson.getFiscalCode();
                    personOrder = naturalPerson.getOrder();
                } else {
                    // With no person, the fiscal code and percentage go to their views as null,
                    // and the order becomes 0 through safeUnbox.
                    percentage = null;
                    fiscalCode = null;
                    personOrder = null;
                }
                // A person with no order shows 0 on orderButton.
                orderValue = ViewDataBinding.safeUnbox(personOrder);
            } else {
                // This branch runs when neither bit 18 nor bit 36 is set. The zipField,
                // counterButton and orderButton writes use the same mask, so these values are
                // never written.
                percentage = null;
                fiscalCode = null;
                orderValue = 0;
            }
            // 0x1400040000 is bits 18, 34 and 36, and 0x1100040000 on the next line is bits 18, 32
            // and 36.
            sex = (dirtyFlags & 0x1400040000L) != 0L && naturalPerson != null ? naturalPerson.getSex() : null;
            name = (dirtyFlags & 0x1100040000L) != 0L && naturalPerson != null ? naturalPerson.getName() : null;
            // 0x10e0042000 is bits 13, 18, 29 to 31 and 36.
            if ((dirtyFlags & 0x10e0042000L) != 0L) {
                AddressInfoBeanObservable personBirthAddress = naturalPerson != null ? naturalPerson.getBirthAddress() : null;
                // The birth address is registered in slot 13 the same way the address is
                // registered in slot 1.
                updateRegistration(13, personBirthAddress);
                // The birth province uses bit 30, the city bit 31 and the country bit 29, each
                // combined with bits 13, 18 and 36.
                birthProvince = (dirtyFlags & 0x1040042000L) != 0L && personBirthAddress != null ? personBirthAddress.getProvince() : null;
                birthCity = (dirtyFlags & 0x1080042000L) != 0L && personBirthAddress != null ? personBirthAddress.getCity() : null;
                birthCountry = (dirtyFlags & 0x1020042000L) != 0L && personBirthAddress != null ? personBirthAddress.getCountry() : null;
            } else {
                birthCountry = null;
                birthProvince = null;
                birthCity = null;
            }
            // 0x1800040000 is bits 18, 35 and 36. The date stays a Long all the way to
            // setLongValue.
            birthDate = (dirtyFlags & 0x1800040000L) != 0L && naturalPerson != null ? naturalPerson.getBirthDate() : null;
        } else {
            // Only bit 19, bit 20, or both were set. No person view is written on those bits, so
            // these nulls and this 0 are never shown.
            birthCountry = null;
            addressStreet = null;
            birthCity = null;
            addressProvince = null;
            email = null;
            birthProvince = null;
            birthDate = null;
            orderValue = 0;
            mobilePhone = null;
            zipCode = null;
            percentage = null;
            addressCity = null;
            addressCountry = null;
            surname = null;
            phone = null;
            fiscalCode = null;
            sex = null;
            name = null;
        }
        // Each view is written only when a bit of its own mask is set, so a single property change
        // leaves every other view as it is.
        if ((dirtyFlags & 0x1002040002L) != 0L) {
            // This mask is the same one that guards getAddress, so fiscalCodeField is rewritten
            // exactly when the street was re-read.
            TextViewBindingAdapter.setText(this.fiscalCodeField, addressStreet);
        }
        // Watchers and inverse listeners are attached together when the error map changes or on a
        // full rebind. A null watcher, which comes from a validation the map does not contain,
        // still leaves the inverse listener in place, so edits keep reaching the model.
        if ((dirtyFlags & 0x1000080000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.fiscalCodeField, null, addressWatcherValue, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.contactField, null, birthCityWatcherValue, null, birthCityListener);
            TextViewBindingAdapter.setTextWatcher(this.surnameField, null, birthCountryWatcherValue, null, birthCountryListener);
            // This view gets no inverse listener here. Its value goes back through
            // setLongValueListener under bit 36.
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, birthDateWatcherValue, null, null);
            TextViewBindingAdapter.setTextWatcher(this.birthPlaceField, null, birthProvinceWatcherValue, null, birthProvinceListener);
            TextViewBindingAdapter.setTextWatcher(this.birthDateField, null, cityWatcherValue, null, addressCityListener);
            TextViewBindingAdapter.setTextWatcher(this.genderField, null, countryWatcherValue, null, addressCountryListener);
            TextViewBindingAdapter.setTextWatcher(this.addressField, null, emailWatcherValue, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.zipField, null, fiscalCodeWatcherValue, null, fiscalCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.provinceField, null, mobilePhoneWatcherValue, null, mobilePhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, nameWatcherValue, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, phoneWatcherValue, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.countryDropdown, null, provinceWatcherValue, null, addressProvinceListener);
            TextViewBindingAdapter.setTextWatcher(this.mobileField, null, surnameWatcherValue, null, surnameListener);
            TextViewBindingAdapter.setTextWatcher(this.faxField, null, zipCodeWatcherValue, null, zipCodeListener);
        }
        if ((dirtyFlags & 0x1080042000L) != 0L) {
            // contactField shows the birth city, under the same mask that guards getCity on the
            // birth address.
            TextViewBindingAdapter.setText(this.contactField, birthCity);
        }
        if ((dirtyFlags & 0x1020042000L) != 0L) {
            TextViewBindingAdapter.setText(this.surnameField, birthCountry);
        }
        if ((dirtyFlags & 0x1800040000L) != 0L) {
            // nameField takes the birth date as a Long, not as text, through ViewBindings.
            ViewBindings.setLongValue(this.nameField, birthDate);
        }
        // These listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            ViewBindings.setLongValueListener(this.nameField, birthDateListener);
            ViewBindings.setNumberListener(this.counterButton, percentageListener);
            ViewBindings.setGenderListener(this.consentSwitch, sexListener);
            ViewBindings.setNumberListener(this.orderButton, orderListener);
        }
        if ((dirtyFlags & 0x1040042000L) != 0L) {
            // birthPlaceField shows the birth province.
            TextViewBindingAdapter.setText(this.birthPlaceField, birthProvince);
        }
        if ((dirtyFlags & 0x1000840002L) != 0L) {
            // birthDateField shows the address city.
            TextViewBindingAdapter.setText(this.birthDateField, addressCity);
        }
        if ((dirtyFlags & 0x1000240002L) != 0L) {
            // genderField shows the address country.
            TextViewBindingAdapter.setText(this.genderField, addressCountry);
        }
        if ((dirtyFlags & 0x1008040004L) != 0L) {
            // addressField shows the contact email.
            TextViewBindingAdapter.setText(this.addressField, email);
        }
        if ((dirtyFlags & 0x1000080100L) != 0L) {
            // cityLayout carries the email validation's error, under the email mask with bits 8,
            // 19 and 36.
            ViewBindings.setErrorText(this.cityLayout, emailError);
        }
        // This runs only on bit 18 or bit 36.
        if ((dirtyFlags & 0x1000040000L) != 0L) {
            TextViewBindingAdapter.setText(this.zipField, fiscalCode);
            ViewBindings.setNumberValue(this.counterButton, percentage);
            // In a full rebind, setIntValue here runs before setMaxValue further down.
            ViewBindings.setIntValue(this.orderButton, orderValue);
        }
        if ((dirtyFlags & 0x1004040004L) != 0L) {
            // provinceField shows the mobile phone.
            TextViewBindingAdapter.setText(this.provinceField, mobilePhone);
        }
        if ((dirtyFlags & 0x1000081000L) != 0L) {
            // countryLayout carries the mobile validation's error.
            ViewBindings.setErrorText(this.countryLayout, mobileError);
        }
        if ((dirtyFlags & 0x1100040000L) != 0L) {
            // phoneField shows the name.
            TextViewBindingAdapter.setText(this.phoneField, name);
        }
        if ((dirtyFlags & 0x1010040004L) != 0L) {
            // emailField shows the contact phone.
            TextViewBindingAdapter.setText(this.emailField, phone);
        }
        if ((dirtyFlags & 0x1000440002L) != 0L) {
            // countryDropdown shows the address province.
            TextViewBindingAdapter.setText(this.countryDropdown, addressProvince);
        }
        if ((dirtyFlags & 0x1400040000L) != 0L) {
            // The String from getSex goes to the switch through setGenderValue, which is the
            // reverse of what sexListener reads with getGenderCode.
            ViewBindings.setGenderValue(this.consentSwitch, sex);
        }
        if ((dirtyFlags & 0x1200040000L) != 0L) {
            // mobileField shows the surname.
            TextViewBindingAdapter.setText(this.mobileField, surname);
        }
        if ((dirtyFlags & 0x1001040002L) != 0L) {
            // faxField shows the zip code.
            TextViewBindingAdapter.setText(this.faxField, zipCode);
        }
        // This runs on bit 20 or bit 36. A null order gives a maximum of 0.
        if (maxOrderFlags != 0L) {
            ViewBindings.setMaxValue(this.orderButton, maxOrder);
        }
        // Each error layout updates on its own error slot, on bit 19, or on bit 36.
        if ((dirtyFlags & 0x1000080400L) != 0L) {
            ViewBindings.setErrorText(this.birthDateLayout, birthDateError);
        }
        if ((dirtyFlags & 0x1000084000L) != 0L) {
            ViewBindings.setErrorText(this.birthCountryLayout, birthCountryError);
        }
        if ((dirtyFlags & 0x10000a0000L) != 0L) {
            ViewBindings.setErrorText(this.birthProvinceLayout, birthProvinceError);
        }
        if ((dirtyFlags & 0x1000088000L) != 0L) {
            ViewBindings.setErrorText(this.birthCityLayout, birthCityError);
        }
        if ((dirtyFlags & 0x1000080080L) != 0L) {
            ViewBindings.setErrorText(this.countryLayout2, countryError);
        }
        if ((dirtyFlags & 0x1000080040L) != 0L) {
            ViewBindings.setErrorText(this.provinceLayout, provinceError);
        }
        if ((dirtyFlags & 0x1000080200L) != 0L) {
            ViewBindings.setErrorText(this.cityLayout2, cityError);
        }
        if ((dirtyFlags & 0x1000080001L) != 0L) {
            ViewBindings.setErrorText(this.zipCodeLayout, zipCodeError);
        }
        if ((dirtyFlags & 0x1000080010L) != 0L) {
            ViewBindings.setErrorText(this.addressLayout, addressError);
        }
        if ((dirtyFlags & 0x1000080008L) != 0L) {
            ViewBindings.setErrorText(this.nameLayout, nameError);
        }
        if ((dirtyFlags & 0x1000080020L) != 0L) {
            ViewBindings.setErrorText(this.phoneLayout, phoneError);
        }
        if ((dirtyFlags & 0x1000090000L) != 0L) {
            ViewBindings.setErrorText(this.surnameLayout, surnameError);
        }
        if ((dirtyFlags & 0x1000080800L) != 0L) {
            ViewBindings.setErrorText(this.fiscalCodeLayout, fiscalCodeError);
        }
    }
    // Each watcher forwards text changes of one input to its validation.
    public static class ProvinceWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * setValue returns null for a null validation, so the caller installs no watcher in that
         * case. executeBindings calls setValue only with a non-null validation, so value is set
         * whenever onTextChanged is reached through the installed watcher.
         */
        private InputTextValidation value;
        /**
         * Used with the edit_beneficiary_province validation on countryDropdown. Returning this
         * lets executeBindings assign the result straight to the local it passes to
         * setTextWatcher.
         */
        public ProvinceWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The arguments are forwarded unchanged, so the validation sees the same start, before
            // and count that the text view reported.
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher: it is installed only when setValue returned
     * it.
     */
    public static class BirthProvinceWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_birth_province validation on birthPlaceField.
         */
        private InputTextValidation value;
        public BirthProvinceWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class MobilePhoneWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_mobile validation on provinceField.
         */
        private InputTextValidation value;
        public MobilePhoneWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class BirthCountryWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_birth_country validation on surnameField.
         */
        private InputTextValidation value;
        public BirthCountryWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class EmailWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_email validation on addressField.
         */
        private InputTextValidation value;
        public EmailWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class AddressWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_address validation on fiscalCodeField.
         */
        private InputTextValidation value;
        public AddressWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class NameWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_name validation on phoneField.
         */
        private InputTextValidation value;
        public NameWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class ZipCodeWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_zip validation on faxField.
         */
        private InputTextValidation value;
        public ZipCodeWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class CountryWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_country validation on genderField.
         */
        private InputTextValidation value;
        public CountryWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class PhoneWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_phone validation on emailField.
         */
        private InputTextValidation value;
        public PhoneWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class FiscalCodeWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_fiscal_code validation on zipField.
         */
        private InputTextValidation value;
        public FiscalCodeWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class CityWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_city validation on birthDateField.
         */
        private InputTextValidation value;
        public CityWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class BirthDateWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_birth_date validation on nameField, alongside the
         * long-value listener attached there.
         */
        private InputTextValidation value;
        public BirthDateWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class BirthCityWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_birth_city validation on contactField.
         */
        private InputTextValidation value;
        public BirthCityWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Follows the same contract as ProvinceWatcher.
     */
    public static class SurnameWatcher implements TextViewBindingAdapter.OnTextChanged{
        /**
         * Used with the edit_beneficiary_surname validation on mobileField.
         */
        private InputTextValidation value;
        public SurnameWatcher setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
    }
}
