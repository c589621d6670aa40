/*
 * Holds the views of a contribution form layout for data binding. The constructor receives every
 * view of the layout and keeps five of them as public final fields for callers to reach. It hands
 * the binding component, root view and local field count to ViewDataBinding. The field map and
 * contribution bean are protected state that this class declares but never assigns.
 */
package it.melvaro.product.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import it.melvaro.product.bean.application.request.ABAddContributionVoluntary;
import it.melvaro.product.ui.basecomponent.CustomCheckBox;
import it.melvaro.product.utils.InputTextValidation;

import java.util.Map;

public abstract class ContributionFormBinding extends ViewDataBinding {

    public final CustomCheckBox voluntaryCheckBox;

    public final AppCompatEditText amountInput;

    public final TextInputLayout amountLayout;

    public final AppCompatEditText noteInput;

    public final AppCompatEditText totalInput;

    /**
     * Keyed by integer and holding the validation state of each input; it stays null until
     * something outside this class assigns it.
     */
    protected Map<Integer, InputTextValidation> fieldMap;

    protected ABAddContributionVoluntary contribution;

    /**
     * Twelve of the seventeen views passed in, such as the labels, info icon and wrapper layouts,
     * are not stored, so only the five fields above stay reachable after construction.
     */
    protected ContributionFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox voluntaryCheckBox, LinearLayout voluntaryLayout, AppCompatEditText amountInput
        , TextView amountLabel, ConstraintLayout contributionLayout, LinearLayout totalLayout
        , TextView totalLabel, ImageView voluntaryContributionInfo, LinearLayout noteLayout, ImageView noteLabel
        , TextView noteText, TextView amountMessage, TextView totalPriceText, LinearLayout totalText
        , TextInputLayout amountLayout, AppCompatEditText noteInput, AppCompatEditText totalInput)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.voluntaryCheckBox = voluntaryCheckBox;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.noteInput = noteInput;
        this.totalInput = totalInput;
    }
}
