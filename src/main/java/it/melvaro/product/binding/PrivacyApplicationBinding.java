/*
 * Binds a privacy form to its bean: it pushes communication data, validation errors and
 * attachments into switches, text fields and error layouts, and writes user edits back through
 * inverse listeners. Setters and observable callbacks only record change bits in dirtyFlags and
 * request a rebind. executeBindings later takes those bits as one snapshot and updates only the
 * views whose bits are set. The nested communication object and the two error-text observables are
 * re-registered on each relevant pass, so their later changes come back through onFieldChange as
 * more bits.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.AttachmentApplicationBean;
import it.melvaro.product.bean.application.CommunicationObservable;
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable;
import it.melvaro.product.ui.basecomponent.CustomSwitchView;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.List;
import java.util.Map;

public class PrivacyApplicationBinding extends ApplicationFormBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to fixed slots 8 to 19 in the bindings array; the constructor casts those
     * slots by the same numbers, so the two must stay in step.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.scroll_container, 8);
        viewIndexes.put(R.id.privacy_text, 9);
        viewIndexes.put(R.id.privacy_attachment_recycler, 10);
        viewIndexes.put(R.id.privacy_flag_recycler, 11);
        viewIndexes.put(R.id.communication_container, 12);
        viewIndexes.put(R.id.privacy_footer, 13);
        viewIndexes.put(R.id.privacy_loading_container, 14);
        viewIndexes.put(R.id.privacy_error, 15);
        viewIndexes.put(R.id.privacy_loading, 16);
        viewIndexes.put(R.id.privacy_loading_document, 17);
        viewIndexes.put(R.id.positive_button, 18);
        viewIndexes.put(R.id.negative_button, 19);
    }
    // views
    private final ConstraintLayout root;

    // inverse bindings: write the switch and text values back into the communication bean
    private InverseBindingListener newsletterListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the first switch's current state, then stores it only if both the bean and its
            // communication object exist; otherwise the change is dropped.
            Boolean getPrimarySwitchState = ViewBindings.getSwitchState(firstSwitch);
            PrivacyApplicationBeanObservable privacyBean = PrivacyApplicationBinding.this.privacyBean;
            // Same null guard as the other inverse listeners: a switch toggled before
            // setObservable, or while communication is null, writes nothing back.
            boolean privacyBeanJavaLangObjectNull = (privacyBean) != (null);
            if (privacyBeanJavaLangObjectNull) {
                CommunicationObservable communication = privacyBean.getCommunication();
                boolean communicationJavaLangObjectNull = (communication) != (null);
                if (communicationJavaLangObjectNull) {
                    communication.setFlagNewsletter(getPrimarySwitchState);
                }
            }
        }
    };
    private InverseBindingListener periodicListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Second switch feeds the periodic flag; that flag also controls whether the email
            // field is shown.
            Boolean getSecondarySwitchState = ViewBindings.getSwitchState(secondSwitch);
            PrivacyApplicationBeanObservable privacyBean = PrivacyApplicationBinding.this.privacyBean;
            boolean privacyBeanJavaLangObjectNull = (privacyBean) != (null);
            if (privacyBeanJavaLangObjectNull) {
                CommunicationObservable communication = privacyBean.getCommunication();
                boolean communicationJavaLangObjectNull = (communication) != (null);
                if (communicationJavaLangObjectNull) {
                    communication.setFlagPeriodic(getSecondarySwitchState);
                }
            }
        }
    };
    private InverseBindingListener positionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Third switch feeds the position flag, which controls both the phone field and the
            // email field.
            Boolean getTertiarySwitchState = ViewBindings.getSwitchState(tertiarySwitch);
            PrivacyApplicationBeanObservable privacyBean = PrivacyApplicationBinding.this.privacyBean;
            boolean privacyBeanJavaLangObjectNull = (privacyBean) != (null);
            if (privacyBeanJavaLangObjectNull) {
                CommunicationObservable communication = privacyBean.getCommunication();
                boolean communicationJavaLangObjectNull = (communication) != (null);
                if (communicationJavaLangObjectNull) {
                    communication.setFlagPosition(getTertiarySwitchState);
                }
            }
        }
    };

    // listener
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called by the text watcher on each edit of the email field, so the bean tracks
            // typing without a separate save step.
            String getEditEmailTextString = TextViewBindingAdapter.getTextString(editEmail);
            PrivacyApplicationBeanObservable privacyBean = PrivacyApplicationBinding.this.privacyBean;
            boolean privacyBeanJavaLangObjectNull = (privacyBean) != (null);
            if (privacyBeanJavaLangObjectNull) {
                CommunicationObservable communication = privacyBean.getCommunication();
                boolean communicationJavaLangObjectNull = (communication) != (null);
                if (communicationJavaLangObjectNull) {
                    communication.setEmail(getEditEmailTextString);
                }
            }
        }
    };
    // listener
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors the email listener for the phone field, with the same silent skip when the
            // bean or its communication object is null.
            String getEditPhoneTextString = TextViewBindingAdapter.getTextString(editPhone);
            PrivacyApplicationBeanObservable privacyBean = PrivacyApplicationBinding.this.privacyBean;
            boolean privacyBeanJavaLangObjectNull = (privacyBean) != (null);
            if (privacyBeanJavaLangObjectNull) {
                CommunicationObservable communication = privacyBean.getCommunication();
                boolean communicationJavaLangObjectNull = (communication) != (null);
                if (communicationJavaLangObjectNull) {
                    communication.setPhone(getEditPhoneTextString);
                }
            }
        }
    };
    // cached text watchers
    private PhoneTextWatcher phoneBindingValue;
    /**
     * Both watcher fields are created lazily on the first pass that has a validation entry, then
     * reused and re-bound when the errors map changes.
     */
    private EmailTextWatcher emailBindingValue;
    /**
     * Starts with every bit set so hasPendingBindings is true during construction; invalidateAll
     * in the constructor narrows this to the full-refresh bit 0x800.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflation entry point: mapBindings fills a 20-slot array, where slot 0 is the root, slots 1
     * to 7 are tagged views and slots 8 to 19 come from viewIndexes.
     */
    public PrivacyApplicationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIndexes));
    }

    private PrivacyApplicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable slots, 0 to 3, which matches the cases handled in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 4, (LinearLayout) bindings[12], (CustomSwitchView) bindings[2], (CustomSwitchView) bindings[3],
                (CustomSwitchView) bindings[1], (MaterialButton) bindings[19], (MaterialButton) bindings[18], (RecyclerView) bindings[10],
                (AppCompatEditText) bindings[5], (TextInputLayout) bindings[4], (TextView) bindings[15], (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[13], (LinearLayout) bindings[16], (LinearLayout) bindings[14], (LinearLayout) bindings[17],
                (AppCompatEditText) bindings[7], (TextInputLayout) bindings[6], (TextView) bindings[9], (ScrollView) bindings[8]);
        // Clears the binding tags that mapBindings used to locate these views, so the tags don't
        // remain on them.
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.tertiarySwitch.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.editEmail.setTag(null);
        this.firstInputTextLayout.setTag(null);
        this.editPhone.setTag(null);
        this.secondInputTextLayout.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first executeBindings, so every view is
        // filled once even before any variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because observable callbacks and setters may change dirtyFlags from other threads
        // while a pass reads it.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: 0x800 is part of every mask in executeBindings, so this
            // single bit re-runs every branch.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public void setObservable(PrivacyApplicationBeanObservable Observable) {
        // Registers the bean in slot 3 and drops any earlier bean, so later property changes on it
        // arrive as onFieldChange case 3.
        updateRegistration(3, Observable);
        this.privacyBean = Observable;
        synchronized(this) {
            // Bit 0x8 is in every communication mask, so a new bean re-reads the communication
            // object and all five of its values.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setErrors(Map<Integer, InputTextValidation> Errors) {
        // Bit 0x10 triggers the error lookups and the rebuilding of both text watchers; the error
        // text itself uses bits 0x1 and 0x4.
        this.bindingMap = Errors;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setAttachments(List<AttachmentApplicationBean> Attachments) {
        this.attachments = Attachments;
        synchronized(this) {
            // Bit 0x20 is used only for the attachments step, so a new list touches nothing else.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    // variable ids: 8 errors, 35 attachments, 7 observable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids that are not recognised return false, which lets the caller know this binding has no
        // such variable.
        if (8 == variableId) {
            setErrors((Map<Integer, InputTextValidation>) variable);
        }
        else if (35 == variableId) {
            setAttachments((List<AttachmentApplicationBean>) variable);
        }
        else if (7 == variableId) {
            setObservable((PrivacyApplicationBeanObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 are the phone and email error observables, slot 1 is the communication
        // object and slot 3 is the bean; each handler returns true only when it marked something
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeObservablePhoneText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeObservableObservableCommunication((CommunicationObservable) object, fieldId);
            case 2 :
                return onChangeObservableEmailText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeObservable((PrivacyApplicationBeanObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservablePhoneText(ObservableField<String> ObservablePhoneText, int fieldId) {
        // Field id 0 means the whole observable changed; it sets bit 0x1 so only the phone error
        // text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableObservableCommunication(CommunicationObservable ObservableCommunication, int fieldId) {
        // A whole-object change sets 0x2, which refreshes every communication-derived view; the
        // specific field ids set narrower bits.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // flagPosition
        else if (fieldId == 27) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // flagNewsletter
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        // flagPeriodic
        else if (fieldId == 26) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        // email
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        // phone
        else if (fieldId == 40) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableEmailText(ObservableField<String> ObservableEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(PrivacyApplicationBeanObservable Observable, int fieldId) {
        // For the bean, field id 16 sets the communication bit 0x2, so the nested object is
        // fetched again and re-registered in slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step; changes that arrive during
        // the pass set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Map<Integer, InputTextValidation> Errors = bindingMap;
        List<AttachmentApplicationBean> Attachments = attachments;
        PrivacyApplicationBeanObservable Observable = privacyBean;
        PhoneTextWatcher phoneWatcher = null;
        String observablePhoneTextString = null;
        EmailTextWatcher emailWatcher = null;
        String observableEmailTextString = null;
        // 0x815 covers the phone error (0x1), the email error (0x4), the errors map (0x10) and a
        // full refresh (0x800).
        if ((dirtyFlags & 0x815L) != 0) {
            if ((dirtyFlags & 0x811L) != 0) {
                InputTextValidation phoneValidation = null;
                if (Errors != null) {
                    phoneValidation = Errors.get(R.id.privacy_phone);
                }
                // Watchers are rebuilt only when the map itself changed. For example, a change to
                // the phone error text alone (bit 0x1) skips this, and the setTextWatcher step at
                // the end is skipped as well.
                if ((dirtyFlags & 0x810L) != 0 && phoneValidation != null) {
                    if (phoneBindingValue == null) {
                        phoneBindingValue = new PhoneTextWatcher();
                    }
                    // bind returns null when the validation is null, which leaves the field
                    // without a watcher; the guard above only reaches it with a non-null entry.
                    phoneWatcher = phoneBindingValue.bind(phoneValidation);
                }
                ObservableField<String> observablePhoneText = null;
                if (phoneValidation != null) {
                    observablePhoneText = phoneValidation.getErrorObservable();
                }
                // Passing null when there is no phone entry removes the listener from any earlier
                // error observable, so a stale entry can no longer mark this binding dirty.
                updateRegistration(0, observablePhoneText);
                if (observablePhoneText != null) {
                    observablePhoneTextString = observablePhoneText.get();
                }
            }
            if ((dirtyFlags & 0x814L) != 0) {
                InputTextValidation emailValidation = null;
                if (Errors != null) {
                    emailValidation = Errors.get(R.id.privacy_email);
                }
                // Same rule as for phone: the email watcher is re-created only on an errors-map or
                // full refresh.
                if ((dirtyFlags & 0x810L) != 0 && emailValidation != null) {
                    if (emailBindingValue == null) {
                        emailBindingValue = new EmailTextWatcher();
                    }
                    emailWatcher = emailBindingValue.bind(emailValidation);
                }
                ObservableField<String> observableEmailText = null;
                if (emailValidation != null) {
                    observableEmailText = emailValidation.getErrorObservable();
                }
                updateRegistration(2, observableEmailText);
                if (observableEmailText != null) {
                    observableEmailTextString = observableEmailText.get();
                }
            }
        }
        CommunicationObservable observableCommunication = null;
        String observableCommunicationPhone = null;
        String observableCommunicationEmail = null;
        Boolean observableCommunicationFlagPosition = null;
        Boolean observableCommunicationFlagNewsletter = null;
        boolean observablePosition = false;
        boolean observablePeriodic = false;
        boolean observableNewsletter = false;
        int positionVisibility = 0;
        // 0xfca joins the communication (0x2), bean (0x8), full-refresh and individual field bits
        // 0x40 to 0x400; any of them needs the nested object.
        if ((dirtyFlags & 0xfcaL) != 0) {
            if (Observable != null) {
                observableCommunication = Observable.getCommunication();
            }
            // Re-registering on every such pass follows a bean whose communication object was
            // replaced; a null object clears slot 1.
            updateRegistration(1, observableCommunication);

            if ((dirtyFlags & 0xc0aL) != 0 && observableCommunication != null) {
                observableCommunicationPhone = observableCommunication.getPhone();
            }
            if ((dirtyFlags & 0xa0aL) != 0 && observableCommunication != null) {
                observableCommunicationEmail = observableCommunication.getEmail();
            }
            // 0x84a is the position bit plus the communication, bean and full-refresh bits;
            // safeUnbox turns a null flag into false.
            if ((dirtyFlags & 0x84aL) != 0) {
                if (observableCommunication != null) {
                    observableCommunicationFlagPosition = observableCommunication.getFlagPosition();
                }
                observablePosition = ViewDataBinding.safeUnbox(observableCommunicationFlagPosition);
                if (observablePosition) {
                    // Bits 0x1000 and above are local to this pass; they only record which way
                    // each flag resolved so later steps can choose a branch.
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // the phone field is shown only when the position flag is set
                positionVisibility = observablePosition ? View.VISIBLE : View.GONE;
            }
            // 0x9ca covers all three flag bits, because the email field's visibility depends on
            // newsletter, periodic and position together.
            if ((dirtyFlags & 0x9caL) != 0) {
                observablePeriodic = ViewDataBinding.safeUnbox(observableCommunication != null ? observableCommunication.getFlagPeriodic() : null);
                if (observablePeriodic) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    // When periodic is false (0x10000), position is read again below, because the
                    // OR that follows then depends on it.
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x88aL) != 0) {
                if (observableCommunication != null) {
                    observableCommunicationFlagNewsletter = observableCommunication.getFlagNewsletter();
                }
                observableNewsletter = ViewDataBinding.safeUnbox(observableCommunicationFlagNewsletter);
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // Falls back to the value already read if the communication object is null, so both
            // reads agree.
            observablePosition = ViewDataBinding.safeUnbox(observableCommunication != null ? observableCommunication.getFlagPosition() : observableCommunicationFlagPosition);
            if ((dirtyFlags & 0x84aL) != 0) {
                if (observablePosition) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        boolean periodicOrPosition = false;
        if ((dirtyFlags & 0x9caL) != 0) {
            // Worked case: periodic false and position true gives true, sets 0x8000, skips the
            // newsletter read below, and the email field becomes visible.
            periodicOrPosition = observablePeriodic || observablePosition;
            if (periodicOrPosition) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        boolean newsletterForVisibility = false;
        // Only when periodic and position are both false is newsletter read. For example, false,
        // false and then newsletter true gives VISIBLE; all three false gives GONE.
        if ((dirtyFlags & 0x4000L) != 0) {
            // This can overwrite observableNewsletter from the 0x88a step with the same source
            // value, so the first switch is unaffected.
            observableNewsletter = ViewDataBinding.safeUnbox(observableCommunication != null ? observableCommunication.getFlagNewsletter() : observableCommunicationFlagNewsletter);
            newsletterForVisibility = observableNewsletter;
        }
        int communicationVisibility = 0;
        if ((dirtyFlags & 0x9caL) != 0) {
            // the email field is shown when any communication flag is set
            boolean anyCommunicationFlag = periodicOrPosition || newsletterForVisibility;
            dirtyFlags |= anyCommunicationFlag ? 0x80000L : 0x40000L;
            communicationVisibility = anyCommunicationFlag ? View.VISIBLE : View.GONE;
        }
        // The newsletter switch is set only when its own bit, the communication bits or a full
        // refresh is present, so setting a switch from the bean doesn't loop through other views.
        if ((dirtyFlags & 0x88aL) != 0) {
                ViewBindings.setSwitchState(this.firstSwitch, observableNewsletter);
        }
        // Switch-change listeners are attached only on a full refresh; other passes keep the
        // listeners already bound.
        if ((dirtyFlags & 0x800L) != 0) {
                ViewBindings.bindSwitchChange(this.firstSwitch, newsletterListener);
                ViewBindings.bindSwitchChange(this.secondSwitch, periodicListener);
                ViewBindings.bindSwitchChange(this.tertiarySwitch, positionListener);
        }
        if ((dirtyFlags & 0x820L) != 0) {
                ViewBindings.setAttachments(this.firstSwitch, Attachments);
        }
        // 0x90a is the periodic bit with the communication, bean and full-refresh bits.
        if ((dirtyFlags & 0x90aL) != 0) {
                ViewBindings.setSwitchState(this.secondSwitch, observablePeriodic);
        }
        // The position flag drives both the third switch and the phone layout's visibility in one
        // step, so they always change together.
        if ((dirtyFlags & 0x84aL) != 0) {
                ViewBindings.setSwitchState(this.tertiarySwitch, observablePosition);
            this.secondInputTextLayout.setVisibility(positionVisibility);
        }
        // Writes the bean's email into the field only when the email value or its parent changed,
        // so typing into the field isn't overwritten on unrelated passes.
        if ((dirtyFlags & 0xa0aL) != 0) {
                TextViewBindingAdapter.setText(this.editEmail, observableCommunicationEmail);
        }
        // Attaches the validation watcher and the inverse listener to each field in one call; a
        // null watcher means only the listener runs on edits.
        if ((dirtyFlags & 0x810L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.editEmail,
                        null, emailWatcher,
                        null,
                        emailListener);
                TextViewBindingAdapter.setTextWatcher(this.editPhone,
                        null, phoneWatcher,
                        null,
                        phoneListener);
        }
        // A null error string (no entry or no error observable) is passed through as it is to the
        // email layout.
        if ((dirtyFlags & 0x814L) != 0) {
                ViewBindings.setErrorText(this.firstInputTextLayout, observableEmailTextString);
        }
        if ((dirtyFlags & 0x9caL) != 0) {
            this.firstInputTextLayout.setVisibility(communicationVisibility);
        }
        // Same rule as email: 0xc0a is the phone bit with the communication, bean and full-refresh
        // bits.
        if ((dirtyFlags & 0xc0aL) != 0) {
                TextViewBindingAdapter.setText(this.editPhone, observableCommunicationPhone);
        }
        if ((dirtyFlags & 0x811L) != 0) {
                ViewBindings.setErrorText(this.secondInputTextLayout, observablePhoneTextString);
        }
    }

    /**
     * Forwards text edits to the phone validation it was last bound to; one instance is kept and
     * re-bound when the errors map changes.
     */
    public static class PhoneTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        public PhoneTextWatcher bind(InputTextValidation value) {
                this.value = value;
            // Returning null for a null validation lets the caller pass the result straight to
            // setTextWatcher, which then attaches no watcher.
            return (value) == null ? (null) : (this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }

    }

    /**
     * Same forwarding as PhoneTextWatcher, kept as a separate type so each field keeps its own
     * cached watcher and validation.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private InputTextValidation value;
        public EmailTextWatcher bind(InputTextValidation value) {
                this.value = value;
            return (value) == null ? (null) : (this);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }

    }
}
