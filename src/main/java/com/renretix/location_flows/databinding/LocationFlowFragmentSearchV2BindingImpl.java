/*
 * Implements the second search fragment binding over a CoordinatorLayout root. The root includes
 * the address-detail bottom sheet as a nested binding in slot 2, beside map_content in slot 1 and
 * autocomplete_content in slot 3. The outer binding drives the nested one: invalidateAll,
 * hasPendingBindings and setLifecycleOwner are passed down to it, and executeBindings ends by
 * running its pending work. Setting the view model sets bit 0x1 and invalidation sets bit 0x2, and
 * either makes the next executeBindings set or remove both click listeners on the bottom sheet.
 */
package com.renretix.location_flows.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.location_flows.BR;
import com.renretix.location_flows.R;

/**
 * Binds the bottom sheet's clicks to the view model: the address box calls
 * viewModel.onSearchBoxSelected(), the continue button viewModel.onContinue().
 */
public class LocationFlowFragmentSearchV2BindingImpl extends LocationFlowFragmentSearchV2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  /**
   * -1L marks everything pending until invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    // 4 is the binding count, matching the array size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits directly under the root (view index 0), and its binding goes into slot 2 of
    // that array.
    sIncludes.setIncludes(0, new String[] {"location_flow_bottom_sheet_address_detail"}, new int[] {2}, new int[] {R.layout.location_flow_bottom_sheet_address_detail});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_content, 1);
    // Slot 2 is skipped here because the include fills it.
    sViewsWithIds.put(R.id.autocomplete_content, 3);
  }

  public LocationFlowFragmentSearchV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LocationFlowFragmentSearchV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (com.renretix.location_flows.databinding.LocationFlowBottomSheetAddressDetailBinding) bindings[2]
        , (android.widget.FrameLayout) bindings[1]);
    // Marks the bottom sheet as contained, so a rebind it requests is routed to this binding.
    setContainedBinding(this.bottomSheet);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the root; setRootTag then ties the root
    // to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping a pending 0x1; bit 0x2 alone still triggers the listener
      // block below.
      mDirtyFlags = 0x2L;
    }
    // Without this, a full invalidation would not reach the bottom sheet's own dirty state.
    bottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the bottom sheet counts as pending here, because it only runs through this
    // binding's executeBindings.
    if (bottomSheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows this layout has no such variable.
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException for a value of another type, while null passes.
      setViewModel((com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORed in under the lock so an invalidation bit set meanwhile is kept.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change callbacks on this binding that BR.viewModel changed, before the rebind
    // is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The bottom sheet gets the same owner, so both bindings observe under one lifecycle.
    bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and clears the flags under the lock, so changes made while binding set fresh bits
      // and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a final local, so both lambdas capture the same view model even if
    // setViewModel runs meanwhile.
    final com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel = mViewModel;
    // 0x3 covers a new view model (0x1) and a full invalidation (0x2); for example, after only
    // setViewModel the flags are 0x1 and 0x1 & 0x3 is nonzero, so listeners are rewired. A null
    // view model sets both listeners to null.
    if ((dirtyFlags & 0x3L) != 0) {
      // The address box opens the autocomplete; continue goes on with the location searched.
      bottomSheet.searchBox.setOnClickListener(viewModel == null ? null : v -> viewModel.onSearchBoxSelected());
      bottomSheet.btnContinue.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinue());
    }
    // Runs the bottom sheet's pending bindings after the listeners are set; since its rebinds are
    // routed here, this call is what executes them.
    executeBindingsOn(bottomSheet);
  }
}
