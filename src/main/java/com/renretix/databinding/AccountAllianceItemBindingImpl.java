/*
 * Binds one row of the alliances list. The row's root layout gets a click listener that passes the
 * row's position to the view model. Construction maps the layout's views into a slot array, stores
 * this binding on the root and calls invalidateAll, whose 0x4 flag makes the next executeBindings
 * attach mCallback1. The position and view model setters only store their values.
 * _internalCallbackOnClick reads both at click time, so they can change after binding without a
 * rebind.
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

public class AccountAllianceItemBindingImpl extends AccountAllianceItemBinding implements com.renretix.generated.callback.OnClickListener.Listener {

  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 of the mapped array is the root, and the image view with this id goes into slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_alliance_image, 1);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public AccountAllianceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the view tree into an array of 2 slots, the root and the image, before the private
    // constructor reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AccountAllianceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: this layout observes no LiveData or observable objects, so onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.renretix.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, since 0x4 is the only flag this binding uses and it stands for a
      // full rebind.
      mDirtyFlags = 0x4L;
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
    // Returns false for any variable id this layout does not declare, so a caller can tell the
    // value was ignored.
    if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.renretix.loyalties.viewmodels.AccountAlliancesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer position) {
    // Read when the row is clicked (viewModel.onItemClick(position)).
    this.mPosition = position;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.loyalties.viewmodels.AccountAlliancesViewModel viewModel) {
    // Read when the row is clicked.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change notification is consumed here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared under the same lock that invalidateAll takes, so an invalidate
      // either counts for this pass or stays pending for the next.
      mDirtyFlags = 0;
    }
    // Only a full invalidate sets this bit. Setting position or viewModel sets no flag and does
    // not need one.
    if ((dirtyFlags & 0x4L) != 0) {
      // The row's click: android:onClick="@{() -> viewModel.onItemClick(position)}"
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.renretix.loyalties.viewmodels.AccountAlliancesViewModel viewModel = mViewModel;
    java.lang.Integer position = mPosition;
    // A click before the row is bound does nothing.
    if ((viewModel) != (null)) {
      // safeUnbox turns a null position into 0, so a click on a row with no position set reports
      // position 0.
      viewModel.onItemClick(androidx.databinding.ViewDataBinding.safeUnbox(position));
    }
  }
}
