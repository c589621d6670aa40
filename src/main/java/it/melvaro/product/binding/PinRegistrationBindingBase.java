/*
 * Declares the fields shared by the PIN registration binding. The two PIN views are public, so
 * callers can reach them directly, and mPosition holds the length applied to both. The confirm
 * button and the error text are taken by the constructor but are not kept in fields.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.melvaro.product.ui.basecomponent.CustomPasswordPinView;

public abstract class PinRegistrationBindingBase extends ViewDataBinding {
    public final CustomPasswordPinView pinView;
    public final CustomPasswordPinView confirmPinView;
    protected Integer mPosition;

    protected PinRegistrationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton pinRegistrationConfirm
        , android.widget.TextView pinRegistrationError
        , it.melvaro.product.ui.basecomponent.CustomPasswordPinView pinView
        , it.melvaro.product.ui.basecomponent.CustomPasswordPinView confirmPinView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinView = pinView;
        this.confirmPinView = confirmPinView;
    }
}
