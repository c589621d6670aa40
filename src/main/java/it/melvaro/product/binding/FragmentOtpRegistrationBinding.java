/*
 * Keeps the OTP registration form in step with an OtpRegistrationRequestApplicationBean and with a
 * map of InputTextValidation objects keyed by view id. Setters and change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits and
 * updates only the views whose bits are set. Bean values flow into the six edit texts, and typed
 * text flows back through the AttrChanged listeners into the bean's setters. Each validation
 * receives typed text through a ValidationTextChanged watcher, and its error ObservableField,
 * registered in slots 0 to 5, is shown on the matching TextInputLayout.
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
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.Map;

/**
 * Binding for fragment_otp_registration: credentials, e-mail and phone (each with its confirmation) of the OTP registration request, two-way, each with its validation error.
 */
public class FragmentOtpRegistrationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression. mapBindings places them at indexes 13
        // to 20 of the 21-slot bindings array, after the bound views at 0 to 12, and the
        // constructor only casts them.
        sViewsWithIds = new SparseIntArray();
        // The constructor's casts fix each type: index 14 must be a RadioGroup, 15 and 16
        // RadioButtons, 17 an ImageView, 18 a TextView, and 13, 19 and 20 LinearLayouts, or
        // construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.otp_registration_credential_container, 13);
        sViewsWithIds.put(R.id.otp_registration_channel, 14);
        sViewsWithIds.put(R.id.otp_registration_sms, 15);
        sViewsWithIds.put(R.id.otp_registration_mail, 16);
        sViewsWithIds.put(R.id.otp_registration_channel_info, 17);
        sViewsWithIds.put(R.id.otp_registration_channel_description, 18);
        sViewsWithIds.put(R.id.otp_registration_email_container, 19);
        sViewsWithIds.put(R.id.otp_registration_sms_container, 20);
    }
    // views
    public final android.widget.LinearLayout otpRegistrationCredentialContainer;
    /**
     * Nothing in this class reads or writes this field, or the ones down to
     * otpRegistrationSmsContainer, after construction. They are exposed for callers to use
     * directly.
     */
    public final android.widget.RadioGroup otpRegistrationChannel;
    public final android.widget.RadioButton otpRegistrationSms;
    public final android.widget.RadioButton otpRegistrationMail;
    public final android.widget.ImageView otpRegistrationChannelInfo;
    public final android.widget.TextView otpRegistrationChannelDescription;
    public final android.widget.LinearLayout otpRegistrationEmailContainer;
    public final android.widget.LinearLayout otpRegistrationSmsContainer;
    /**
     * Taken from bindings index 0. No binding writes to it, and only its tag is cleared.
     */
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows the error text of the validation stored under R.id.otp_registration_username_text,
     * whose error field is registered in slot 0.
     */
    private final TextInputLayout userLayout;
    /**
     * Bound both ways. The bean's user is written here under the 0x2c0 mask, and userAttrChanged
     * reads it back. The username validation's watcher is attached to the same view.
     */
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationUsernameText;
    /**
     * Shows the error text of the password validation, whose error field sits in slot 1.
     */
    private final TextInputLayout passwordLayout;
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationPasswordText;
    /**
     * Shows the error text of the email validation, slot 2.
     */
    private final TextInputLayout emailLayout;
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationEmailText;
    /**
     * Shows the error text of the email confirmation validation, slot 3.
     */
    private final TextInputLayout emailConfirmLayout;
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationEmailTextConfirm;
    /**
     * Shows the error text of the validation under R.id.otp_registration_sms_text, slot 4. The
     * edit text below it carries the bean's phone.
     */
    private final TextInputLayout smsLayout;
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationSmsText;
    /**
     * Shows the error text of the validation under R.id.otp_registration_sms_text_confirm, slot 5,
     * next to the edit text that carries the bean's phoneConfirm.
     */
    private final TextInputLayout smsConfirmLayout;
    public final androidx.appcompat.widget.AppCompatEditText otpRegistrationSmsTextConfirm;
    // variables
    private OtpRegistrationRequestApplicationBean requestBean;
    /**
     * Keys are the R.id values of the six edit texts. A missing key leaves that field with no
     * watcher and a null error text. The map itself is not observed, so replacing an entry inside
     * it only shows after another setFields call or invalidateAll.
     */
    private Map<Integer, InputTextValidation> fields;
    // Inverse Binding Event Handlers
    private InverseBindingListener userAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.user: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationUsernameText);
            // The bean is read when the change happens, not when the listener was built, so the
            // text goes to whichever bean is bound at that moment. With no bean bound, the typed
            // text is kept nowhere.
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                // The write can lead back to this view. If the bean then reports a whole-object
                // change (fieldId 0), onChangeRequestBean sets 0x40, and the next pass writes all
                // six bean values back into the edit texts.
                requestBean.setUser(callbackArg_0);
            }
        }
    };
    private InverseBindingListener passwordAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.password: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationPasswordText);
            // As in the username listener, a bean set later through setRequestBean receives later
            // edits, and a null bean drops them.
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                requestBean.setPassword(callbackArg_0);
            }
        }
    };
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.email: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationEmailText);
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                requestBean.setEmail(callbackArg_0);
            }
        }
    };
    private InverseBindingListener emailConfirmAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.emailConfirm: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationEmailTextConfirm);
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                requestBean.setEmailConfirm(callbackArg_0);
            }
        }
    };
    private InverseBindingListener phoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.phone: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationSmsText);
            // The sms edit text feeds setPhone, the same bean property that executeBindings writes
            // into this view under 0x2c0.
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                requestBean.setPhone(callbackArg_0);
            }
        }
    };
    private InverseBindingListener phoneConfirmAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of requestBean.phoneConfirm: the typed text is written back into the bean.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(otpRegistrationSmsTextConfirm);
            OtpRegistrationRequestApplicationBean requestBean = FragmentOtpRegistrationBinding.this.requestBean;
            if (requestBean != null) {
                requestBean.setPhoneConfirm(callbackArg_0);
            }
        }
    };
    // cached text watchers
    private ValidationTextChanged userWatcherValue;
    /**
     * These six watchers start null. Each one is created on the first pass that has 0x100 or 0x200
     * set and finds its validation in the map, and it is reused afterwards. setValue points it at
     * the current validation.
     */
    private ValidationTextChanged passwordWatcherValue;
    private ValidationTextChanged emailWatcherValue;
    private ValidationTextChanged emailConfirmWatcherValue;
    private ValidationTextChanged phoneWatcherValue;
    private ValidationTextChanged phoneConfirmWatcherValue;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fields[R.id.otp_registration_username_text].errorObservable
        flag 1 (0x2L): fields[R.id.otp_registration_password_text].errorObservable
        flag 2 (0x4L): fields[R.id.otp_registration_email_text].errorObservable
        flag 3 (0x8L): fields[R.id.otp_registration_email_text_confirm].errorObservable
        flag 4 (0x10L): fields[R.id.otp_registration_sms_text].errorObservable
        flag 5 (0x20L): fields[R.id.otp_registration_sms_text_confirm].errorObservable
        flag 6 (0x40L): requestBean (observed)
        flag (0x80L): requestBean
        flag (0x100L): fields
        flag (0x200L): null (rebind everything)
      flag mapping end*/

    public FragmentOtpRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array: indexes 0 to 12 for the bound views and 13 to 20
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentOtpRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots: one error text per field, then the bean
        super(bindingComponent, root, 7);
        // Views without a binding keep their tags. Only the bound views at indexes 0 to 12 get
        // setTag(null) below.
        this.otpRegistrationCredentialContainer = (android.widget.LinearLayout) bindings[13];
        this.otpRegistrationChannel = (android.widget.RadioGroup) bindings[14];
        this.otpRegistrationSms = (android.widget.RadioButton) bindings[15];
        this.otpRegistrationMail = (android.widget.RadioButton) bindings[16];
        this.otpRegistrationChannelInfo = (android.widget.ImageView) bindings[17];
        this.otpRegistrationChannelDescription = (android.widget.TextView) bindings[18];
        this.otpRegistrationEmailContainer = (android.widget.LinearLayout) bindings[19];
        this.otpRegistrationSmsContainer = (android.widget.LinearLayout) bindings[20];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has located the view, and every bound view below
        // goes through the same step.
        this.rootLayout.setTag(null);
        this.userLayout = (TextInputLayout) bindings[1];
        this.userLayout.setTag(null);
        this.otpRegistrationUsernameText = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.otpRegistrationUsernameText.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[3];
        this.passwordLayout.setTag(null);
        this.otpRegistrationPasswordText = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.otpRegistrationPasswordText.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[5];
        this.emailLayout.setTag(null);
        this.otpRegistrationEmailText = (androidx.appcompat.widget.AppCompatEditText) bindings[6];
        this.otpRegistrationEmailText.setTag(null);
        this.emailConfirmLayout = (TextInputLayout) bindings[7];
        this.emailConfirmLayout.setTag(null);
        this.otpRegistrationEmailTextConfirm = (androidx.appcompat.widget.AppCompatEditText) bindings[8];
        this.otpRegistrationEmailTextConfirm.setTag(null);
        this.smsLayout = (TextInputLayout) bindings[9];
        this.smsLayout.setTag(null);
        this.otpRegistrationSmsText = (androidx.appcompat.widget.AppCompatEditText) bindings[10];
        this.otpRegistrationSmsText.setTag(null);
        this.smsConfirmLayout = (TextInputLayout) bindings[11];
        this.smsConfirmLayout.setTag(null);
        this.otpRegistrationSmsTextConfirm = (androidx.appcompat.widget.AppCompatEditText) bindings[12];
        this.otpRegistrationSmsTextConfirm.setTag(null);
        setRootTag(root);
        // The first pass then sees only 0x200, which is part of every mask in executeBindings, so
        // every view is written and every watcher and listener attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the all-ones start value from the field initializer. 0x200 alone
            // passes the masks 0x301 to 0x320, 0x2c0 and 0x300.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so an error field that changed after the last pass still reports a
            // pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the layout's variable ids to the typed setters: 8 goes to setFields and 7 goes to
     * setRequestBean. A value of another class fails at the cast. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (7 == variableId) {
            setRequestBean((OtpRegistrationRequestApplicationBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRequestBean(OtpRegistrationRequestApplicationBean RequestBean) {
        // The new bean is registered in slot 6 before it is stored. This also drops the previous
        // bean's registration, so changes on a replaced bean no longer reach onChangeRequestBean.
        // Passing null unregisters without registering anything.
        updateRegistration(6, RequestBean);
        this.requestBean = RequestBean;
        synchronized(this) {
            // 0x80 is part of the 0x2c0 mask, so the next pass rewrites all six edit texts. If the
            // bean is null, each text is set to null.
            mDirtyFlags |= 0x80L;
        }
        // 7 is the same id that setVariable routes to this setter, so property observers of this
        // binding see the change under it.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setFields(Map<Integer, InputTextValidation> Fields) {
        // Only the reference is stored. Unlike the bean, the map gets no registration slot.
        this.fields = Fields;
        synchronized(this) {
            // 0x100 is part of every field mask and of 0x300. The next pass therefore re-reads all
            // six validations, re-registers their error fields, and re-attaches every watcher
            // together with its AttrChanged listener.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Slots 0 to 5 hold the error fields of
     * username, password, email, email confirmation, phone and phone confirmation, and slot 6
     * holds the bean. Any other slot returns false, and the base class then schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePasswordError((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmailError((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEmailConfirmError((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangePhoneError((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangePhoneConfirmError((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeRequestBean((OtpRegistrationRequestApplicationBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserError(ObservableField<String> userError, int fieldId) {
        // fieldId 0 is what a whole-value set on the ObservableField reports. Bit 0x1 then
        // refreshes only userLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordError(ObservableField<String> passwordError, int fieldId) {
        // Bit 0x2 refreshes only passwordLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailError(ObservableField<String> emailError, int fieldId) {
        // Bit 0x4 refreshes only emailLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailConfirmError(ObservableField<String> emailConfirmError, int fieldId) {
        // Bit 0x8 refreshes only emailConfirmLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneError(ObservableField<String> phoneError, int fieldId) {
        // Bit 0x10 refreshes only smsLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneConfirmError(ObservableField<String> phoneConfirmError, int fieldId) {
        // Bit 0x20 refreshes only smsConfirmLayout's error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRequestBean(OtpRegistrationRequestApplicationBean RequestBean, int fieldId) {
        // Only fieldId 0 is handled. A notification for a single named property of the bean
        // carries another id and returns false, so the edit texts stay as they are until a
        // whole-bean notification, a setRequestBean call or invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A bit set by a callback while
            // this pass runs lands in the cleared field and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so a setter running meanwhile cannot mix two
        // models within one pass.
        Map<Integer, InputTextValidation> fields = this.fields;
        OtpRegistrationRequestApplicationBean requestBean = this.requestBean;
        String userError = null;
        ValidationTextChanged userWatcher = null;
        String userValue = null;
        String passwordError = null;
        ValidationTextChanged passwordWatcher = null;
        String passwordValue = null;
        String emailError = null;
        ValidationTextChanged emailWatcher = null;
        String emailValue = null;
        String emailConfirmError = null;
        ValidationTextChanged emailConfirmWatcher = null;
        String emailConfirmValue = null;
        String phoneError = null;
        ValidationTextChanged phoneWatcher = null;
        String phoneValue = null;
        String phoneConfirmError = null;
        ValidationTextChanged phoneConfirmWatcher = null;
        String phoneConfirmValue = null;

        // 0x301 is the username error bit plus 0x100 and 0x200. For example, when the username
        // validation sets its error field, onChangeUserError sets 0x1. This block then re-reads
        // the error, while the watcher branch below is skipped because no bit of 0x300 is set.
        if ((dirtyFlags & 0x301L) != 0) {
                InputTextValidation userValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_username_text]
                    userValidation = fields.get(R.id.otp_registration_username_text);
                }
            // A watcher is built only when the map changed or everything is rebound. Otherwise
            // userWatcher stays null, and that null is never used because setTextWatcher runs
            // under the same 0x300 test.
            if ((dirtyFlags & 0x300L) != 0 && userValidation != null) {
                if (userWatcherValue == null) {
                    userWatcherValue = new ValidationTextChanged();
                }
                userWatcher = userWatcherValue.setValue(userValidation);
            }
                // Registering slot 0 again follows the validation's current error field. A null
                // validation registers null, which drops the previous error field, and the error
                // text then stays null.
                ObservableField<String> userErrorObservable = userValidation != null ? userValidation.getErrorObservable() : null;
                updateRegistration(0, userErrorObservable);
                if (userErrorObservable != null) {
                    userError = userErrorObservable.get();
                }
        }

        // The password follows the same steps with bit 0x2, slot 1 and passwordLayout.
        if ((dirtyFlags & 0x302L) != 0) {
                InputTextValidation passwordValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_password_text]
                    passwordValidation = fields.get(R.id.otp_registration_password_text);
                }
            if ((dirtyFlags & 0x300L) != 0 && passwordValidation != null) {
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

        // The email follows the same steps with bit 0x4, slot 2 and emailLayout.
        if ((dirtyFlags & 0x304L) != 0) {
                InputTextValidation emailValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_email_text]
                    emailValidation = fields.get(R.id.otp_registration_email_text);
                }
            if ((dirtyFlags & 0x300L) != 0 && emailValidation != null) {
                if (emailWatcherValue == null) {
                    emailWatcherValue = new ValidationTextChanged();
                }
                emailWatcher = emailWatcherValue.setValue(emailValidation);
            }
                ObservableField<String> emailErrorObservable = emailValidation != null ? emailValidation.getErrorObservable() : null;
                updateRegistration(2, emailErrorObservable);
                if (emailErrorObservable != null) {
                    emailError = emailErrorObservable.get();
                }
        }

        // The email confirmation uses bit 0x8, slot 3 and emailConfirmLayout.
        if ((dirtyFlags & 0x308L) != 0) {
                InputTextValidation emailConfirmValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_email_text_confirm]
                    emailConfirmValidation = fields.get(R.id.otp_registration_email_text_confirm);
                }
            if ((dirtyFlags & 0x300L) != 0 && emailConfirmValidation != null) {
                if (emailConfirmWatcherValue == null) {
                    emailConfirmWatcherValue = new ValidationTextChanged();
                }
                emailConfirmWatcher = emailConfirmWatcherValue.setValue(emailConfirmValidation);
            }
                ObservableField<String> emailConfirmErrorObservable = emailConfirmValidation != null ? emailConfirmValidation.getErrorObservable() : null;
                updateRegistration(3, emailConfirmErrorObservable);
                if (emailConfirmErrorObservable != null) {
                    emailConfirmError = emailConfirmErrorObservable.get();
                }
        }

        // The sms field uses bit 0x10, slot 4 and smsLayout.
        if ((dirtyFlags & 0x310L) != 0) {
                InputTextValidation phoneValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_sms_text]
                    phoneValidation = fields.get(R.id.otp_registration_sms_text);
                }
            if ((dirtyFlags & 0x300L) != 0 && phoneValidation != null) {
                if (phoneWatcherValue == null) {
                    phoneWatcherValue = new ValidationTextChanged();
                }
                phoneWatcher = phoneWatcherValue.setValue(phoneValidation);
            }
                ObservableField<String> phoneErrorObservable = phoneValidation != null ? phoneValidation.getErrorObservable() : null;
                updateRegistration(4, phoneErrorObservable);
                if (phoneErrorObservable != null) {
                    phoneError = phoneErrorObservable.get();
                }
        }

        // The sms confirmation uses bit 0x20, slot 5 and smsConfirmLayout.
        if ((dirtyFlags & 0x320L) != 0) {
                InputTextValidation phoneConfirmValidation = null;
                if (fields != null) {
                    // read fields[R.id.otp_registration_sms_text_confirm]
                    phoneConfirmValidation = fields.get(R.id.otp_registration_sms_text_confirm);
                }
            if ((dirtyFlags & 0x300L) != 0 && phoneConfirmValidation != null) {
                if (phoneConfirmWatcherValue == null) {
                    phoneConfirmWatcherValue = new ValidationTextChanged();
                }
                phoneConfirmWatcher = phoneConfirmWatcherValue.setValue(phoneConfirmValidation);
            }
                ObservableField<String> phoneConfirmErrorObservable = phoneConfirmValidation != null ? phoneConfirmValidation.getErrorObservable() : null;
                updateRegistration(5, phoneConfirmErrorObservable);
                if (phoneConfirmErrorObservable != null) {
                    phoneConfirmError = phoneConfirmErrorObservable.get();
                }
        }
        // 0x2c0 is 0x40 (the bean reported a change), 0x80 (a new bean was set) and 0x200. With a
        // null bean, all six values stay null and the edit texts are cleared below.
        if ((dirtyFlags & 0x2c0L) != 0) {
            if (requestBean != null) {
                userValue = requestBean.getUser();
                passwordValue = requestBean.getPassword();
                emailValue = requestBean.getEmail();
                emailConfirmValue = requestBean.getEmailConfirm();
                phoneValue = requestBean.getPhone();
                phoneConfirmValue = requestBean.getPhoneConfirm();
            }
        }
        // Each error text is written under the same mask that computed it. A value left null
        // because its block did not run is therefore never written to a layout.
        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindings.setErrorText(this.userLayout, userError);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ViewBindings.setErrorText(this.passwordLayout, passwordError);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindings.setErrorText(this.emailLayout, emailError);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ViewBindings.setErrorText(this.emailConfirmLayout, emailConfirmError);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBindings.setErrorText(this.smsLayout, phoneError);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindings.setErrorText(this.smsConfirmLayout, phoneConfirmError);
        }
        // All six texts are written together, because there is no per-property bit. One bean
        // notification rewrites every edit text.
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.otpRegistrationUsernameText, userValue);
            TextViewBindingAdapter.setText(this.otpRegistrationPasswordText, passwordValue);
            TextViewBindingAdapter.setText(this.otpRegistrationEmailText, emailValue);
            TextViewBindingAdapter.setText(this.otpRegistrationEmailTextConfirm, emailConfirmValue);
            TextViewBindingAdapter.setText(this.otpRegistrationSmsText, phoneValue);
            TextViewBindingAdapter.setText(this.otpRegistrationSmsTextConfirm, phoneConfirmValue);
        }
        // This runs only on 0x100 or 0x200. A field with no validation gets a null watcher here
        // but keeps its AttrChanged listener, so the bean still receives that field's text.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationUsernameText, null, userWatcher, null, userAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationPasswordText, null, passwordWatcher, null, passwordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationEmailText, null, emailWatcher, null, emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationEmailTextConfirm, null, emailConfirmWatcher, null, emailConfirmAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationSmsText, null, phoneWatcher, null, phoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpRegistrationSmsTextConfirm, null, phoneConfirmWatcher, null, phoneConfirmAttrChanged);
        }
    }

    /**
     * Forwards typed text to the field's validation. setValue returns null for a null validation,
     * so no watcher is installed without one.
     */
    public static class ValidationTextChanged implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Set only through setValue. executeBindings calls setValue only with a non-null
         * validation, so an installed watcher always has a target here.
         */
        private InputTextValidation value;
        public ValidationTextChanged setValue(InputTextValidation value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The arguments are passed on unchanged to the validation.
            value.onTextChanged(s, start, before, count);
        }
    }
}
