/*
 * Binds a form for editing one beneficiary (a legal person with address, contacts, percentage and
 * order) to its views in both directions, using the Android data binding library. Setters and
 * observable callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and writes just the views whose inputs changed. Each text view gets
 * its value from the bean and an error text from the InputTextValidation that fieldMap holds under
 * the view's resource id. User edits flow back two ways: per-field watchers forward each text
 * change to its validation, and inverse listeners write the new text or number into the bean.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.IBeneficiaryObservable;
import it.melvaro.product.bean.application.LegalPersonObservable;
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable;
import it.melvaro.product.bean.application.basebean.ContactInfoObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Holds the views, watchers and listeners for the beneficiary edit layout. The constructor fills
 * the superclass views, such as firstInput or counterButton, from the mapped view array. The extra
 * error layouts and the order button are fields of this class alone.
 */
public class BeneficiaryEditBinding extends LegalPersonBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the 27-entry view
     * array; the remaining slots are located through the binding tags set on the views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 23 to 26 registered here are the same indices cast and handed to the superclass
        // constructor, so an index changed here must also change in that cast list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beneficiaries_message, 23);
        sViewsWithIds.put(R.id.beneficiaries_string, 24);
        sViewsWithIds.put(R.id.edit_beneficiary_order_container, 25);
        sViewsWithIds.put(R.id.edit_beneficiary_address_not_required, 26);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Second number picker. Its value comes from the bean's order, its maximum from selectedId,
     * and changes go back through orderListener.
     */
    @NonNull
    private final NumberButton orderButton;
    /**
     * This and the following seven layouts only ever receive error texts in executeBindings, one
     * per validated field as named; no value is written to them.
     */
    @NonNull
    private final TextInputLayout cityLayout;
    @NonNull
    private final TextInputLayout zipLayout;
    @NonNull
    private final TextInputLayout addressLayout;
    @NonNull
    private final TextInputLayout phoneLayout;
    @NonNull
    private final TextInputLayout businessNameLayout;
    @NonNull
    private final TextInputLayout fiscalCodeLayout;
    @NonNull
    private final TextInputLayout countryLayout;
    @NonNull
    private final TextInputLayout provinceLayout;
    /**
     * Reusable forwarders, created the first time their field is found in fieldMap and then
     * rebound to a new InputTextValidation each time the map is set again; until then each stays
     * null.
     */
    private PhoneTextWatcher phoneWatcher;
    private CountryTextWatcher countryWatcher;
    private ZipCodeTextWatcher zipCodeWatcher;
    private AddressTextWatcher addressWatcher;
    private EmailTextWatcher emailWatcher;
    private BusinessNameTextWatcher businessNameWatcher;
    private MobileTextWatcher mobilePhoneWatcher;
    private ProvinceTextWatcher provinceWatcher;
    private CityTextWatcher cityWatcher;
    private FiscalCodeTextWatcher fiscalCodeWatcher;
    /**
     * Copies firstInput's text into the address line of the bean's address, the same view
     * executeBindings fills from getAddress; if the bean or its address is null, the edit is kept
     * only in the view.
     */
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String addressValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.firstInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                AddressInfoBeanObservable address = contact.getAddress();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setAddress(addressValue);
                }
            }

        }
    };
    /**
     * Writes secondInput's text straight into the bean's business name; only the bean itself needs
     * to be non-null, as no nested object is involved.
     */
    private InverseBindingListener businessNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String businessNameValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.secondInput);
            LegalPersonObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                contact.setBusinessName(businessNameValue);
            }

        }
    };
    /**
     * Writes the text of firstDropdown, the view that shows the city, into the address bean;
     * nothing is stored while the bean or its address is null.
     */
    private InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cityValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.firstDropdown);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                AddressInfoBeanObservable address = contact.getAddress();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setCity(cityValue);
                }
            }

        }
    };
    /**
     * Writes the text of secondDropdown into the address country, with the same two null checks as
     * the other address fields.
     */
    private InverseBindingListener countryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String countryValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.secondDropdown);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                AddressInfoBeanObservable address = contact.getAddress();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setCountry(countryValue);
                }
            }

        }
    };
    /**
     * Writes thirdInput's text into the contacts bean as the email; the local named address holds
     * the contacts object here, not the address.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.thirdInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                ContactInfoObservable address = contact.getContacts();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setEmail(emailValue);
                }
            }

        }
    };
    /**
     * Writes fourthInput's text into the bean's fiscal code; note that executeBindings reads the
     * fiscal code back only on a whole-bean change or a full rebind.
     */
    private InverseBindingListener fiscalCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fiscalCodeValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.fourthInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                contact.setFiscalCode(fiscalCodeValue);
            }

        }
    };
    /**
     * Writes fifthInput's text into the contacts bean as the mobile phone; a null bean or null
     * contacts leaves the edit only in the view.
     */
    private InverseBindingListener mobilePhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mobilePhoneValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.fifthInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                ContactInfoObservable address = contact.getContacts();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setMobilePhone(mobilePhoneValue);
                }
            }

        }
    };
    /**
     * Reads counterButton's value as a BigDecimal through ViewBindings and stores it as the bean's
     * percentage; attached once by bindNumberChange on full rebind.
     */
    private InverseBindingListener percentageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.math.BigDecimal percentageValue = ViewBindings.getNumberValue(BeneficiaryEditBinding.this.counterButton);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                contact.setPercentage(percentageValue);
            }

        }
    };
    /**
     * Writes sixthInput's text into the contacts bean as the phone number.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.sixthInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                ContactInfoObservable address = contact.getContacts();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setPhone(phoneValue);
                }
            }

        }
    };
    /**
     * Writes the text of sixthDropdown into the address province.
     */
    private InverseBindingListener provinceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String provinceValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.sixthDropdown);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                AddressInfoBeanObservable address = contact.getAddress();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setProvince(provinceValue);
                }
            }

        }
    };
    /**
     * Writes seventhInput's text into the address zip code.
     */
    private InverseBindingListener zipCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String zipCodeValue = TextViewBindingAdapter.getTextString(BeneficiaryEditBinding.this.seventhInput);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                AddressInfoBeanObservable address = contact.getAddress();
                boolean addressDefined = address != null;
                if (addressDefined) {
                    address.setZipCode(zipCodeValue);
                }
            }

        }
    };
    /**
     * Reads orderButton as an int and stores it as the bean's order; the picker's maximum is set
     * separately from selectedId.
     */
    private InverseBindingListener orderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int orderValue = ViewBindings.getIntValue(BeneficiaryEditBinding.this.orderButton);
            IBeneficiaryObservable contact = BeneficiaryEditBinding.this.legalPerson;
            boolean contactDefined = contact != null;
            if (contactDefined) {
                contact.setOrder(orderValue);
            }

        }
    };
    // bits 0x1-0x800: error observables of the fields, 0x1000: legalPerson, 0x2000: fieldMap,
    // 0x4000: selectedId, 0x8000-0x800000: nested properties, 0x1000000: full rebind
    private long dirtyFlags = -1L;

    /**
     * Maps the 27 views under root once and hands the resulting array to the private constructor,
     * whose indices follow that mapping.
     */
    public BeneficiaryEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 13 to the superclass as the number of observable slots, matching local field ids 0 to
     * 12 used in updateRegistration and onFieldChange.
     */
    private BeneficiaryEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (MaterialCardView) bindings[23]
                , (TextView) bindings[24]
                , (TextInputEditText) bindings[16]
                , (TextView) bindings[26]
                , (TextInputEditText) bindings[4]
                , (AppCompatAutoCompleteTextView) bindings[12]
                , (AppCompatAutoCompleteTextView) bindings[8]
                , (TextInputEditText) bindings[20]
                , (TextInputLayout) bindings[19]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[18]
                , (TextInputLayout) bindings[17]
                , (ConstraintLayout) bindings[25]
                , (NumberButton) bindings[2]
                , (TextInputEditText) bindings[22]
                , (AppCompatAutoCompleteTextView) bindings[10]
                , (TextInputEditText) bindings[14]
        );
        // Clears each view's tag once the view has been located, so the tags used during mapping
        // are not left on the views.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.firstDropdown.setTag(null);
        this.secondDropdown.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthInput.setTag(null);
        this.fifthInput.setTag(null);
        this.fifthLayout.setTag(null);
        this.counterButton.setTag(null);
        this.sixthInput.setTag(null);
        this.sixthDropdown.setTag(null);
        this.seventhInput.setTag(null);
        // Root and the views below are kept only by this class, not by the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderButton = (NumberButton) bindings[1];
        this.orderButton.setTag(null);
        this.cityLayout = (TextInputLayout) bindings[11];
        this.cityLayout.setTag(null);
        this.zipLayout = (TextInputLayout) bindings[13];
        this.zipLayout.setTag(null);
        this.addressLayout = (TextInputLayout) bindings[15];
        this.addressLayout.setTag(null);
        this.phoneLayout = (TextInputLayout) bindings[21];
        this.phoneLayout.setTag(null);
        this.businessNameLayout = (TextInputLayout) bindings[3];
        this.businessNameLayout.setTag(null);
        this.fiscalCodeLayout = (TextInputLayout) bindings[5];
        this.fiscalCodeLayout.setTag(null);
        this.countryLayout = (TextInputLayout) bindings[7];
        this.countryLayout.setTag(null);
        this.provinceLayout = (TextInputLayout) bindings[9];
        this.provinceLayout.setTag(null);
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass, so
        // every view is written once before any change arrives.
        invalidateAll();
    }

    /**
     * Any set bit means executeBindings still has work; after construction this is true until the
     * first pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs the flags: bit 0x1000000 alone suffices, because every mask tested
     * in executeBindings includes it, so the next pass rewrites every view and re-registers every
     * observable.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * Routes a layout variable by its numeric id: 8 to the field map, 31 to setOrder and 7 to the
     * legal person. Any other id returns false, so the caller knows nothing was set; a value of
     * the wrong type with a matching id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        } else if (31 == variableId) {
            setOrder((java.lang.Integer) variable);
        } else if (7 == variableId) {
            setLegalPerson((LegalPersonObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves the observer from the previous bean to this one under local id 12
     * before the field is replaced; a null bean just drops the observer. Bit 0x1000 then refreshes
     * every value read from the bean, and the next pass re-registers its address and contacts.
     */
    public void setLegalPerson(@Nullable LegalPersonObservable LegalPerson) {
        updateRegistration(12, LegalPerson);
        this.legalPerson = LegalPerson;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The map itself is not observed; its entries are re-read only when it is set again or on a
     * full rebind. Bit 0x2000 makes the next pass look up all ten fields, re-register their error
     * observables and rebind all ten watchers.
     */
    public void setFieldMap(@Nullable Map<Integer, InputTextValidation> FieldMap) {
        this.fieldMap = FieldMap;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Stores the value in selectedId, which executeBindings uses only as orderButton's maximum.
     * For example, setOrder(3) sets bit 0x4000 and the next pass calls setMaxValue(orderButton,
     * 3); setOrder(null) gives a maximum of 0.
     */
    public void setOrder(@Nullable Integer Order) {
        this.selectedId = Order;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId notifies. Returning true makes the
     * library schedule a rebind, false ignores the event. Ids 0 to 11 are error observables of
     * single fields, and 12 is the bean.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onZipCodeChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onFiscalCodeChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onAddressChanged((AddressInfoBeanObservable) object, fieldId);
            case 3:
                return onContactsChanged((ContactInfoObservable) object, fieldId);
            case 4:
                return onAddressTextChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onPhoneChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onBusinessNameChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onProvinceChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onCountryChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onCityChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onMobilePhoneChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onLegalPersonChanged((LegalPersonObservable) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is what an ObservableField reports on set; it marks bit 0x1, which refreshes only
     * the zip error text, not the zip value.
     */
    private boolean onZipCodeChanged(ObservableField<String> ZipCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes only fiscalCodeLayout's error text.
     */
    private boolean onFiscalCodeChanged(ObservableField<String> FiscalCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks the whole address object (bit 0x4), which re-reads all five address values.
     * A single property id marks just its own bit, so a city change sets 0x20000 and the pass
     * rewrites only firstDropdown. Unknown ids return false and cause no rebind.
     */
    private boolean onAddressChanged(AddressInfoBeanObservable Address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) { // country
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 44) { // province
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 12) { // city
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 63) { // zipCode
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 1) { // address
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same scheme for contacts: fieldId 0 sets 0x8 and re-reads all three values, while mobile,
     * email and phone each set one bit that rewrites only their own view.
     */
    private boolean onContactsChanged(ContactInfoObservable Contacts, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 33) { // mobilePhone
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 22) { // email
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 40) { // phone
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only addressLayout's error text.
     */
    private boolean onAddressTextChanged(ObservableField<String> AddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes only phoneLayout's error text.
     */
    private boolean onPhoneChanged(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes only businessNameLayout's error text.
     */
    private boolean onBusinessNameChanged(ObservableField<String> BusinessName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onProvinceChanged(ObservableField<String> Province, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountryChanged(ObservableField<String> Country, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onCityChanged(ObservableField<String> City, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onMobilePhoneChanged(ObservableField<String> MobilePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only businessName has its own bit here. Any other bean property reaches the views only
     * through fieldId 0 (bit 0x1000), which re-reads percentage, fiscal code and order along with
     * everything else read from the bean.
     */
    private boolean onLegalPersonChanged(LegalPersonObservable LegalPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 11) { // businessName
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each view is written only when a bit of its mask is set, and every mask includes 0x1000000,
     * so a full rebind writes them all. Reads come first, then all view writes.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass sees one bean, one map and one
        // limit even if a setter runs meanwhile.
        Map<Integer, InputTextValidation> fieldMap = this.fieldMap;
        Integer selectedId = this.selectedId;
        LegalPersonObservable legalPerson = this.legalPerson;
        // Every output starts as null or 0. That is also what a view receives when the map, the
        // map entry, the bean or the nested bean behind it is null.
        String addressTextError = null;
        String businessNameErrorText = null;
        String phoneErrorText = null;
        String cityErrorText = null;
        String fiscalCodeErrorText = null;
        String countryErrorText = null;
        String emailErrorText = null;
        String zipCodeErrorText = null;
        String mobilePhoneErrorText = null;
        String provinceErrorText = null;
        PhoneTextWatcher phoneWatcherObj = null;
        CountryTextWatcher countryWatcherObj = null;
        ZipCodeTextWatcher zipCodeWatcherObj = null;
        AddressTextWatcher addressWatcherObj = null;
        EmailTextWatcher emailWatcherObj = null;
        BusinessNameTextWatcher businessNameWatcherObj = null;
        MobileTextWatcher mobilePhoneWatcherObj = null;
        ProvinceTextWatcher provinceWatcherObj = null;
        CityTextWatcher cityWatcherObj = null;
        FiscalCodeTextWatcher fiscalCodeWatcherObj = null;
        int selectedIdOrder = 0;
        String addressAddress = null;
        String addressZipCode = null;
        String addressCity = null;
        String addressCountry = null;
        String addressProvince = null;
        String contactsPhone = null;
        String contactsEmail = null;
        String contactsMobilePhone = null;
        String legalPersonBusinessName = null;
        String legalPersonFiscalCode = null;
        BigDecimal legalPersonPercentage = null;
        int legalPersonOrderValue = 0;

        // error texts and text watchers of the validated fields
        if (((dirtyFlags & 0x1002ff3L) != 0)) {
            // Each field mask joins full rebind, fieldMap (0x2000) and the field's own error bit;
            // for the address line that bit is 0x10, giving 0x1002010. A change of the error alone
            // re-reads the text; a new map also rebinds the watcher.
            if (((dirtyFlags & 0x1002010L) != 0)) {
                // A null map or an absent entry gives a null validation, and the error text then
                // stays null.
                InputTextValidation addressField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_address) : null;
                ObservableField<String> addressError = addressField != null ? addressField.getErrorObservable() : null;
                // Registering under local id 4 moves the observer to the current error observable,
                // so a later set on it arrives in onAddressTextChanged; a null observable
                // unregisters.
                updateRegistration(4, addressError);
                addressTextError = addressError != null ? addressError.get() : null;
                // The watcher is rebound only on a map change or full rebind. Otherwise
                // addressWatcherObj stays null, which does no harm because setTextWatcher runs
                // under the same 0x1002000 mask.
                if ((dirtyFlags & 0x1002000L) != 0 && addressField != null) {
                    // Created once and reused across passes; bind only swaps the validation it
                    // forwards to.
                    if (addressWatcher == null) {
                        addressWatcher = new AddressTextWatcher();
                    }
                    addressWatcherObj = addressWatcher.bind(addressField);
                }
            }
            // Same steps as the address block, with error bit 0x40 and local id 6.
            if (((dirtyFlags & 0x1002040L) != 0)) {
                InputTextValidation businessNameField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_business_name) : null;
                ObservableField<String> businessNameError = businessNameField != null ? businessNameField.getErrorObservable() : null;
                updateRegistration(6, businessNameError);
                businessNameErrorText = businessNameError != null ? businessNameError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && businessNameField != null) {
                    if (businessNameWatcher == null) {
                        businessNameWatcher = new BusinessNameTextWatcher();
                    }
                    businessNameWatcherObj = businessNameWatcher.bind(businessNameField);
                }
            }
            // Same steps with error bit 0x20 and local id 5; here the watcher is bound before the
            // error is read.
            if (((dirtyFlags & 0x1002020L) != 0)) {
                InputTextValidation contactsPhoneField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_phone) : null;
                if ((dirtyFlags & 0x1002000L) != 0 && contactsPhoneField != null) {
                    if (phoneWatcher == null) {
                        phoneWatcher = new PhoneTextWatcher();
                    }
                    phoneWatcherObj = phoneWatcher.bind(contactsPhoneField);
                }
                ObservableField<String> phoneError = contactsPhoneField != null ? contactsPhoneField.getErrorObservable() : null;
                updateRegistration(5, phoneError);
                phoneErrorText = phoneError != null ? phoneError.get() : null;
            }
            // Error bit 0x400 and local id 10; this watcher later goes to firstDropdown.
            if (((dirtyFlags & 0x1002400L) != 0)) {
                InputTextValidation cityField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_city) : null;
                if ((dirtyFlags & 0x1002000L) != 0 && cityField != null) {
                    if (cityWatcher == null) {
                        cityWatcher = new CityTextWatcher();
                    }
                    cityWatcherObj = cityWatcher.bind(cityField);
                }
                ObservableField<String> cityError = cityField != null ? cityField.getErrorObservable() : null;
                updateRegistration(10, cityError);
                cityErrorText = cityError != null ? cityError.get() : null;
            }
            // Error bit 0x2 and local id 1 for the fiscal code validation.
            if (((dirtyFlags & 0x1002002L) != 0)) {
                InputTextValidation fiscalCodeField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_legal_fiscal_code) : null;
                ObservableField<String> fiscalCodeError = fiscalCodeField != null ? fiscalCodeField.getErrorObservable() : null;
                updateRegistration(1, fiscalCodeError);
                fiscalCodeErrorText = fiscalCodeError != null ? fiscalCodeError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && fiscalCodeField != null) {
                    if (fiscalCodeWatcher == null) {
                        fiscalCodeWatcher = new FiscalCodeTextWatcher();
                    }
                    fiscalCodeWatcherObj = fiscalCodeWatcher.bind(fiscalCodeField);
                }
            }
            // Error bit 0x100 and local id 8; this watcher later goes to secondDropdown.
            if (((dirtyFlags & 0x1002100L) != 0)) {
                InputTextValidation countryField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_country) : null;
                if ((dirtyFlags & 0x1002000L) != 0 && countryField != null) {
                    if (countryWatcher == null) {
                        countryWatcher = new CountryTextWatcher();
                    }
                    countryWatcherObj = countryWatcher.bind(countryField);
                }
                ObservableField<String> countryError = countryField != null ? countryField.getErrorObservable() : null;
                updateRegistration(8, countryError);
                countryErrorText = countryError != null ? countryError.get() : null;
            }
            // Error bit 0x200 and local id 9; the error text goes to the superclass's thirdLayout.
            if (((dirtyFlags & 0x1002200L) != 0)) {
                InputTextValidation emailField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_email) : null;
                ObservableField<String> emailError = emailField != null ? emailField.getErrorObservable() : null;
                updateRegistration(9, emailError);
                emailErrorText = emailError != null ? emailError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && emailField != null) {
                    if (emailWatcher == null) {
                        emailWatcher = new EmailTextWatcher();
                    }
                    emailWatcherObj = emailWatcher.bind(emailField);
                }
            }
            // Error bit 0x1 and local id 0 for the zip validation.
            if (((dirtyFlags & 0x1002001L) != 0)) {
                InputTextValidation zipCodeField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_zip) : null;
                ObservableField<String> zipCodeError = zipCodeField != null ? zipCodeField.getErrorObservable() : null;
                updateRegistration(0, zipCodeError);
                zipCodeErrorText = zipCodeError != null ? zipCodeError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && zipCodeField != null) {
                    if (zipCodeWatcher == null) {
                        zipCodeWatcher = new ZipCodeTextWatcher();
                    }
                    zipCodeWatcherObj = zipCodeWatcher.bind(zipCodeField);
                }
            }
            // Error bit 0x800 and local id 11; the error text goes to the superclass's
            // fifthLayout.
            if (((dirtyFlags & 0x1002800L) != 0)) {
                InputTextValidation contactsMobilePhoneField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_mobile) : null;
                ObservableField<String> mobilePhoneError = contactsMobilePhoneField != null ? contactsMobilePhoneField.getErrorObservable() : null;
                updateRegistration(11, mobilePhoneError);
                mobilePhoneErrorText = mobilePhoneError != null ? mobilePhoneError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && contactsMobilePhoneField != null) {
                    if (mobilePhoneWatcher == null) {
                        mobilePhoneWatcher = new MobileTextWatcher();
                    }
                    mobilePhoneWatcherObj = mobilePhoneWatcher.bind(contactsMobilePhoneField);
                }
            }
            // Error bit 0x80 and local id 7; this watcher later goes to sixthDropdown.
            if (((dirtyFlags & 0x1002080L) != 0)) {
                InputTextValidation provinceField = fieldMap != null ? fieldMap.get(R.id.edit_beneficiary_province) : null;
                ObservableField<String> provinceError = provinceField != null ? provinceField.getErrorObservable() : null;
                updateRegistration(7, provinceError);
                provinceErrorText = provinceError != null ? provinceError.get() : null;
                if ((dirtyFlags & 0x1002000L) != 0 && provinceField != null) {
                    if (provinceWatcher == null) {
                        provinceWatcher = new ProvinceTextWatcher();
                    }
                    provinceWatcherObj = provinceWatcher.bind(provinceField);
                }
            }
        }

        // safeUnbox turns a null selectedId into 0, so an unset limit gives orderButton a maximum
        // of 0.
        if (((dirtyFlags & 0x1004000L) != 0)) {
            selectedIdOrder = ViewDataBinding.safeUnbox(selectedId);
        }

        // values of the legal person
        if (((dirtyFlags & 0x1ff900cL) != 0)) {
            // 0x10f9004 is full rebind, the bean (0x1000), the address object (0x4) and the five
            // address property bits 0x8000 to 0x80000.
            if (((dirtyFlags & 0x10f9004L) != 0)) {
                AddressInfoBeanObservable legalPersonAddress = legalPerson != null ? legalPerson.getAddress() : null;
                // Re-registering under local id 2 on each pass through this block moves the
                // observer when the bean or its address is replaced; a null address unregisters
                // it.
                updateRegistration(2, legalPersonAddress);
                // Each getter runs only when its own bit or a broader one is set. For the zip code
                // that bit is 0x40000, giving the mask 0x1041004; a null address leaves the value
                // null.
                if ((dirtyFlags & 0x1041004L) != 0 && legalPersonAddress != null) {
                    addressZipCode = legalPersonAddress.getZipCode();
                }
                if ((dirtyFlags & 0x1081004L) != 0 && legalPersonAddress != null) {
                    addressAddress = legalPersonAddress.getAddress();
                }
                if ((dirtyFlags & 0x1021004L) != 0 && legalPersonAddress != null) {
                    addressCity = legalPersonAddress.getCity();
                }
                if ((dirtyFlags & 0x1009004L) != 0 && legalPersonAddress != null) {
                    addressCountry = legalPersonAddress.getCountry();
                }
                if ((dirtyFlags & 0x1011004L) != 0 && legalPersonAddress != null) {
                    addressProvince = legalPersonAddress.getProvince();
                }
            }
            // Contacts follow the same pattern under local id 3, with bits 0x100000 for mobile,
            // 0x200000 for email and 0x400000 for phone.
            if (((dirtyFlags & 0x1701008L) != 0)) {
                ContactInfoObservable legalPersonContacts = legalPerson != null ? legalPerson.getContacts() : null;
                updateRegistration(3, legalPersonContacts);
                if ((dirtyFlags & 0x1101008L) != 0 && legalPersonContacts != null) {
                    contactsMobilePhone = legalPersonContacts.getMobilePhone();
                }
                if ((dirtyFlags & 0x1401008L) != 0 && legalPersonContacts != null) {
                    contactsPhone = legalPersonContacts.getPhone();
                }
                if ((dirtyFlags & 0x1201008L) != 0 && legalPersonContacts != null) {
                    contactsEmail = legalPersonContacts.getEmail();
                }
            }
            // The business name has its own bit, 0x800000, so it can refresh without re-reading
            // the other bean values.
            if ((dirtyFlags & 0x1801000L) != 0 && legalPerson != null) {
                legalPersonBusinessName = legalPerson.getBusinessName();
            }
            // Percentage, fiscal code and order are read only on full rebind or a whole-bean
            // change (0x1000). A null bean leaves percentage and fiscal code null and, via
            // safeUnbox, the order 0.
            if (((dirtyFlags & 0x1001000L) != 0)) {
                Integer legalPersonOrder = null;
                if (legalPerson != null) {
                    legalPersonPercentage = legalPerson.getPercentage();
                    legalPersonFiscalCode = legalPerson.getFiscalCode();
                    legalPersonOrder = legalPerson.getOrder();
                }
                legalPersonOrderValue = ViewDataBinding.safeUnbox(legalPersonOrder);
            }
        }

        // firstInput shows the address line, the same text that addressListener reads back.
        if ((dirtyFlags & 0x1081004L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, addressAddress);
        }
        // All ten text watchers are replaced together when the map changes or on full rebind. A
        // null forwarder means that view gets no validation callback, but its inverse listener is
        // still passed, so edits still reach the bean.
        if ((dirtyFlags & 0x1002000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, addressWatcherObj, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, businessNameWatcherObj, null, businessNameListener);
            TextViewBindingAdapter.setTextWatcher(this.firstDropdown, null, cityWatcherObj, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.secondDropdown, null, countryWatcherObj, null, countryListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, emailWatcherObj, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, fiscalCodeWatcherObj, null, fiscalCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, mobilePhoneWatcherObj, null, mobilePhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, null, phoneWatcherObj, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthDropdown, null, provinceWatcherObj, null, provinceListener);
            TextViewBindingAdapter.setTextWatcher(this.seventhInput, null, zipCodeWatcherObj, null, zipCodeListener);
        }
        // secondInput shows the business name, the text businessNameListener writes back.
        if ((dirtyFlags & 0x1801000L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, legalPersonBusinessName);
        }
        // firstDropdown shows the city.
        if ((dirtyFlags & 0x1021004L) != 0) {
            TextViewBindingAdapter.setText(this.firstDropdown, addressCity);
        }
        // secondDropdown shows the country.
        if ((dirtyFlags & 0x1009004L) != 0) {
            TextViewBindingAdapter.setText(this.secondDropdown, addressCountry);
        }
        // thirdInput shows the email from the contacts bean.
        if ((dirtyFlags & 0x1201008L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, contactsEmail);
        }
        if ((dirtyFlags & 0x1002200L) != 0) {
            ViewBindings.setErrorText(this.thirdLayout, emailErrorText);
        }
        // These three writes share bit 0x1000 because their values are read together.
        // counterButton gets the percentage and orderButton the order, where a null order shows as
        // 0.
        if ((dirtyFlags & 0x1001000L) != 0) {
            TextViewBindingAdapter.setText(this.fourthInput, legalPersonFiscalCode);
            ViewBindings.setNumberValue(this.counterButton, legalPersonPercentage);
            ViewBindings.setIntValue(this.orderButton, legalPersonOrderValue);
        }
        if ((dirtyFlags & 0x1101008L) != 0) {
            TextViewBindingAdapter.setText(this.fifthInput, contactsMobilePhone);
        }
        if ((dirtyFlags & 0x1002800L) != 0) {
            ViewBindings.setErrorText(this.fifthLayout, mobilePhoneErrorText);
        }
        // The two number-change listeners are attached only on full rebind, since the listener
        // objects are fixed once the binding is built.
        if ((dirtyFlags & 0x1000000L) != 0) {
            ViewBindings.bindNumberChange(this.counterButton, percentageListener);
            ViewBindings.bindNumberChange(this.orderButton, orderListener);
        }
        // sixthInput shows the contacts phone.
        if ((dirtyFlags & 0x1401008L) != 0) {
            TextViewBindingAdapter.setText(this.sixthInput, contactsPhone);
        }
        // sixthDropdown shows the province.
        if ((dirtyFlags & 0x1011004L) != 0) {
            TextViewBindingAdapter.setText(this.sixthDropdown, addressProvince);
        }
        // seventhInput shows the zip code.
        if ((dirtyFlags & 0x1041004L) != 0) {
            TextViewBindingAdapter.setText(this.seventhInput, addressZipCode);
        }
        // Sets only the picker's maximum; its current value is written from the bean's order under
        // bit 0x1000.
        if ((dirtyFlags & 0x1004000L) != 0) {
            ViewBindings.setMaxValue(this.orderButton, selectedIdOrder);
        }
        // From here on, the error texts go to the eight layouts owned by this class. A null text
        // comes from an absent validation or from an error observable holding null.
        if ((dirtyFlags & 0x1002400L) != 0) {
            ViewBindings.setErrorText(this.cityLayout, cityErrorText);
        }
        if ((dirtyFlags & 0x1002001L) != 0) {
            ViewBindings.setErrorText(this.zipLayout, zipCodeErrorText);
        }
        if ((dirtyFlags & 0x1002010L) != 0) {
            ViewBindings.setErrorText(this.addressLayout, addressTextError);
        }
        if ((dirtyFlags & 0x1002020L) != 0) {
            ViewBindings.setErrorText(this.phoneLayout, phoneErrorText);
        }
        if ((dirtyFlags & 0x1002040L) != 0) {
            ViewBindings.setErrorText(this.businessNameLayout, businessNameErrorText);
        }
        if ((dirtyFlags & 0x1002002L) != 0) {
            ViewBindings.setErrorText(this.fiscalCodeLayout, fiscalCodeErrorText);
        }
        if ((dirtyFlags & 0x1002100L) != 0) {
            ViewBindings.setErrorText(this.countryLayout, countryErrorText);
        }
        if ((dirtyFlags & 0x1002080L) != 0) {
            ViewBindings.setErrorText(this.provinceLayout, provinceErrorText);
        }
    }

    /**
     * Forwards text changes of sixthInput to the phone validation chosen by the last bind call.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        /**
         * Stores the field and returns this, or null for a null field so that setTextWatcher
         * attaches no forwarder; executeBindings calls it only with non-null fields.
         */
        public PhoneTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the change through unchanged; textField must already be bound when the view
            // reports a change.
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of secondDropdown to the country validation.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public CountryTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of seventhInput to the zip code validation.
     */
    public static class ZipCodeTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public ZipCodeTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of firstInput to the address validation.
     */
    public static class AddressTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public AddressTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of thirdInput to the email validation.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public EmailTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of secondInput to the business name validation.
     */
    public static class BusinessNameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public BusinessNameTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of fifthInput to the mobile phone validation.
     */
    public static class MobileTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public MobileTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of sixthDropdown to the province validation.
     */
    public static class ProvinceTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public ProvinceTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of firstDropdown to the city validation.
     */
    public static class CityTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public CityTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textField.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Forwards text changes of fourthInput to the fiscal code validation.
     */
    public static class FiscalCodeTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation textField;

        public FiscalCodeTextWatcher bind(InputTextValidation textField) {
            this.textField = textField;
            return (textField == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same forwarding as the other watchers; the single instance held by the binding is
            // rebound, not recreated, when a new map arrives.
            textField.onTextChanged(s, start, before, count);
        }
    }
}
