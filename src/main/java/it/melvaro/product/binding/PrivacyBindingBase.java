/*
 * Holds the fields for a privacy consent binding. Three switch views are exposed publicly, and
 * mPrivacy and mAttachments hold the privacy bean and attachment list that a subclass binds. The
 * detail layouts, attachment lists and subtitle are accepted by the constructor but not stored, so
 * only the switches are reachable through this type.
 */
package it.melvaro.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it.melvaro.product.ui.basecomponent.CustomSwitchView;

public abstract class PrivacyBindingBase extends ViewDataBinding {
    public final CustomSwitchView firstSwitch;
    public final CustomSwitchView secondSwitch;
    public final CustomSwitchView thirdSwitch;
    protected it.melvaro.product.bean.application.PrivacyApplicationBeanObservable mPrivacy;
    protected java.util.List<it.melvaro.product.bean.application.AttachmentApplicationBean> mAttachments;

    protected PrivacyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout firstDetail
        , it.melvaro.product.ui.basecomponent.CustomSwitchView firstSwitch
        , it.melvaro.product.ui.basecomponent.CustomSwitchView secondSwitch
        , it.melvaro.product.ui.basecomponent.CustomSwitchView thirdSwitch
        , androidx.recyclerview.widget.RecyclerView privacyAttachment
        , androidx.recyclerview.widget.RecyclerView privacyFirstAttachmentList
        , android.widget.LinearLayout privacySecondDetail
        , androidx.recyclerview.widget.RecyclerView privacySecondAttachmentList
        , android.widget.TextView privacySubtitle
    ) {
        // The local field count passes through unchanged and sets how many observables a subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
    }
}
