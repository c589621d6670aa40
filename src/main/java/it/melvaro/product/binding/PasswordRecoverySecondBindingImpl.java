/*
 * Two-way data binding for the second password-recovery form: a request bean supplies address
 * fields, email and sms, and a map from view id to InputTextValidation supplies per-field watchers
 * and error texts. Setters and observable callbacks never touch views directly. They only OR bits
 * into dirtyFlags and ask for a rebind. executeBindings later reads and clears the bits and
 * updates only the views whose masks match. Inverse listeners carry user edits back into the
 * request, and the observable slots (address, two error fields, request) are re-registered on each
 * pass so the current objects are the ones watched.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable;
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Binds an ABPasswordRecoverySecondRequest and a per-view map of InputTextValidation to the
 * recovery form. The address, email and sms fields are two-way: edits are written back into the
 * request, and changes in the request refresh the views.
 */
public class PasswordRecoverySecondBindingImpl extends PasswordRecoverySecondBinding {

    /**
     * A null includes table means mapBindings looks for no included layouts; every view is found
     * through sViewsWithIds or its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 9 to 21 are views found only by id, and
     * slots 0 to 8 are views bound by expressions. The array size passed at construction must stay
     * above the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_password_recovery_second_card, 9);
        sViewsWithIds.put(R.id.nodata_container, 10);
        sViewsWithIds.put(R.id.nodata_text, 11);
        sViewsWithIds.put(R.id.nodata_message_text, 12);
        sViewsWithIds.put(R.id.summary_position_pie_container, 13);
        sViewsWithIds.put(R.id.password_recovery_second_cardtitle, 14);
        sViewsWithIds.put(R.id.password_recovery_second_radiogroup, 15);
        sViewsWithIds.put(R.id.password_recovery_second_radio_email, 16);
        sViewsWithIds.put(R.id.password_recovery_second_radio_sms, 17);
        sViewsWithIds.put(R.id.password_recovery_second_radio_mail, 18);
        sViewsWithIds.put(R.id.password_recovery_second_mail_layout, 19);
        sViewsWithIds.put(R.id.password_recovery_second_edit, 20);
        // Slot 21 is the highest index, which is why the public constructor asks mapBindings for
        // 22 slots; adding a view with a higher slot needs that count raised too.
        sViewsWithIds.put(R.id.password_recovery_second_button, 21);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Created on first need and then reused on every rebind, so each input only ever has one
     * watcher instance.
     */
    private PasswordRecoverySecondBindingImpl.EmailTextWatcher emailWatcher;
    /**
     * Follows the same reuse rule as emailWatcher, for the sms input.
     */
    private PasswordRecoverySecondBindingImpl.SmsTextWatcher smsWatcher;
    // listeners
    private InverseBindingListener addressListener = new InverseBindingListener() {
        // Copies the typed text back into request.address. The edit is dropped when either the
        // request or its address is null.
        @Override
        public void onChange() {
            // Inverse of request.address.address
            String addressTemp = TextViewBindingAdapter.getTextString(PasswordRecoverySecondBindingImpl.this.firstInput);
            // request != null
            boolean request2 = (PasswordRecoverySecondBindingImpl.this.request) != (null);
            // request.address
            AddressInfoBeanObservable requestAddress = null;
            // request.address != null
            boolean requestAddress1 = false;
            // getAddress is called only when the request exists, and setAddress only when the
            // address exists, so a form with no request or no address does not throw on typing.
            if (request2) {
                requestAddress = PasswordRecoverySecondBindingImpl.this.request.getAddress();

                requestAddress1 = (requestAddress) != (null);
            }
            if (requestAddress1) {
                // request.address.address = addressTemp
                requestAddress.setAddress(addressTemp);
            }
        }
    };
    /**
     * Follows addressListener's pattern, but reads firstDropdown and writes city; with a request
     * whose address is null, a city pick is dropped.
     */
    private InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.address.city
            String cityTemp = TextViewBindingAdapter.getTextString(PasswordRecoverySecondBindingImpl.this.firstDropdown);
            // request != null
            boolean request2 = (PasswordRecoverySecondBindingImpl.this.request) != (null);
            // request.address
            AddressInfoBeanObservable requestAddress = null;
            // request.address != null
            boolean requestAddress1 = false;
            if (request2) {
                requestAddress = PasswordRecoverySecondBindingImpl.this.request.getAddress();

                requestAddress1 = (requestAddress) != (null);
            }
            if (requestAddress1) {
                // request.address.city = cityTemp
                requestAddress.setCity(cityTemp);
            }
        }
    };
    /**
     * Reads secondDropdown and writes provinceCode, with the same two null checks.
     */
    private InverseBindingListener provinceCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.address.provinceCode
            String provinceCodeTemp = TextViewBindingAdapter.getTextString(PasswordRecoverySecondBindingImpl.this.secondDropdown);
            // request != null
            boolean request2 = (PasswordRecoverySecondBindingImpl.this.request) != (null);
            // request.address
            AddressInfoBeanObservable requestAddress = null;
            // request.address != null
            boolean requestAddress1 = false;
            if (request2) {
                requestAddress = PasswordRecoverySecondBindingImpl.this.request.getAddress();

                requestAddress1 = (requestAddress) != (null);
            }
            if (requestAddress1) {
                // request.address.provinceCode = provinceCodeTemp
                requestAddress.setProvinceCode(provinceCodeTemp);
            }
        }
    };
    /**
     * Reads secondInput and writes zipCode, with the same two null checks.
     */
    private InverseBindingListener zipCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.address.zipCode
            String zipCodeTemp = TextViewBindingAdapter.getTextString(PasswordRecoverySecondBindingImpl.this.secondInput);
            // request != null
            boolean request2 = (PasswordRecoverySecondBindingImpl.this.request) != (null);
            // request.address
            AddressInfoBeanObservable requestAddress = null;
            // request.address != null
            boolean requestAddress1 = false;
            if (request2) {
                requestAddress = PasswordRecoverySecondBindingImpl.this.request.getAddress();

                requestAddress1 = (requestAddress) != (null);
            }
            if (requestAddress1) {
                // request.address.zipCode = zipCodeTemp
                requestAddress.setZipCode(zipCodeTemp);
            }
        }
    };
    /**
     * Email sits directly on the request, not on its address, so one null check is enough before
     * writing.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.email
            String emailTemp = TextViewBindingAdapter.getTextString(thirdInput);
            // request != null
            boolean request1 = (request) != (null);
            if (request1) {
                // request.email = emailTemp
                request.setEmail(emailTemp);
            }
        }
    };
    /**
     * Reads fourthInput and writes request.sms, dropping the edit when no request is set.
     */
    private InverseBindingListener smsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of request.sms
            String smsTemp = TextViewBindingAdapter.getTextString(fourthInput);
            // request != null
            boolean request1 = (request) != (null);
            if (request1) {
                // request.sms = smsTemp
                request.setSms(smsTemp);
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 22-slot array by tag or id, which the
     * private constructor then unpacks.
     */
    public PasswordRecoverySecondBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, one more than the highest index (21) used in sViewsWithIds and
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 8 are the expression-bound views: 0 is rootLayout, 2 firstInput, 4 fourthInput, 5
     * secondInput, 6 thirdInput, 7 secondDropdown, 8 firstDropdown, and 1 and 3 are the sms and
     * email layouts.
     */
    private PasswordRecoverySecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: 0 is address, 1 is the sms error, 2 is the email
        // error and 3 is the request. The same numbers are used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[16]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[18]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Clears the layout tags once the views have been mapped, so the binding tag on the root
        // is the only one left.
        this.firstInput.setTag(null);
        this.firstDropdown.setTag(null);
        this.secondDropdown.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthInput.setTag(null);
        this.fourthLayout.setTag(null);
        // The binding is stored on the root view, so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind, which also installs the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is shared with the setters and observable callbacks, so every write to it
        // happens under this lock.
        synchronized(this) {
                // 0x800 is flag 11. Every mask in executeBindings includes it, so a full
                // invalidation refreshes every view and re-installs every listener.
                dirtyFlags = 0x800L;
        }
        // requestRebind only schedules executeBindings; the views change later, not inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This also covers the very first pass, since the field starts with all bits set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 and 7 are the variable ids for fieldMap and request. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (8 == variableId) {
            // An object of the wrong type throws ClassCastException here, not a false return.
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setRequest((ABPasswordRecoverySecondRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFieldMap(Map<Integer, InputTextValidation> FieldMap) {
        // The map is stored but not registered as an observable, so entries added to the same map
        // later refresh nothing until setFieldMap or invalidateAll is called again.
        this.fieldMap = FieldMap;
        synchronized(this) {
            // Flag 4 (0x10) rebinds the validation watchers and the error texts from the new map.
            dirtyFlags |= 0x10L;
        }
        // This notifies anything observing this binding itself; it is separate from the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setRequest(ABPasswordRecoverySecondRequest Request) {
        // Registers the request in slot 3 before it is stored, so its property changes reach
        // onRequestChange.
        updateRegistration(3, Request);
        this.request = Request;
        synchronized(this) {
            // Flag 3 makes the next pass re-read the address, all four address fields, email and
            // sms, and reset every text bound to them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and fieldId is the property that
        // changed on that object.
        switch (localFieldId) {
            case 0 :
                // The cast matches what executeBindings registered in slot 0; registering another
                // type there would fail at this cast.
                return onAddressChange((AddressInfoBeanObservable) object, fieldId);
            case 1 :
                return onSmsChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onEmailChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onRequestChange((ABPasswordRecoverySecondRequest) object, fieldId);
        }
        // A slot outside 0 to 3 schedules no rebind.
        return false;
    }
    private boolean onAddressChange(AddressInfoBeanObservable Address, int fieldId) {
        // fieldId 0 means the whole address changed, which sets flag 0. Each other id marks one
        // property: 1 is address (0x20), 63 is zipCode (0x40), 45 is provinceCode (0x80) and 12 is
        // city (0x100).
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties not bound here return false, so they schedule no rebind.
        return false;
    }
    /**
     * An ObservableField reports a value change with fieldId 0, which sets flag 1. The next pass
     * then reads the sms error and sets it on fourthLayout, but 0x810 is not hit, so the sms
     * watcher is left in place.
     */
    private boolean onSmsChange(ObservableField<String> Sms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors onSmsChange for the email error: flag 2 refreshes only thirdLayout's error text.
     */
    private boolean onEmailChange(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRequestChange(ABPasswordRecoverySecondRequest Request, int fieldId) {
        // 0 marks the whole request (flag 3), 22 marks email (0x200) and 54 marks sms (0x400).
        if (fieldId == 0) {
            synchronized(this) {
                    // The same flag as setRequest, so a whole-request notification refreshes every
                    // request-backed view.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A change that arrives while views are
        // being set raises new flags and a new pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are copied into locals once, so a setter running during this pass cannot give
        // one part of the pass a different map or request than another.
        Map<Integer, InputTextValidation> fieldMap = this.fieldMap;
        ABPasswordRecoverySecondRequest request = this.request;
        String smsGetErrorMessage1 = null;
        String emailGetErrorMessage1 = null;
        PasswordRecoverySecondBindingImpl.SmsTextWatcher smsTextWatcher = null;
        PasswordRecoverySecondBindingImpl.EmailTextWatcher emailTextWatcher = null;
        String addressAddress = null;
        String addressCity = null;
        String addressProvinceCode = null;
        String addressZipCode = null;
        String requestEmail = null;
        String requestSms = null;

        // 0x816 covers flags 1, 2, 4 and 11: the sms error, the email error, fieldMap, and a full
        // invalidation.
        if ((dirtyFlags & 0x816L) != 0) {
            // 0x812 covers flags 1, 4 and 11, which are the ones that touch the sms field.
            if ((dirtyFlags & 0x812L) != 0) {
                // read fieldMap[password_recovery_second_sms]
                InputTextValidation smsValidation = fieldMap != null ? fieldMap.get(R.id.password_recovery_second_sms) : null;
                // read fieldMap[password_recovery_second_sms].getErrorMessage()
                ObservableField<String> smsGetErrorMessage = smsValidation != null ? smsValidation.getErrorObservable() : null;
                // Registration is redone each pass, so the error field of a newly supplied map
                // entry is the one observed.
                updateRegistration(1, smsGetErrorMessage);
                // A missing map entry or a missing error field gives a null message, which clears
                // the error text below.
                smsGetErrorMessage1 = smsGetErrorMessage != null ? smsGetErrorMessage.get() : null;
                // 0x810 rewires the watcher only when the map changed or on a full bind. A change
                // to the error text alone leaves the watcher as it is. The watcher stays null when
                // the map has no sms entry.
                if ((dirtyFlags & 0x810L) != 0 && smsValidation != null) {
                    // Example: the first pass has flag 11 set and the map has an sms entry. The
                    // watcher is created and bound to that entry. A later setFieldMap sets flag 4,
                    // and the same object is pointed at the new entry.
                    if (smsWatcher == null) {
                        smsWatcher = new PasswordRecoverySecondBindingImpl.SmsTextWatcher();
                    }
                    // setListener returns the watcher itself, or null for a null listener; the
                    // returned value is what gets installed below.
                    smsTextWatcher = smsWatcher.setListener(smsValidation);
                }
            }
            // 0x814 covers flags 2, 4 and 11, which are the ones that touch the email field.
            if ((dirtyFlags & 0x814L) != 0) {
                // read fieldMap[password_recovery_second_email]
                InputTextValidation emailValidation = fieldMap != null ? fieldMap.get(R.id.password_recovery_second_email) : null;
                // The email branch creates the watcher before reading the error field, the reverse
                // of the sms branch; the two steps do not depend on each other, so the result is
                // the same.
                if ((dirtyFlags & 0x810L) != 0 && emailValidation != null) {
                    if (emailWatcher == null) {
                        emailWatcher = new PasswordRecoverySecondBindingImpl.EmailTextWatcher();
                    }
                    emailTextWatcher = emailWatcher.setListener(emailValidation);
                }
                // read fieldMap[password_recovery_second_email].getErrorMessage()
                ObservableField<String> emailGetErrorMessage = emailValidation != null ? emailValidation.getErrorObservable() : null;
                updateRegistration(2, emailGetErrorMessage);
                // The registration in slot 2 above means a later set on this error field comes
                // back through onEmailChange.
                emailGetErrorMessage1 = emailGetErrorMessage != null ? emailGetErrorMessage.get() : null;
            }
        }
        // 0xfe9 covers flags 0, 3, 5 to 10 and 11: anything read from the request or its address.
        if ((dirtyFlags & 0xfe9L) != 0) {
            // 0x9e9 covers flags 0, 3, 5 to 8 and 11. Every address getter needs the address
            // object re-read.
            if ((dirtyFlags & 0x9e9L) != 0) {
                // read request.address
                AddressInfoBeanObservable requestAddress = request != null ? request.getAddress() : null;
                // Re-registering slot 0 moves observation to the current address when the request
                // or its address is replaced.
                updateRegistration(0, requestAddress);
                // 0x849 covers flags 0, 3, 6 and 11 for zipCode. The checks below follow the same
                // pattern: 0x829 for address (flag 5), 0x909 for city (flag 8) and 0x889 for
                // provinceCode (flag 7).
                if ((dirtyFlags & 0x849L) != 0 && requestAddress != null) {
                    // Example: a city change sets 0x100. 0xfe9 and 0x9e9 match, so the address is
                    // re-read. Only 0x909 matches, so only getCity runs and only firstDropdown is
                    // reset below.
                    addressZipCode = requestAddress.getZipCode();
                }
                // The address text uses mask 0x829, the same one that gates setText on firstInput
                // below.
                if ((dirtyFlags & 0x829L) != 0 && requestAddress != null) {
                    addressAddress = requestAddress.getAddress();
                }
                // City uses 0x909, the same mask that later gates firstDropdown.
                if ((dirtyFlags & 0x909L) != 0 && requestAddress != null) {
                    addressCity = requestAddress.getCity();
                }
                // Province code uses 0x889, the same mask that later gates secondDropdown.
                if ((dirtyFlags & 0x889L) != 0 && requestAddress != null) {
                    addressProvinceCode = requestAddress.getProvinceCode();
                }
            }
            // 0xa08 covers flags 3, 9 and 11 for email, and 0xc08 covers flags 3, 10 and 11 for
            // sms.
            if ((dirtyFlags & 0xa08L) != 0 && request != null) {
                // read request.email
                requestEmail = request.getEmail();
            }
            // Example: setRequest sets 0x8, which matches 0xa08 and 0xc08, so both email and sms
            // are re-read. An sms-only change (0x400) matches only 0xc08.
            if ((dirtyFlags & 0xc08L) != 0 && request != null) {
                // read request.sms
                requestSms = request.getSms();
            }
        }

        // When the request or address is null, addressAddress stays null and the field is cleared
        // rather than left with the old text.
        if ((dirtyFlags & 0x829L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, addressAddress);
        }
        // The inverse listeners are attached only on a full bind. They read this.request when an
        // edit happens, so replacing the request does not require attaching them again.
        if ((dirtyFlags & 0x800L) != 0) {
            // Each call replaces the watcher the adapter put on that view before, so repeated full
            // binds do not stack listeners.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.firstDropdown, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.secondDropdown, null, null, null, provinceCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, zipCodeListener);
        }
        // City is written to firstDropdown only when one of the 0x909 flags is set.
        if ((dirtyFlags & 0x909L) != 0) {
            TextViewBindingAdapter.setText(this.firstDropdown, addressCity);
        }
        // Province code is written to secondDropdown under mask 0x889.
        if ((dirtyFlags & 0x889L) != 0) {
            TextViewBindingAdapter.setText(this.secondDropdown, addressProvinceCode);
        }
        // The zip code is written to secondInput under mask 0x849.
        if ((dirtyFlags & 0x849L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, addressZipCode);
        }
        // Email text is pushed to thirdInput on request or email changes and on a full bind.
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, requestEmail);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // A null validation watcher still installs the inverse listener, so email and sms keep
            // writing back to the request even without an entry in fieldMap.
            TextViewBindingAdapter.setTextWatcher(thirdInput, null, emailTextWatcher, null, emailListener);
            // A new map replaces both watchers at once, because 0x810 is the only mask that
            // reaches these two calls.
            TextViewBindingAdapter.setTextWatcher(fourthInput, null, smsTextWatcher, null, smsListener);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            // A null message is passed through when there is no map entry or no error.
            ViewBindings.setErrorText(this.thirdLayout, emailGetErrorMessage1);
        }
        // Sms text is pushed to fourthInput on request or sms changes and on a full bind.
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.fourthInput, requestSms);
        }
        // The sms error is refreshed on its own error change, on a new map, or on a full bind.
        if ((dirtyFlags & 0x812L) != 0) {
            ViewBindings.setErrorText(this.fourthLayout, smsGetErrorMessage1);
        }
    }
    // Listener Stub Implementations
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * value is set by setListener; onTextChanged uses it without a null check, so the watcher
         * is only installed after setListener has given it a listener.
         */
        private InputTextValidation value;
        public EmailTextWatcher setListener(InputTextValidation listener) {
            this.value = listener;
            // Returning null for a null listener means the adapter gets no watcher instead of one
            // that would fail on its first keystroke.
            return (listener == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke is forwarded unchanged to the InputTextValidation from the map, which
            // is what drives the email error text.
            this.value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Same as EmailTextWatcher, but used for the sms input.
     */
    public static class SmsTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Holds the sms validation that is set through setListener.
         */
        private InputTextValidation value;
        public SmsTextWatcher setListener(InputTextValidation listener) {
            this.value = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards sms keystrokes to the map's validation entry in the same way.
            this.value.onTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request.address
        flag 1 (0x2L): fieldMap[password_recovery_second_sms].getErrorMessage()
        flag 2 (0x4L): fieldMap[password_recovery_second_email].getErrorMessage()
        flag 3 (0x8L): request
        flag 4 (0x10L): fieldMap
        flag 5 (0x20L): request.address.address
        flag 6 (0x40L): request.address.zipCode
        flag 7 (0x80L): request.address.provinceCode
        flag 8 (0x100L): request.address.city
        flag 9 (0x200L): request.email
        flag 10 (0x400L): request.sms
        flag 11 (0x800L): null
      flag mapping end*/
    //end
}
