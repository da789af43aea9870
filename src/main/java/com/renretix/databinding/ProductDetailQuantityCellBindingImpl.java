/*
 * Concrete binding for the quantity cell, which tracks no views beyond the root: the constructor
 * maps that root, clears its layout tag, stores itself on it and marks itself dirty. invalidateAll
 * and executeBindings set and clear a single flag under the binding's lock, and hasPendingBindings
 * reports it. There is nothing to write to the views in between.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * The layout declares no variables or expressions, so this binding only locates views and
 * executeBindings only clears the dirty flags.
 */
public class ProductDetailQuantityCellBindingImpl extends ProductDetailQuantityCellBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Nothing is mapped by id, so only index 0 of the bindings array is filled.
    sViewsWithIds = null;
  }

  public ProductDetailQuantityCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 is the length of the array, with room for the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ProductDetailQuantityCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Keeps this binding on the root view so DataBindingUtil.getBinding can find it.
    setRootTag(root);
    // The field initializer has already set every bit; this narrows the flag to 0x1 and requests a
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variable ids in this layout, so every call reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed with a local field count of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Taking the lock keeps the 64-bit write atomic for hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
}
