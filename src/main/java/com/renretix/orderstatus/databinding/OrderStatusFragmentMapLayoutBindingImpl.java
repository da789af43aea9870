/*
 * Binds the order-status map fragment layout to typed view fields. The static table gives each
 * view that has an id a slot in the array that mapBindings fills from the root. The private
 * constructor then casts slots 1 to 6 into the superclass fields. The viewModel is only stored
 * here, so invalidateAll, hasPendingBindings and executeBindings just set, test and clear one
 * dirty mask under the instance lock.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.BR;
import com.renretix.orderstatus.R;

public class OrderStatusFragmentMapLayoutBindingImpl extends OrderStatusFragmentMapLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots start at 1 because mapBindings puts the root in slot 0, so the array size of 7 passed
    // below covers slot 0 plus these six views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clConnectionNote, 1);
    sViewsWithIds.put(R.id.mapOrderStatus, 2);
    sViewsWithIds.put(R.id.pgOrderStatusConnection, 3);
    sViewsWithIds.put(R.id.pgOrderStatusRetry, 4);
    sViewsWithIds.put(R.id.tvConnectionMessage, 5);
    sViewsWithIds.put(R.id.tvConnectionRetry, 6);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusFragmentMapLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns the filled slot array, which the private
    // constructor unpacks by index; a slot number changed here must also change in the casts
    // there.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private OrderStatusFragmentMapLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.renretix.baseui.components.peyamap.PeyaMapView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The exact bit does not matter to this class; any nonzero value keeps hasPendingBindings
      // true until executeBindings sets the mask back to 0.
      mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings for a later pass instead of running it now, so
    // several invalidations in a row cost one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that guards every write, so a flag set on another thread is seen
    // here.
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
    // Only the viewModel id is accepted. Any other id returns false, so a caller can tell the
    // variable does not belong to this layout. A value of the wrong type fails at the cast with
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusMapViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusMapViewModel viewModel) {
    // Stored for the views that read it; the layout has no binding expressions.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no change can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions write to views, so a pass only clears the mask, and hasPendingBindings then
      // reports false.
      mDirtyFlags = 0;
    }
  }
}
