/*
 * Holds references to the views of an application form and declares the setters through which a
 * privacy bean, an Integer-keyed map of input validation results and a list of attachment beans
 * are supplied. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then keeps seven of the widgets it receives in public final fields: three
 * switches, two edit texts and their two text-input layouts. The three setters are abstract, so a
 * concrete subclass decides how each value reaches the views.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.AttachmentApplicationBean;
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable;
import it.melvaro.product.ui.basecomponent.CustomSwitchView;
import it.melvaro.product.utils.InputTextValidation;

import java.util.List;
import java.util.Map;

public abstract class ApplicationFormBinding extends ViewDataBinding {
  public final CustomSwitchView firstSwitch;

  public final CustomSwitchView secondSwitch;

  public final CustomSwitchView tertiarySwitch;

  public final AppCompatEditText editEmail;

  public final TextInputLayout firstInputTextLayout;

  public final AppCompatEditText editPhone;

  public final TextInputLayout secondInputTextLayout;

  /**
   * The three protected fields are not assigned in this class, so they stay null after
   * construction until a subclass sets them.
   */
  protected List<AttachmentApplicationBean> attachments;

  protected PrivacyApplicationBeanObservable privacyBean;

  /**
   * Keyed by Integer, the same key type that setErrors accepts.
   */
  protected Map<Integer, InputTextValidation> bindingMap;

  /**
   * Parameter and field names differ: primarySwitch becomes firstSwitch, appPrivacyField2 becomes
   * editEmail with appPrivacyField2InputLayout as firstInputTextLayout, and
   * appPrivacyField4EditText becomes editPhone with appPrivacyField4 as secondInputTextLayout. The
   * buttons, recycler views, layouts, text views and scroll view are accepted but kept in no field
   * here.
   */
  protected ApplicationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, CustomSwitchView primarySwitch, CustomSwitchView secondarySwitch,
      CustomSwitchView tertiarySwitch, MaterialButton save, MaterialButton dismiss,
      RecyclerView docuRecycerView, AppCompatEditText appPrivacyField2,
      TextInputLayout appPrivacyField2InputLayout, TextView appPrivacyField3,
      RecyclerView appRecyclerView, ConstraintLayout baseConstraint, LinearLayout leftLinearLayout,
      LinearLayout linearLayoutField4, LinearLayout linearLayoutField4Click,
      AppCompatEditText appPrivacyField4EditText, TextInputLayout appPrivacyField4,
      TextView snackbarMaterialText, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitch = primarySwitch;
    this.secondSwitch = secondarySwitch;
    this.tertiarySwitch = tertiarySwitch;
    this.editEmail = appPrivacyField2;
    this.firstInputTextLayout = appPrivacyField2InputLayout;
    this.editPhone = appPrivacyField4EditText;
    this.secondInputTextLayout = appPrivacyField4;
  }

  public abstract void setObservable(PrivacyApplicationBeanObservable observable);

  public abstract void setErrors(Map<Integer, InputTextValidation> errors);

  /**
   * Like the other setters, this has no body here; the subclass defines what happens to the list.
   */
  public abstract void setAttachments(List<AttachmentApplicationBean> attachments);
}
