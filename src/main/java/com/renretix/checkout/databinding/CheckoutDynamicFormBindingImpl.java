/*
 * Builds the concrete form binding. One pass over the tree fills five slots: the root, three views
 * found by id, and the binding of the included no-internet layout. The included binding is
 * registered as a child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * all forward to it, so the parent and the child stay in step. The form itself declares no
 * variables, so its own rebind only clears its flags and then runs the child's bindings.
 */
package com.renretix.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

public class CheckoutDynamicFormBindingImpl extends CheckoutDynamicFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 4 is the no-internet view, included directly under the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Registers the include under parent slot 0 and asks mapBindings to put its binding into slot
    // 4, inflated from checkout_no_internet_view.
    sIncludes.setIncludes(0,
        new String[] {"checkout_no_internet_view"},
        new int[] {4},
        new int[] {R.layout.checkout_no_internet_view});
    // Slots 1 to 3 are ordinary views found by id. Together with the root and the include, that
    // makes the array size 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.customPrimaryToolbar, 1);
    sViewsWithIds.put(R.id.billingCoordinatorLayout, 2);
    sViewsWithIds.put(R.id.billingContainer, 3);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;

  public CheckoutDynamicFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CheckoutDynamicFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order here differs from field order: the container is slot 3 and the toolbar is
    // slot 1. Each cast must match the slot map in the static block.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[3]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
      , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
      , (com.renretix.checkout.databinding.CheckoutNoInternetViewBinding) bindings[4]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the included binding a child of this one, so it is tied to this binding's lifecycle
    // and rebind scheduling.
    setContainedBinding(this.noInternetView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidates the child too. Otherwise a full invalidate would leave the no-internet view
    // showing stale bindings.
    noInternetView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The parent's flags may be clear while the child still has work. Either one being dirty
    // counts as pending.
    if (noInternetView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that any LiveData bindings in the included layout follow the same
    // lifecycle as this screen.
    noInternetView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The form layout has no variables, so every id is declined.
    variableSet = false;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are reset under the lock, but the child is rebound outside it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings as part of this pass, so parent and child update in the
    // same frame.
    androidx.databinding.ViewDataBinding.executeBindingsOn(noInternetView);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
