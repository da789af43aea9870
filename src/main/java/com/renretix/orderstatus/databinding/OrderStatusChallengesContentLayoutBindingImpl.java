/*
 * Builds the challenges content binding from one or more root views. sViewsWithIds is empty, so
 * mapping fills only slot 0. The dirty flags follow the same single-bit cycle as the other
 * bindings: invalidateAll sets the bit, and executeBindings clears it.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.R;

public class OrderStatusChallengesContentLayoutBindingImpl extends OrderStatusChallengesContentLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty because no view in the layout has an id that needs a field.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusChallengesContentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Receives an array of root views, not a single root, and the 1 sizes the bindings array to
    // just slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private OrderStatusChallengesContentLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // The first root view becomes the view the base class returns from getRoot().
    super(bindingComponent, root[0], 0
        );
    // The layout is a merge: its root views keep no tag once mapped, and each holds this binding.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit, set here and cleared by executeBindings after requestRebind schedules it.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
}
