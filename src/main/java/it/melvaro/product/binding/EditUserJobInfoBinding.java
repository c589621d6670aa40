/*
 * Abstract binding for editing job information: it keeps four input views as public final fields
 * and declares setters through which a subclass receives an EditUserJobInfoApplicationBean and a
 * view-id-keyed validation map.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class EditUserJobInfoBinding extends ViewDataBinding {
    public final AppCompatAutoCompleteTextView jobTypeField;
    public final AppCompatAutoCompleteTextView jobStatusField;
    public final AppCompatEditText employerField;
    public final AppCompatEditText salaryField;
    protected EditUserJobInfoApplicationBean jobInfo;
    protected Map<Integer, InputTextValidation> fieldMap;

    protected EditUserJobInfoBinding(Object bindingComponent,  View root, int localFieldCount
    , AppCompatAutoCompleteTextView jobTypeField
    , AppCompatAutoCompleteTextView jobStatusField
    , AppCompatEditText employerField
        , AppCompatEditText salaryField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.jobTypeField = jobTypeField;
        this.jobStatusField = jobStatusField;
        this.employerField = employerField;
        this.salaryField = salaryField;
    }

    /**
     * Abstract, so how the bean reaches jobInfo and the views is left to the implementing class.
     */
    public abstract void setBean(EditUserJobInfoApplicationBean bean);

    public abstract void setFieldMap(Map<Integer, InputTextValidation> fieldMap);
}
