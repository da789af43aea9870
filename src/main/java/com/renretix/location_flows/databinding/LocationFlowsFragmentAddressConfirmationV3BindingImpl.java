/*
 * Keeps the v3 confirm button bound to a SearchFormViewModel. mDirtyFlags records what changed,
 * and executeBindings applies only that. setViewModel, invalidateAll and the LiveData callback in
 * onFieldChange each set a bit and schedule a pass. Each pass snapshots the bits, re-subscribes to
 * enabledButtonConfirm and sets the button's enabled state. It replaces the click listener only
 * after a full invalidation.
 */
package com.renretix.location_flows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.location_flows.BR;
import com.renretix.location_flows.R;

/**
 * The confirm button is bound: enabled once the searched location has an address (viewModel.enabledButtonConfirm,
 * local field 0), and its click confirms it (viewModel.confirmAddress()).
 */
public class LocationFlowsFragmentAddressConfirmationV3BindingImpl extends LocationFlowsFragmentAddressConfirmationV3Binding {
  /**
   * No included layouts here, so mapBindings gets null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 1 to 3 of the bindings array hold these three views; slot 0 holds the root LinearLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * This starting value never reaches executeBindings, since the constructor's invalidateAll
   * resets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.button_container, 2);
    sViewsWithIds.put(R.id.btn_confirm, 3);
  }

  public LocationFlowsFragmentAddressConfirmationV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four is the root plus the three mapped ids; anything else in the layout gets no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LocationFlowsFragmentAddressConfirmationV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: slot 0, the enabledButtonConfirm LiveData.
    super(bindingComponent, root, 1
        , (com.renretix.baseui.views.PeyaButton) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root loses its layout tag here, so it cannot be bound a second time as new; setRootTag
    // ties it to this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits with 0x4; that single bit satisfies both the 0x7 and 0x4
      // checks, so a full pass follows.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including one set by a LiveData change, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any variable id except viewModel, and nothing is stored in that case.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Only bit 0x2, so the next pass re-reads the LiveData but keeps the existing click
      // listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Other fields, or changes reported for a single property, are ignored and return false.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the bits in one locked step keeps a concurrent setter from losing its
      // bit.
      mDirtyFlags = 0;
    }
    com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledButtonConfirm = null;
    // Example: a LiveData change sets 0x1, so 0x1 & 0x7 is nonzero and the button state is
    // refreshed from the new value.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.enabledButtonConfirm
        viewModelEnabledButtonConfirm = viewModel.getEnabledButtonConfirm();
      }
      // Observes the current view model's LiveData in slot 0 and stops observing the one it
      // replaced; with null, nothing is observed.
      updateLiveDataRegistration(0, viewModelEnabledButtonConfirm);
      // android:enabled="@{viewModel.enabledButtonConfirm}"
      this.btnConfirm.setEnabled(ViewDataBinding.safeUnbox(viewModelEnabledButtonConfirm != null ? viewModelEnabledButtonConfirm.getValue() : null));
    }
    // Example: flags 0x3 skip this block, since 0x3 & 0x4 is zero.
    if ((dirtyFlags & 0x4L) != 0) {
      // android:onClick="@{() -> viewModel.confirmAddress()}"
      this.btnConfirm.setOnClickListener(v -> {
        // Reads mViewModel at click time, so a later setViewModel takes effect without a new
        // listener.
        if (mViewModel != null) mViewModel.confirmAddress();
      });
    }
  }
  // flag 0 (0x1L): viewModel.enabledButtonConfirm, flag 1 (0x2L): viewModel, flag 2 (0x4L): invalidate all
}
