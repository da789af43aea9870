/*
 * Connects the rider card's three containers to RiderCardViewModel. The constructor finds the
 * views by id, and setViewModel sets a click listener on each that calls the view model's chat,
 * map or QR pay action. No layout expression is evaluated, so executeBindings only clears the
 * dirty flags left by invalidateAll and by the initial value.
 */
package com.renretix.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.chat.BR;
import com.renretix.chat.R;

public class RiderCardBindingImpl extends RiderCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets its slot in the bindings array, and slot 0 is the root, hence four slots in
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentActionMap, 1);
    sViewsWithIds.put(R.id.contentChat, 2);
    sViewsWithIds.put(R.id.contentQrPay, 3);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public RiderCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RiderCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is watched, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending pass; requestRebind schedules executeBindings, which
      // resets it to 0.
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
    // Only the viewModel variable is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModel viewModel) {
    // The card's three entries call the view model.
    this.mViewModel = viewModel;
    // Each lambda captures this viewModel, so setting a new one rewires all three containers, and
    // passing null clears their listeners.
    contentChat.setOnClickListener(viewModel == null ? null : v -> viewModel.onChatClick());
    contentActionMap.setOnClickListener(viewModel == null ? null : v -> viewModel.onMapClick());
    contentQrPay.setOnClickListener(viewModel == null ? null : v -> viewModel.onQrPayClick());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
