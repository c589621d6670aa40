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
  public final CustomSwitchView primarySwitch;

  public final CustomSwitchView secondarySwitch;

  public final CustomSwitchView tertiarySwitch;

  public final AppCompatEditText firstEditText;

  public final TextInputLayout firstInputLayout;

  public final AppCompatEditText secondEditText;

  public final TextInputLayout secondInputLayout;

  /**
   * Not set by the constructor; attachments, privacyBean and bindingMap stay null until assigned.
   */
  protected List<AttachmentApplicationBean> attachments;

  protected PrivacyApplicationBeanObservable privacyBean;

  protected Map<Integer, InputTextValidation> bindingMap;

  /**
   * Of the views passed in, only the three switches and two edit-text and input-layout pairs are
   * stored; the rest are not kept by this class.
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
    // _localFieldCount goes through unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.tertiarySwitch = tertiarySwitch;
    // The first pair comes from the appPrivacyField2 views and the second from the
    // appPrivacyField4 ones; keep this mapping if parameters are reordered.
    this.firstEditText = appPrivacyField2;
    this.firstInputLayout = appPrivacyField2InputLayout;
    this.secondEditText = appPrivacyField4EditText;
    this.secondInputLayout = appPrivacyField4;
  }
}
