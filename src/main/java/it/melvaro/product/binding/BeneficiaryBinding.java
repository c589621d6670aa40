/*
 * Keeps a beneficiary editing row in step with a beneficiary observable through data binding. Two
 * NumberButtons show the beneficiary's percentage and order, and the user's changes flow back into
 * the observable through inverse listeners. Setters record which inputs changed as bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the affected views. The order variable caps the order button's maximum,
 * and the constructor's invalidateAll makes the first pass also attach the listeners.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.bean.application.IBeneficiaryObservable;
import it.melvaro.product.bean.application.NaturalPersonObservable;
import it.melvaro.product.ui.basecomponent.NumberButton;
import it.melvaro.product.utils.InputTextValidation;
import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

import java.math.BigDecimal;
import java.util.Map;

public class BeneficiaryBinding extends BeneficiaryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views without binding expressions to their slots in the bindings
     * array. Slots 0 to 2 hold the root and the two bound buttons, which is why 6 slots are
     * requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beneficiaries_message, 3);
        sViewsWithIds.put(R.id.beneficiaries_string, 4);
        sViewsWithIds.put(R.id.edit_beneficiary_order_container, 5);
    }
    // views
    private final NumberButton orderButton;
    private final LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener percentageListener = new InverseBindingListener() {
        // Runs when the percentage button reports a change: it reads the button's current value
        // and writes it to the bound beneficiary, and does nothing while no beneficiary is set.
        @Override
        public void onChange() {
            // Inverse of beneficiary.percentage
            BigDecimal percentageTemp = ViewBindings.getNumberValue(numberButton);
            IBeneficiaryObservable beneficiary = mBeneficiary;
            // beneficiary != null
            boolean beneficiary1 = (beneficiary) != (null);
            if (beneficiary1) {
                // beneficiary.percentage = percentageTemp
                beneficiary.setPercentage(percentageTemp);
            }
        }
    };
    private InverseBindingListener orderListener = new InverseBindingListener() {
        // Mirrors the percentage path for the order button, but reads the value as a primitive int
        // before writing it to the beneficiary.
        @Override
        public void onChange() {
            // Inverse of beneficiary.order
            int orderTemp = ViewBindings.getIntValue(orderButton);
            IBeneficiaryObservable beneficiary = mBeneficiary;
            // beneficiary != null
            boolean beneficiary1 = (beneficiary) != (null);
            if (beneficiary1) {
                // beneficiary.order = orderTemp
                beneficiary.setOrder(orderTemp);
            }
        }
    };

    public BeneficiaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 6-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BeneficiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which setBeneficiary uses as
        // local field 0. bindings[3] to [5] are the static views and bindings[2] is the percentage
        // button.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (it.melvaro.product.ui.basecomponent.NumberButton) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.numberButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderButton = (it.melvaro.product.ui.basecomponent.NumberButton) bindings[1];
        this.orderButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, replacing the all-ones starting flags with only the
        // initial bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both masks used in executeBindings (0x9 and 0xc), so this
                // single bit forces every block to run. For example, 0x8 & 0x9 = 0x8, which is
                // nonzero.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 8, 31 and 7 route to the field map, order and beneficiary setters. Any other id
        // returns false so the caller knows the variable was not handled here.
        if (8 == variableId) {
            setFieldMap((Map<Integer, InputTextValidation>) variable);
        }
        else if (31 == variableId) {
            setOrder((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setBeneficiary((NaturalPersonObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFieldMap(Map<Integer, InputTextValidation> FieldMap) {
    }
    public void setBeneficiary(NaturalPersonObservable Beneficiary) {
        // Moves the observer on local field 0 to the new beneficiary, so its change notifications
        // reach onFieldChange.
        updateRegistration(0, Beneficiary);
        this.mBeneficiary = Beneficiary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Stores into mIndex rather than the beneficiary's own order, and sets bit 0x4, which only
     * drives the order button's maximum.
     */
    public void setOrder(java.lang.Integer Order) {
        this.mIndex = Order;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBeneficiaryChange((NaturalPersonObservable) object, fieldId);
        }
        return false;
    }
    private boolean onBeneficiaryChange(NaturalPersonObservable Beneficiary, int fieldId) {
        // Only a notification with field id 0 marks the beneficiary dirty. Any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets bits again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BigDecimal beneficiaryPercentage = null;
        java.lang.Integer Order = mIndex;
        int beneficiaryOrderInt = 0;
        java.lang.Integer beneficiaryOrder = null;
        IBeneficiaryObservable beneficiary0 = mBeneficiary;
        int OrderInt = 0;

        // Mask 0xc matches the order bit or the initial bit. safeUnbox turns a null order into 0.
        if ((dirtyFlags & 0xcL) != 0) {
                // read safeUnbox(order)
                OrderInt = ViewDataBinding.safeUnbox(Order);
        }
        // Mask 0x9 matches the beneficiary bit or the initial bit. With a null beneficiary the
        // percentage stays null and the order unboxes to 0, so both buttons are cleared.
        if ((dirtyFlags & 0x9L) != 0) {
                if (beneficiary0 != null) {
                    // read beneficiary.percentage
                    beneficiaryPercentage = beneficiary0.getPercentage();
                    // read beneficiary.order
                    beneficiaryOrder = beneficiary0.getOrder();
                }
                // read safeUnbox(beneficiary.order)
                beneficiaryOrderInt = ViewDataBinding.safeUnbox(beneficiaryOrder);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setNumberValue(this.numberButton, beneficiaryPercentage);
            ViewBindings.setIntValue(this.orderButton, beneficiaryOrderInt);
        }
        // Only the initial bit reaches this block, so the two inverse listeners are attached once
        // rather than on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindings.bindNumberChange(this.numberButton, percentageListener);
            ViewBindings.bindNumberChange(this.orderButton, orderListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, setOrder(3) sets bit 0x4, and this line then sets the order button's
            // maximum to 3. A null order gives a maximum of 0.
            ViewBindings.setMaxValue(this.orderButton, OrderInt);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): beneficiary
        flag 2 (0x4L): order
        flag 3 (0x8L): null
      flag mapping end*/
    //end
}
