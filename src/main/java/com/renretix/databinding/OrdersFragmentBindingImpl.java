/*
 * Concrete orders screen binding that maps five views by id into the parent's fields and keeps the
 * orders variable. Setting orders queues no rebind, and executeBindings has nothing to update.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.BR;
import com.renretix.R;

public class OrdersFragmentBindingImpl extends OrdersFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 5 match the order of the parent's constructor arguments; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageViewNoOrders, 1);
    sViewsWithIds.put(R.id.orders_empty_layout_fragment, 2);
    sViewsWithIds.put(R.id.ordersRecyclerView, 3);
    sViewsWithIds.put(R.id.ordersSwipeRefreshLayout, 4);
    sViewsWithIds.put(R.id.textViewNoOrderHeaderFragment, 5);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrdersFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OrdersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 only marks a pending pass; no code here reads which bit is set.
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
    // BR.orders is the only accepted id; any other id returns false and leaves mOrders as it was.
    if (BR.orders == variableId) {
      setOrders((com.renretix.userorders.viewmodels.BaseOrdersViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrders(@Nullable com.renretix.userorders.viewmodels.BaseOrdersViewModel orders) {
    // Stored for the views that read it; the layout has no binding expressions.
    this.mOrders = orders;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
