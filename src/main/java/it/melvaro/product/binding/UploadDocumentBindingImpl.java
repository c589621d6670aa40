/*
 * Binds an upload form's fiscal code, name and surname inputs to an
 * UploadDocumentFormApplicationBean and to per-field InputTextValidation entries looked up in a
 * map. Setting the bean copies its three strings into the inputs. Setting the map attaches
 * watchers that forward keystrokes to each field's validation and shows its error observable on
 * the surrounding TextInputLayout. Typed text returns to the bean through three
 * InverseBindingListeners. Setters and callbacks OR bits into mDirtyFlags under the lock, and
 * executeBindings takes and clears them, touching only views whose mask matches.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.AttachmentApplicationBean;
import it.melvaro.product.bean.application.UploadDocumentFormApplicationBean;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.util.List;
import java.util.Map;

import net.igenius.customcheckbox.CustomCheckBox;

public class UploadDocumentBindingImpl extends UploadDocumentBinding  {

    /**
     * Routes by variable id: 8 to setFields, 42 to setAttachments, 7 to setBean. Other ids return
     * false. A bean of another class fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean handled = true;
        if (8 == variableId) {
            setFields((Map<Integer, InputTextValidation>) variable);
        }
        else if (42 == variableId) {
            setAttachments((List<AttachmentApplicationBean>) variable);
        }
        else if (7 == variableId) {
            setBean((UploadDocumentFormApplicationBean) variable);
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
        sViewsWithIds = new SparseIntArray();
        // Only these three views are found by id. Slots 0 to 7 hold the root, card, three input
        // layouts and three inputs that the constructor reads.
        sViewsWithIds.put(R.id.upload_document_privacy_flag_text, 8);
        sViewsWithIds.put(R.id.upload_document_privacy_flag, 9);
        sViewsWithIds.put(R.id.upload_document_attachment_recycler, 10);
    }
    // views
    private final MaterialCardView cardView;
    private final TextInputLayout fiscalCodeLayout;
    private final ConstraintLayout rootLayout;
    private final TextInputLayout nameLayout;
    private final TextInputLayout surnameLayout;
    /**
     * Pending-refresh bits: 0x1, 0x2 and 0x4 are the fiscal code, surname and name error
     * observables; 0x8 is the field map; 0x10 is the bean; 0x40 is a full rebind. The
     * constructor's invalidateAll overwrites the initial all-ones value with 0x40.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private FiscalCodeWatcher fiscalCodeWatcher;
    private NameWatcher nameWatcher;
    private SurnameWatcher surnameWatcher;
    private InverseBindingListener fiscalCodeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the typed fiscal code back to the bean
            String androidDatabindingM_bAFiscalCodeInput = TextViewBindingAdapter.getTextString(fiscalCodeInput);
            // Reads mBean when the text changes, so typing before setBean, or after it is set to
            // null, updates no bean.
            UploadDocumentFormApplicationBean bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setFiscalcode(androidDatabindingM_bAFiscalCodeInput);
            }
        }
    };
    private InverseBindingListener nameListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the typed name back to the bean
            String androidDatabindingM_bANameInput = TextViewBindingAdapter.getTextString(nameInput);
            UploadDocumentFormApplicationBean bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setName(androidDatabindingM_bANameInput);
            }
        }
    };
    private InverseBindingListener surnameListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Writes the typed surname back to the bean
            String androidDatabindingM_bASurnameInput = TextViewBindingAdapter.getTextString(surnameInput);
            UploadDocumentFormApplicationBean bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setSurname(androidDatabindingM_bASurnameInput);
            }
        }
    };

    public UploadDocumentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 11 views from root into the array that the private constructor
        // unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UploadDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked: the fiscal code, surname and name error observables at
        // ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[10]
            , (AppCompatEditText) bindings[7]
            , (AppCompatEditText) bindings[3]
            , (CustomCheckBox) bindings[9]
            , (TextView) bindings[8]
            , (AppCompatEditText) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[2];
        this.nameLayout.setTag(null);
        this.surnameLayout = (TextInputLayout) bindings[4];
        this.surnameLayout.setTag(null);
        this.fiscalCodeLayout = (TextInputLayout) bindings[6];
        this.fiscalCodeLayout.setTag(null);
        this.fiscalCodeInput.setTag(null);
        this.nameInput.setTag(null);
        this.surnameInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one bit refreshes the
                // errors, the text and the watchers.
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

    /**
     * Only the reference is stored and the map is not observed, so entries added later take effect
     * on the next setFields or full rebind. Bit 0x8 refreshes all three error texts and reattaches
     * the watchers.
     */
    public void setFields(Map<Integer, InputTextValidation> Fields) {
        this.mFieldMap = Fields;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setAttachments(List<AttachmentApplicationBean> Attachments) {
        // The attachments are not bound in this layout
    }

    /**
     * The bean is not registered for changes, so the inputs show new bean values only after
     * setBean or a full rebind.
     */
    public void setBean(UploadDocumentFormApplicationBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Local ids match the updateRegistration calls in executeBindings: 0 fiscal code, 1 surname, 2
     * name. A true result marks the binding for rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFiscalCodeObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSurnameObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeNameObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the 0x4a mask among the view updates, so only the surname error text is
     * refreshed. Other field ids are ignored.
     */
    private boolean onChangeSurnameObservable(ObservableField<String> SurnameObservable, int fieldId) {
        // 0 means that every property changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 matches 0x49, refreshing only the fiscal code error.
     */
    private boolean onChangeFiscalCodeObservable(ObservableField<String> FiscalCodeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches 0x4c, refreshing only the name error.
     */
    private boolean onChangeNameObservable(ObservableField<String> NameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change during this pass sets new
        // bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<Integer, InputTextValidation> fields = mFieldMap;
        UploadDocumentFormApplicationBean bean = mBean;
        NameWatcher nameTextChanged;
        String nameError;
        String surnameError;
        String fiscalCodeError;
        FiscalCodeWatcher fiscalCodeTextChanged;
        SurnameWatcher surnameTextChanged;

        // 0x4f covers everything feeding the error texts or watchers. A bean-only change (0x10)
        // skips this block and leaves these locals null, but their views are guarded by the same
        // masks below and are not touched.
        if ((dirtyFlags & 0x4fL) != 0) {
            // Example: setting the map gives 0x8. Because 0x8 & 0x4c, 0x8 & 0x4a and 0x8 & 0x49
            // are non-zero, all three entries are looked up again. Because 0x8 & 0x50 is 0, the
            // text in the inputs stays as typed.
            if ((dirtyFlags & 0x4cL) != 0) {
                InputTextValidation fieldsName = null;
                if (fields != null) {
                    // A missing map or key gives a null entry. That clears the name error and
                    // leaves only the inverse listener on the input.
                    fieldsName = fields.get(R.id.upload_document_name_text);
                }
                // Watchers are rebuilt only when the map changes or on a full rebind (0x48). An
                // error-only change (0x4) keeps the watcher already on the view, because
                // setTextWatcher is skipped too.
                if ((dirtyFlags & 0x48L) != 0 && fieldsName != null) {
                    NameWatcher watcher = nameWatcher;
                    if (watcher == null) {
                        watcher = new NameWatcher();
                        nameWatcher = watcher;
                    }
                    nameTextChanged = watcher.bind(fieldsName);
                } else {
                    nameTextChanged = null;
                }
                ObservableField<String> fieldsNameInputObservable = null;
                if (fieldsName != null) {
                    fieldsNameInputObservable = fieldsName.getErrorObservable();
                }
                // Replaces any earlier registration at local id 2, so later error changes arrive
                // in onChangeNameObservable. A null observable just drops the old registration.
                updateRegistration(2, fieldsNameInputObservable);
                nameError = fieldsNameInputObservable != null ? fieldsNameInputObservable.get() : null;
            } else {
                nameError = null;
                nameTextChanged = null;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                InputTextValidation fieldsSurname = null;
                if (fields != null) {
                    fieldsSurname = fields.get(R.id.upload_document_surname_text);
                }
                if ((dirtyFlags & 0x48L) != 0 && fieldsSurname != null) {
                    SurnameWatcher watcher = surnameWatcher;
                    if (watcher == null) {
                        watcher = new SurnameWatcher();
                        surnameWatcher = watcher;
                    }
                    surnameTextChanged = watcher.bind(fieldsSurname);
                } else {
                    surnameTextChanged = null;
                }
                ObservableField<String> fieldsSurnameInputObservable = null;
                if (fieldsSurname != null) {
                    fieldsSurnameInputObservable = fieldsSurname.getErrorObservable();
                }
                updateRegistration(1, fieldsSurnameInputObservable);
                if (fieldsSurnameInputObservable != null) {
                    surnameError = fieldsSurnameInputObservable.get();
                } else {
                    surnameError = null;
                }
            } else {
                surnameTextChanged = null;
                surnameError = null;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                InputTextValidation fieldsFiscalCode = null;
                if (fields != null) {
                    fieldsFiscalCode = fields.get(R.id.upload_document_fiscalcode_text);
                }
                ObservableField<String> fieldsFiscalCodeInputObservable = null;
                if (fieldsFiscalCode != null) {
                    fieldsFiscalCodeInputObservable = fieldsFiscalCode.getErrorObservable();
                }
                updateRegistration(0, fieldsFiscalCodeInputObservable);
                fiscalCodeError = fieldsFiscalCodeInputObservable != null ? fieldsFiscalCodeInputObservable.get() : null;
                if ((dirtyFlags & 0x48L) != 0 && fieldsFiscalCode != null) {
                    FiscalCodeWatcher watcher = fiscalCodeWatcher;
                    if (watcher == null) {
                        watcher = new FiscalCodeWatcher();
                        fiscalCodeWatcher = watcher;
                    }
                    fiscalCodeTextChanged = watcher.bind(fieldsFiscalCode);
                } else {
                    fiscalCodeTextChanged = null;
                }
            } else {
                fiscalCodeTextChanged = null;
                fiscalCodeError = null;
            }
        } else {
            fiscalCodeTextChanged = null;
            nameError = null;
            nameTextChanged = null;
            surnameTextChanged = null;
            surnameError = null;
            fiscalCodeError = null;
        }
        String beanSurname = null;
        String beanFiscalcode = null;
        String beanName = null;
        // Bean values are read only for bean or full-rebind bits. With a null bean, all three
        // strings stay null and the inputs receive null.
        if ((dirtyFlags & 0x50L) != 0 && bean != null) {
            beanSurname = bean.getSurname();
            beanFiscalcode = bean.getFiscalcode();
            beanName = bean.getName();
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            ViewBindings.setErrorText(this.nameLayout, nameError);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewBindings.setErrorText(this.surnameLayout, surnameError);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewBindings.setErrorText(this.fiscalCodeLayout, fiscalCodeError);
        }
        // TextViewBindingAdapter.setText compares with the current text and leaves the view alone
        // when they match.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.fiscalCodeInput, beanFiscalcode);
            TextViewBindingAdapter.setText(this.nameInput, beanName);
            TextViewBindingAdapter.setText(this.surnameInput, beanSurname);
        }
        // A null watcher still installs the inverse listener, so text reaches the bean even when
        // the map lacks that field's entry.
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fiscalCodeInput, null, fiscalCodeTextChanged, null, fiscalCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, nameTextChanged, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.surnameInput, null, surnameTextChanged, null, surnameListener);
        }
    }
    // Text watchers forwarding to the field validation
    public static class FiscalCodeWatcher implements TextViewBindingAdapter.OnTextChanged  {
        /**
         * Must be set by bind with a non-null entry before the watcher is installed;
         * executeBindings installs it only in that case.
         */
        private InputTextValidation value;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
        /**
         * Returns null for a null entry so no watcher is installed; otherwise it returns this same
         * instance with its target replaced.
         */
        public FiscalCodeWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    /**
     * Same forwarding and bind contract as FiscalCodeWatcher, for the name input.
     */
    public static class NameWatcher implements TextViewBindingAdapter.OnTextChanged  {
        private InputTextValidation value;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
        public NameWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    /**
     * Same contract again, for the surname input.
     */
    public static class SurnameWatcher implements TextViewBindingAdapter.OnTextChanged  {
        private InputTextValidation value;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            value.onTextChanged(s, start, before, count);
        }
        public SurnameWatcher bind(InputTextValidation value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
}
