/*
 * Concrete binding for layout_section_title: it finds the text view by id, keeps the root
 * FrameLayout privately and binds no data. Construction maps the two views, records the binding on
 * the root and requests a rebind, whose only effect in executeBindings is to clear the single
 * dirty bit.
 */
package com.renretix.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.BR;
import com.renretix.core.R;

/**
 * The layout binds no expressions, so executeBindings only clears the dirty flags.
 */
public class LayoutSectionTitleBindingImpl extends LayoutSectionTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // text_view takes slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.text_view, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public LayoutSectionTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutSectionTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the text view, per the id map above.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's mapping marker so setRootTag can store this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the starting -1L with the single real flag; requestRebind then schedules the
      // pass.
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
    boolean variableSet = true;
    variableSet = false;
    // No variables exist, so every id returns false.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Clearing under the lock means an invalidateAll that lands during this pass marks the
      // binding dirty again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
