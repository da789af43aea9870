/*
 * Binds the order-status sheet layout, which includes the detail bottom-sheet layout as a child
 * binding held in clBottomSheet. The viewModel set here is stored and flagged dirty.
 * executeBindings hands it to the child and then runs the child's own pass, so the child is
 * updated inside this binding's pass. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * pass through to the child, so both bindings are reset, checked and scoped together.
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

public class OrderStatusFragmentSheetLayoutBindingImpl extends OrderStatusFragmentSheetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The included layouts sit under the root (slot 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include takes slot 2, so slot 2 is left out of sViewsWithIds and the constructor casts
    // bindings[2] to the child binding type rather than to a view.
    sIncludes.setIncludes(0,
        new String[] {"order_status_detail_bottom_sheet"},
        new int[] {2},
        new int[] {R.layout.order_status_detail_bottom_sheet});
    // These ids fill slots 1 and 3 to 9 around the include. Together with the root in slot 0, that
    // accounts for the array size of 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.clSheetMainContainer, 3);
    sViewsWithIds.put(R.id.clSheetMapContainer, 4);
    sViewsWithIds.put(R.id.clTrackingIssueNote, 5);
    sViewsWithIds.put(R.id.fl_order_status_map_fragment, 6);
    sViewsWithIds.put(R.id.icClose, 7);
    sViewsWithIds.put(R.id.progressOrderStatus, 8);
    sViewsWithIds.put(R.id.viewDeliveryCard, 9);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusFragmentSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OrderStatusFragmentSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves one observable slot, but onFieldChange returns false for it.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[1]
        , (com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBinding) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.renretix.baseui.views.PeyaMessageBox) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (com.renretix.orderstatus.view.customviews.deliverycard.DeliveryCardView) bindings[9]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    // Linking the child makes its rebind requests go through this binding, so the child is not
    // bound on its own schedule.
    setContainedBinding(this.clBottomSheet);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks a full invalidation, and bit 0x1 marks a new viewModel; executeBindings
      // tests both.
      mDirtyFlags = 0x4L;
    }
    // The child is reset too, so all of its expressions run again on the next pass.
    clBottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending when either this binding or the included sheet still has unapplied changes.
    if (clBottomSheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A value of another type fails here with ClassCastException instead of returning false.
      setViewModel((com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel) {
    // Handed on to the included sheet, whose expressions read it.
    this.mViewModel = viewModel;
    synchronized(this) {
      // The flag is set under the lock before the rebind request, so the scheduled pass is sure to
      // see bit 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so any lifecycle-aware data its expressions observe follows
    // the same lifecycle as this binding.
    clBottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking a snapshot and clearing under the lock means a viewModel set during the pass raises
      // a fresh flag and a new pass, and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is 0x1 | 0x4. After construction the flags are 0x4, and 0x4 & 0x5 is nonzero, so the
    // current model (possibly null) is pushed down. After setViewModel alone the flags are 0x1,
    // which also passes. A pass with flags 0 skips the push.
    if ((dirtyFlags & 0x5L) != 0) {
      clBottomSheet.setViewModel(mViewModel);
    }
    // Runs the child's pending bindings now, in this same pass, so its views show the model it was
    // just given.
    executeBindingsOn(clBottomSheet);
  }
}
