/*
 * Builds the concrete switch-row binding. It maps the three views by id and tracks two flags: flag
 * 0 marks a changed viewModel, and flag 1 marks a full invalidate. setViewModel and setVariable
 * both end in requestRebind, and executeBindings later clears both flags. executeBindings reads
 * the view model but writes nothing to the views, so the view model never changes what the row
 * shows.
 */
package com.renretix.checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.BR;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.viewmodels.CheckoutGenericSwitchViewModel;

public class CheckoutGenericSwitchRowBindingImpl extends CheckoutGenericSwitchRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, then description is 1, switch is 2 and title is 3, so the array size
    // passed below is 4.
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(R.id.genericSwitch, 2);
    sViewsWithIds.put(R.id.title, 3);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;

  public CheckoutGenericSwitchRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CheckoutGenericSwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast depends on the slot numbers above. A mismatched pair would throw
    // ClassCastException here.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (androidx.appcompat.widget.SwitchCompat) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so that a later bind(view) returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 (flag 1) for a full invalidate, because 0x1 is reserved for viewModel changes.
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
    // Only BR.viewModel is accepted. A value of the wrong type makes the cast throw instead of
    // returning false. Any other id leaves variableSet false.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.checkout.businesslogic.viewmodels.CheckoutGenericSwitchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CheckoutGenericSwitchViewModel viewModel) {
    // Stores the new value first, so a rebind triggered below reads the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORs in flag 0 without clearing flag 1. For example, after the constructor the flags are
      // 0x2, and after setViewModel they are 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that BR.viewModel changed, then schedules the rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change notification never triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock is what makes hasPendingBindings return false after a set, for
      // example moving from 0x3 to 0.
      mDirtyFlags = 0;
    }
    // The view model is read into a local, but no view is updated from it.
    CheckoutGenericSwitchViewModel viewModel = mViewModel;
  }
  /**
   * All bits set at creation, so a rebind is pending before any call.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
