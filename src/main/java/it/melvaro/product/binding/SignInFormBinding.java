/*
 * Holds the sign-in form's text-input layout and two edit texts, and declares abstract setters for
 * the sign-in bean and for an Integer-keyed map of validation results. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding, and keeps only three of
 * the widgets it receives. The four buttons it is given are not stored in any field.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.SignInFormApplicationBean;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class SignInFormBinding extends ViewDataBinding {
  public final TextInputLayout inputLayout;

  public final AppCompatEditText firstEditText;

  public final AppCompatEditText secondEditText;

  /**
   * Neither protected field is assigned in this class, so both remain null after construction
   * until a subclass sets them.
   */
  protected SignInFormApplicationBean signInForm;

  protected Map<Integer, InputTextValidation> bindingMap;

  protected SignInFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton, MaterialButton resetButton, MaterialButton forgotPwd,
      MaterialButton registerLogin, TextInputLayout linearLayoutField2,
      AppCompatEditText appPrivacyField4EditText, AppCompatEditText appPrivacyField6EditText) {
    super(_bindingComponent, _root, _localFieldCount);
    // inputLayout comes from linearLayoutField2, firstEditText from appPrivacyField4EditText and
    // secondEditText from appPrivacyField6EditText.
    this.inputLayout = linearLayoutField2;
    this.firstEditText = appPrivacyField4EditText;
    this.secondEditText = appPrivacyField6EditText;
  }

  public abstract void setBean(SignInFormApplicationBean bean);

  /**
   * Takes the same Integer-to-InputTextValidation map type as the application form's setErrors.
   */
  public abstract void setErrors(Map<Integer, InputTextValidation> errors);
}
