/*
 * Holds three text inputs of a document-upload form as public final fields for data binding,
 * passing the binding component, root view and local field count up to ViewDataBinding. The
 * validation map and form bean are protected state this class declares but never assigns.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import it.melvaro.product.bean.application.UploadDocumentFormApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

import net.igenius.customcheckbox.CustomCheckBox;

public abstract class UploadDocumentBinding extends ViewDataBinding {

    public final AppCompatEditText fiscalCodeInput;

    public final AppCompatEditText nameInput;

    public final AppCompatEditText surnameInput;

    protected Map<Integer, InputTextValidation> mFieldMap;

    protected UploadDocumentFormApplicationBean mBean;

    /**
     * The recycler, checkbox and its text are received but not kept.
     */
    protected UploadDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView documentRecycler, AppCompatEditText fiscalCodeInput, AppCompatEditText nameInput
        , CustomCheckBox privacyFlag, TextView privacyFlagText, AppCompatEditText surnameInput)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiscalCodeInput = fiscalCodeInput;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
    }
}
