/*
 * Holds the fields shared by the beneficiary binding. The percentage NumberButton is kept as a
 * public field, while the three static views passed to the constructor are accepted but not
 * stored. mBeneficiary and mIndex are written by the subclass setters and read during its bind
 * pass.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.NaturalPersonObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;

public abstract class BeneficiaryBindingBase extends ViewDataBinding {
    public final NumberButton numberButton;
    protected NaturalPersonObservable mBeneficiary;
    /**
     * Holds the order variable, which caps the order button's maximum.
     */
    protected Integer mIndex;

    protected BeneficiaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView beneficiariesMessage
        , android.widget.TextView beneficiariesString
        , androidx.constraintlayout.widget.ConstraintLayout editBeneficiaryOrderContainer
        , it.melvaro.product.ui.basecomponent.NumberButton numberButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberButton = numberButton;
    }
}
