/*
 * Maps layout resource ids to binding classes, so that data binding can build the right binding
 * object for an inflated view. A static table turns each of twenty layout ids into an index from 1
 * to 20. getDataBinder looks that index up, reads the root view's tag, and builds the matching
 * binding only when the tag equals the one "layout/<name>_0" string accepted for that layout.
 * Layout ids that are not in the table give null, so other mappers can answer for them.
 * collectDependencies names one further mapper from the data binding library.
 */
package it.melvaro.product;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.binding.AddContributionVoluntaryBinding;
import it.melvaro.product.binding.AddNotDeductedBinding;
import it.melvaro.product.binding.AddProductivityBonusBinding;
import it.melvaro.product.binding.BeneficiaryBinding;
import it.melvaro.product.binding.BeneficiaryEditBinding;
import it.melvaro.product.binding.NaturalPersonFormBindingImpl;
import it.melvaro.product.binding.EditUserJobInfoBindingImpl;
import it.melvaro.product.binding.FragmentEditUserBinding;
import it.melvaro.product.binding.FragmentLinkFiscaBinding;
import it.melvaro.product.binding.FragmentOtpRegistrationBinding;
import it.melvaro.product.binding.PasswordChangeBinding;
import it.melvaro.product.binding.PasswordRecoveryBinding;
import it.melvaro.product.binding.PasswordRecoveryFirstRequestBinding;
import it.melvaro.product.binding.PasswordRecoverySecondBindingImpl;
import it.melvaro.product.binding.PinRegistrationBinding;
import it.melvaro.product.binding.PrivacyApplicationBinding;
import it.melvaro.product.binding.PrivacyBinding;
import it.melvaro.product.binding.SignInFormBindingImpl;
import it.melvaro.product.binding.StackedValueEntry;
import it.melvaro.product.binding.UploadDocumentBindingImpl;
import it.melvaro.product.R;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps each layout id to the case number used by the switch in getDataBinder, and the initial
   * capacity of 20 matches the twenty entries put below. Index 0 is never stored, because
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not handled here".
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(20);

  static {
    // Each index here must match the case with the same number in the single-view getDataBinder.
    // Adding a layout means adding both an entry here and a case there; a 21st layout, for
    // example, would need put(..., 21) and a case 21.
    layoutIdToIndex.put(R.layout.dialog_privacy, 1);
    layoutIdToIndex.put(R.layout.fragment_add_bonus, 2);
    layoutIdToIndex.put(R.layout.fragment_add_not_deducted, 3);
    layoutIdToIndex.put(R.layout.fragment_beneficiaries_edit_legal_item, 4);
    layoutIdToIndex.put(R.layout.fragment_beneficiaries_edit_legitimate_heir, 5);
    layoutIdToIndex.put(R.layout.fragment_beneficiaries_edit_natural_item, 6);
    layoutIdToIndex.put(R.layout.fragment_contribution_voluntary, 7);
    layoutIdToIndex.put(R.layout.fragment_edit_contacts, 8);
    layoutIdToIndex.put(R.layout.fragment_edit_job, 9);
    layoutIdToIndex.put(R.layout.fragment_edit_password, 10);
    layoutIdToIndex.put(R.layout.fragment_edit_password_recovery, 11);
    layoutIdToIndex.put(R.layout.fragment_edit_user, 12);
    layoutIdToIndex.put(R.layout.fragment_link_fisca, 13);
    layoutIdToIndex.put(R.layout.fragment_login, 14);
    layoutIdToIndex.put(R.layout.fragment_otp_registration, 15);
    layoutIdToIndex.put(R.layout.fragment_password_recovery_first, 16);
    layoutIdToIndex.put(R.layout.fragment_password_recovery_second, 17);
    layoutIdToIndex.put(R.layout.fragment_pin_registration, 18);
    layoutIdToIndex.put(R.layout.fragment_privacy, 19);
    layoutIdToIndex.put(R.layout.fragment_upload_documents, 20);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library, so
   * that lookups this mapper does not answer can also be tried there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It looks up the layout's index, requires a tag on
   * the view, then compares that tag with the one string accepted for that layout. It returns the
   * new binding on a match, throws on a mismatch, and returns null for a layout id the table does
   * not hold.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put in the table gives 0 here, which skips the whole block and
    // falls through to return null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so unknown layouts never fail on a missing
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a binding class, so this
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, R.layout.fragment_login gives index
      // 14; a view tagged "layout/fragment_login_0" yields a SignInFormBindingImpl, and any other
      // tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // match and reaches the throw below.
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new PrivacyApplicationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_add_bonus_0".equals(tag)) {
            return new AddProductivityBonusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_bonus is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_add_not_deducted_0".equals(tag)) {
            return new AddNotDeductedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_not_deducted is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_beneficiaries_edit_legal_item_0".equals(tag)) {
            return new BeneficiaryEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beneficiaries_edit_legal_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_beneficiaries_edit_legitimate_heir_0".equals(tag)) {
            return new BeneficiaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beneficiaries_edit_legitimate_heir is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_beneficiaries_edit_natural_item_0".equals(tag)) {
            return new NaturalPersonFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beneficiaries_edit_natural_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_contribution_voluntary_0".equals(tag)) {
            return new AddContributionVoluntaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contribution_voluntary is invalid. Received: " + tag);
        }
        // Index 8 pairs fragment_edit_contacts with StackedValueEntry; the binding class for each
        // case is fixed in its case and need not resemble the layout name.
        case  8: {
          if ("layout/fragment_edit_contacts_0".equals(tag)) {
            return new StackedValueEntry(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_contacts is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_edit_job_0".equals(tag)) {
            return new EditUserJobInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_job is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_edit_password_0".equals(tag)) {
            return new PasswordChangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_edit_password_recovery_0".equals(tag)) {
            return new PasswordRecoveryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_password_recovery is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_edit_user_0".equals(tag)) {
            return new FragmentEditUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_user is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_link_fisca_0".equals(tag)) {
            return new FragmentLinkFiscaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_link_fisca is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new SignInFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_otp_registration_0".equals(tag)) {
            return new FragmentOtpRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_registration is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_password_recovery_first_0".equals(tag)) {
            return new PasswordRecoveryFirstRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_recovery_first is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_password_recovery_second_0".equals(tag)) {
            return new PasswordRecoverySecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_recovery_second is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_pin_registration_0".equals(tag)) {
            return new PinRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_registration is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new PrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_upload_documents_0".equals(tag)) {
            return new UploadDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_documents is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the table; a null result tells the caller this mapper
    // has no binding for that layout.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array returns null at
   * once, and for a layout in the table the first view must carry a tag or a RuntimeException is
   * thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
