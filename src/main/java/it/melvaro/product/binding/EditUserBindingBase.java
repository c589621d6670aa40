/*
 * Abstract data-binding base that keeps a map from Integer keys to InputTextValidation objects and
 * an EditUserApplicationBean for a subclass to fill in. It also exposes the AppCompatEditText
 * handed to its constructor. The constructor passes the binding component, root and local field
 * count straight to ViewDataBinding.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.request.EditUserApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class EditUserBindingBase extends ViewDataBinding {
    // variables
    protected Map<Integer, InputTextValidation> fieldMap;
    protected EditUserApplicationBean bean;
    // views
    public final AppCompatEditText userInput;

    protected EditUserBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText userInput, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userInput = userInput;
    }
}
