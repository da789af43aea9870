/*
 * Implements the product detail bottom binding, in which one nullable Boolean decides which of two
 * views is shown. setIsEnableNewUnitsComponent stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. When either bit is set, it shows the add-product component and hides the add-to-cart
 * button, or the reverse. Every method that reads or writes mDirtyFlags synchronizes on this
 * object.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;

public class BottomContentProductDetailBindingImpl extends BottomContentProductDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 are not listed here; mapBindings fills them from the binding tags in the
        // layout.
        sViewsWithIds.put(R.id.buttonAddLine, 3);
        sViewsWithIds.put(com.clickdelivery.android.domiciliosbogota.R.id.jokerContainer, 4);
    }

    public BottomContentProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers slots 0 to 4, with the root card in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomContentProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renretix.detail.views.component.AddProductComponent) bindings[2]
            , (android.view.View) bindings[3]
            , (com.renretix.baseui.views.PeyaCard) bindings[0]
            , (com.renretix.baseui.views.PeyaButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the binding tags on the three tagged views once they have been resolved.
        this.addProductComponent.setTag(null);
        this.buttonContainer.setTag(null);
        this.buttonProductDetailAddToCart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; because executeBindings tests the mask 0x3, it
                // redraws the visibilities even if the Boolean never changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 is the same id the setter announces through notifyPropertyChanged; any other id is
        // refused with false.
        if (41 == variableId) {
            setIsEnableNewUnitsComponent((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEnableNewUnitsComponent(@Nullable Boolean IsEnableNewUnitsComponent) {
        this.mIsEnableNewUnitsComponent = IsEnableNewUnitsComponent;
        // Setting the bit under the lock keeps it from being lost if executeBindings clears the
        // flags at the same moment.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together, so a change made during this pass marks a
            // new pass and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isEnableNewUnitsComponent = mIsEnableNewUnitsComponent;
        int addProductComponentVisibility = 0;
        int addToCartButtonVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so when no value has been set the add-to-cart
            // button is shown and the component hidden.
            boolean enableNewUnitsComponent = safeUnbox(isEnableNewUnitsComponent);
            if ((dirtyFlags & 0x3L) != 0) {
                if (enableNewUnitsComponent) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // the new units component takes the place of the add-to-cart button
            addProductComponentVisibility = enableNewUnitsComponent ? View.VISIBLE : View.GONE;
            addToCartButtonVisibility = enableNewUnitsComponent ? View.GONE : View.VISIBLE;
        }
        // Example: after setIsEnableNewUnitsComponent(true) the flags are 0x1, the mask matches,
        // the component becomes VISIBLE and the button GONE; when the flags are 0, neither view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addProductComponent.setVisibility(addProductComponentVisibility);
            this.buttonProductDetailAddToCart.setVisibility(addToCartButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so only the setter and invalidateAll trigger rebinds.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
