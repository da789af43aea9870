/*
 * Binds a SubscribedAllianceViewModel to the restaurants RecyclerView using two dirty bits: 0x1
 * for a new view model and 0x2 for invalidateAll. executeBindings clears the bits under the lock.
 * If either bit was set, it gives the recycler the view model's renderer adapter, or null when
 * there is no view model. Nothing is observed, so a changed adapter inside the same view model
 * shows only after setViewModel or invalidateAll runs again.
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

public class FragmentDiscountsAllianceDetailBindingImpl extends FragmentDiscountsAllianceDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 of the mapped array; slot 0 is the root, which is why the constructor asks for
    // 4 slots.
    sViewsWithIds.put(R.id.empty_alliance_icon, 1);
    sViewsWithIds.put(R.id.empty_alliance_text, 2);
    sViewsWithIds.put(R.id.restaurantsRecycler, 3);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentDiscountsAllianceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDiscountsAllianceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so the view model's contents are never observed.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0x2 rather than 0x1, but executeBindings tests both with 0x3, so either bit sets
      // the adapter again.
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
    if (BR.viewModel == variableId) {
      // A value of the wrong type throws ClassCastException; other ids return false.
      setViewModel((com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Marks bit 0x1 before requesting the rebind, so that pass sees the new view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, after the flags are taken, so a setViewModel during the pass sets a bit for the
    // next pass.
    com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel viewModel = mViewModel;
    // app:adapter="@{viewModel.rendererAdapter}"
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        com.renretix.extensions.BindingAdapterKt.setAdapter(this.restaurantsRecycler, viewModel.getRendererAdapter());
      } else {
        // Without a view model the old adapter is removed directly.
        this.restaurantsRecycler.setAdapter(null);
      }
    }
  }
}
