/*
 * Sets the required PIN length on two PIN entry views from a single integer variable. setPosition
 * stores the value, marks bit 0x1 and requests a rebind. executeBindings then clears the flags and
 * applies the same length to both the entry view and the confirmation view. No observables are
 * registered, so the length changes only through setPosition or setVariable.
 */
package it.melvaro.product.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import it.melvaro.product.utils.ViewBindings;
import it.melvaro.product.R;

public class PinRegistrationBinding extends PinRegistrationBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are the error text and the confirm button, slots 1 and 2 are the PIN
        // views, and slot 0 is the root, giving the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.pin_registration_error, 3);
        sViewsWithIds.put(R.id.pin_registration_confirm, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public PinRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observables.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (it.melvaro.product.ui.basecomponent.CustomPasswordPinView) bindings[1]
            , (it.melvaro.product.ui.basecomponent.CustomPasswordPinView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinView.setTag(null);
        this.confirmPinView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the initial flag. It falls inside mask 0x3, so the first pass applies
                // the length even if setPosition was never called.
                dirtyFlags = 0x2L;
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
        // Id 41 is the position variable, and any other id is reported as not handled.
        if (41 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer Position = mPosition;
        int PositionInt = 0;

        // Mask 0x3 matches the position bit or the initial bit. For example, setPosition(5) sets
        // bit 0x1 and both views get length 5, while a null position unboxes to length 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // read safeUnbox(position)
                PositionInt = ViewDataBinding.safeUnbox(Position);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setPinLength(this.pinView, PositionInt);
            ViewBindings.setPinLength(this.confirmPinView, PositionInt);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): null
      flag mapping end*/
    //end
}
