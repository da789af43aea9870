/*
 * Attaches a binding to the performance-trace screen's views. A static id table assigns each of
 * the five views a slot in the mapBindings array, and the private constructor casts those slots
 * into the superclass fields. A long of dirty flags under the object's lock is set by
 * invalidateAll, cleared by executeBindings and checked against zero by hasPendingBindings.
 */
package com.renretix.logger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.logger.BR;
import com.renretix.logger.R;

public class PerformanceTraceBindingImpl extends PerformanceTraceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so the views occupy slots 1 to 5; for example, R.id.itemCount maps to 2,
    // and bindings[2] becomes the TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search, 1);
    sViewsWithIds.put(R.id.itemCount, 2);
    sViewsWithIds.put(R.id.btnFilterList, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public PerformanceTraceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 entries: the root plus five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PerformanceTraceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SearchView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Placed after every field is set, because it schedules a binding pass over them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending, so this one bit is enough until the next
      // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is honored; any other id returns false, and a mistyped value throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.logger.businesslogic.viewmodels.performance.PerformanceTraceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.logger.businesslogic.viewmodels.performance.PerformanceTraceViewModel viewModel) {
    // Stored for the views that read it; the layout has no binding expressions.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields there is no change to handle, so this returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only zeroes the flags, because the layout holds no binding expressions.
      mDirtyFlags = 0;
    }
  }
}
