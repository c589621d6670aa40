/*
 * Binds a privacy form to a PrivacyApplicationBeanObservable and its CommunicationObservable.
 * Three switches show and edit the newsletter, periodic and position flags, and the first switch
 * also receives the attachment list. Setters and change callbacks OR bits into mDirtyFlags under
 * the instance lock and request a rebind. executeBindings then takes and clears those bits and
 * updates just the views whose mask matches. Edits flow back through three
 * InverseBindingListeners, which write a switch state into the communication object when both it
 * and the privacy bean are non-null.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.melvaro.product.bean.application.AttachmentApplicationBean;
import it.melvaro.product.bean.application.CommunicationObservable;
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable;
import it.melvaro.product.ui.basecomponent.CustomSwitchView;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.List;
import java.util.Map;

public class PrivacyBinding extends PrivacyBindingBase  {

    /**
     * Routes by variable id: 8 to setFields, 35 to setAttachments, 7 to setPrivacy. Any other id
     * returns false so the caller knows it was not taken. A privacy value of another class fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean handled = true;
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (35 == variableId) {
            setAttachments((List<AttachmentApplicationBean>) variable);
        }
        else if (7 == variableId) {
            setPrivacy((PrivacyApplicationBeanObservable) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are not listed here; the constructor reads them for the root container, the
        // communication container and the three switches.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.privacy_container, 5);
        sViewsWithIds.put(R.id.privacy_text, 6);
        sViewsWithIds.put(R.id.privacy_attachment_recycler, 7);
        sViewsWithIds.put(R.id.privacy_flag_recycler, 8);
        sViewsWithIds.put(R.id.communication_container, 9);
        sViewsWithIds.put(R.id.communication_privacy_recycler, 10);
    }
    // views
    private final LinearLayout containerLayout;
    private final LinearLayout communicationContainer;
    /**
     * Pending-refresh bits: 0x1 privacy bean, 0x2 its communication object, 0x8 attachments, 0x10,
     * 0x20 and 0x40 the single flags behind the third, first and second switch, 0x80 a full
     * rebind. The constructor's invalidateAll replaces the initial all-ones value with 0x80.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener privacyListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the switch state back to the newsletter flag
            Boolean dataPrivacyCommunicationFlagNewsletter = ViewBindings.getSwitchState(firstSwitch);
            // Reads mPrivacy when the switch changes, so the edit goes to whichever bean is bound
            // at that moment. With no bean or no communication object, the switch state is
            // dropped.
            PrivacyApplicationBeanObservable dataPrivacy = mPrivacy;
            boolean dataPrivacyJavaLangObjectNull = (dataPrivacy) != (null);
            if (dataPrivacyJavaLangObjectNull) {
                CommunicationObservable dataPrivacyCommunication1 = dataPrivacy.getCommunication();
                boolean dataPrivacyCommunicationJavaLangObjectNull = (dataPrivacyCommunication1) != (null);
                if (dataPrivacyCommunicationJavaLangObjectNull) {
                    dataPrivacyCommunication1.setFlagNewsletter(dataPrivacyCommunicationFlagNewsletter);
                }
            }
        }
    };
    private InverseBindingListener periodicListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the switch state back to the periodic flag
            Boolean dataPrivacyCommunicationFlagPeriodic = ViewBindings.getSwitchState(secondSwitch);
            PrivacyApplicationBeanObservable dataPrivacy = mPrivacy;
            boolean dataPrivacyJavaLangObjectNull = (dataPrivacy) != (null);
            if (dataPrivacyJavaLangObjectNull) {
                CommunicationObservable dataPrivacyCommunication1 = dataPrivacy.getCommunication();
                boolean dataPrivacyCommunicationJavaLangObjectNull = (dataPrivacyCommunication1) != (null);
                if (dataPrivacyCommunicationJavaLangObjectNull) {
                    dataPrivacyCommunication1.setFlagPeriodic(dataPrivacyCommunicationFlagPeriodic);
                }
            }
        }
    };
    private InverseBindingListener positionListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the switch state back to the position flag
            Boolean dataPrivacyCommunicationFlagPosition = ViewBindings.getSwitchState(thirdSwitch);
            PrivacyApplicationBeanObservable dataPrivacy = mPrivacy;
            boolean dataPrivacyJavaLangObjectNull = (dataPrivacy) != (null);
            if (dataPrivacyJavaLangObjectNull) {
                CommunicationObservable dataPrivacyCommunication1 = dataPrivacy.getCommunication();
                boolean dataPrivacyCommunicationJavaLangObjectNull = (dataPrivacyCommunication1) != (null);
                if (dataPrivacyCommunicationJavaLangObjectNull) {
                    dataPrivacyCommunication1.setFlagPosition(dataPrivacyCommunicationFlagPosition);
                }
            }
        }
    };

    /**
     * mapBindings collects 11 views from root into the array that the private constructor unpacks.
     */
    public PrivacyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked: the privacy bean at id 0 and its communication object at
        // id 1.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[9]
            , (CustomSwitchView) bindings[3]
            , (CustomSwitchView) bindings[4]
            , (CustomSwitchView) bindings[2]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[6]
            );
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.communicationContainer = (LinearLayout) bindings[1];
        this.communicationContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. Every mask in executeBindings includes 0x80, so
     * this one bit refreshes every switch and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    public void setFields(Map<Integer, InputTextValidation> Fields) {
        // The field map is not bound in this layout
    }

    /**
     * Only the reference is stored and the list is not observed, so changes to its contents reach
     * the switch only after another set or a full rebind.
     */
    public void setAttachments(List<AttachmentApplicationBean> Attachments) {
        this.mAttachments = Attachments;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setPrivacy(PrivacyApplicationBeanObservable Privacy) {
        // Registers the new bean as local field 0 and drops the previous registration, so
        // onFieldChange then reports changes of this bean only.
        updateRegistration(0, Privacy);
        this.mPrivacy = Privacy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the privacy bean, 1 its communication
        // object. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePrivacy((PrivacyApplicationBeanObservable) object, fieldId);
            case 1 :
                return onChangePrivacyCommunication((CommunicationObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 alone is enough for a whole-bean change because every switch mask contains it.
     * Property 16 sets 0x2 so the communication object is fetched and registered again.
     */
    private boolean onChangePrivacy(PrivacyApplicationBeanObservable Privacy, int fieldId) {
        // 0 means that every property changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each communication property to the bit of the one switch it drives: 27 to 0x10 (third),
     * 25 to 0x20 (first), 26 to 0x40 (second). Id 0 sets 0x2, which refreshes all three switches.
     */
    private boolean onChangePrivacyCommunication(CommunicationObservable PrivacyCommunication, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<AttachmentApplicationBean> attachments = mAttachments;
        PrivacyApplicationBeanObservable privacy = mPrivacy;
        boolean privacyCommunicationFlagPositionJavaLangBooleanFalse;
        boolean privacyCommunicationFlagPeriodicJavaLangBooleanFalse;
        boolean privacyCommunicationFlagNewsletterJavaLangBooleanFalse;

        // 0xf3 is the union of every switch mask. A null privacy bean registers null here,
        // dropping any earlier listener on a communication object.
        if ((dirtyFlags & 0xf3L) != 0) {
            CommunicationObservable privacyCommunication = null;
            if (privacy != null) {
                privacyCommunication = privacy.getCommunication();
            }
            updateRegistration(1, privacyCommunication);

            // Example: toggling only the periodic flag leaves 0x40. Since 0x40 & 0x93 and 0x40 &
            // 0xa3 are 0, only 0x40 & 0xc3 is non-zero, and the second switch alone is updated
            // below.
            if ((dirtyFlags & 0x93L) != 0) {
                // safeUnbox turns a null flag, or a missing communication object, into false, so
                // the switch shows off instead of failing.
                privacyCommunicationFlagPositionJavaLangBooleanFalse = ViewDataBinding.safeUnbox(
                        privacyCommunication != null ? privacyCommunication.getFlagPosition() : null);
            } else {
                privacyCommunicationFlagPositionJavaLangBooleanFalse = false;
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                privacyCommunicationFlagPeriodicJavaLangBooleanFalse = ViewDataBinding.safeUnbox(
                        privacyCommunication != null ? privacyCommunication.getFlagPeriodic() : null);
            } else {
                privacyCommunicationFlagPeriodicJavaLangBooleanFalse = false;
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                privacyCommunicationFlagNewsletterJavaLangBooleanFalse = ViewDataBinding.safeUnbox(
                        privacyCommunication != null ? privacyCommunication.getFlagNewsletter() : null);
            } else {
                privacyCommunicationFlagNewsletterJavaLangBooleanFalse = false;
            }
        } else {
            privacyCommunicationFlagNewsletterJavaLangBooleanFalse = false;
            privacyCommunicationFlagPeriodicJavaLangBooleanFalse = false;
            privacyCommunicationFlagPositionJavaLangBooleanFalse = false;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBindings.setAttachments(this.firstSwitch, attachments);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            ViewBindings.setSwitchState(this.firstSwitch, privacyCommunicationFlagNewsletterJavaLangBooleanFalse);
        }
        // Listeners are attached only on a full rebind. They read mPrivacy when fired, so a later
        // bean swap needs no new listener.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindings.bindSwitchChange(this.firstSwitch, privacyListener);
            ViewBindings.bindSwitchChange(this.secondSwitch, periodicListener);
            ViewBindings.bindSwitchChange(this.thirdSwitch, positionListener);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            ViewBindings.setSwitchState(this.secondSwitch, privacyCommunicationFlagPeriodicJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            ViewBindings.setSwitchState(this.thirdSwitch, privacyCommunicationFlagPositionJavaLangBooleanFalse);
        }
    }
}
