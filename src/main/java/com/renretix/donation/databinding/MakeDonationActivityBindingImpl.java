/*
 * Concrete binding for make_donation_activity, which owns the two included bindings and keeps them
 * in step with itself. mapBindings fills seven slots: 0 root, 1 app bar, 2 toolbar, 3 header
 * image, 4 header binding, 5 body binding, 6 button. Invalidation, pending checks, the lifecycle
 * owner and executeBindings all pass through to the header and body bindings after this class
 * handles its own flags. Bit 0x1 marks a newly set view model, and bit 0x2 marks a full
 * invalidation.
 */
package com.renretix.donation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.donation.BR;
import com.renretix.donation.R;

/**
 * The layout binds no expressions: the variables are held for the code that reads them back, and
 * executeBindings only clears the dirty flags.
 */
public class MakeDonationActivityBindingImpl extends MakeDonationActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // 7 is the slot count. Each setIncludes call names the slot of the view holding the include
    // (1, the app bar, for the header; 0, the root, for the body), the include's tag, the slot of
    // the included binding and its layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"make_donation_header"}, new int[] {4}, new int[] {R.layout.make_donation_header});
    sIncludes.setIncludes(0, new String[] {"make_donation_body"}, new int[] {5}, new int[] {R.layout.make_donation_body});
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no binding tag, so they are found by id and placed in the slots
    // given here.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.donation_header_image, 3);
    sViewsWithIds.put(R.id.add_donation, 6);
  }

  public MakeDonationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MakeDonationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable local fields; each cast must match the slot its view was given in the
    // static tables above.
    super(bindingComponent, root, 0
        , (com.renretix.baseui.views.PeyaButton) bindings[6]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.renretix.donation.databinding.MakeDonationHeaderBinding) bindings[4]
        , (com.renretix.donation.databinding.MakeDonationBodyBinding) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[2]);
    // The app bar was found through its binding tag, so its tag is cleared after mapping; the
    // views found by id have no such tag.
    this.appBar.setTag(null);
    // Registers each included binding as a child of this one, so its rebind requests go through
    // this binding.
    setContainedBinding(this.donationHeaderLayout);
    setContainedBinding(this.makeDonationBodyLayout);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses 0x2 rather than 0x1, so the view model bit stays free for setViewModel.
      mDirtyFlags = 0x2L;
    }
    // The included bindings are invalidated as well; otherwise a full rebind would leave their own
    // flags unset.
    donationHeaderLayout.invalidateAll();
    makeDonationBodyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child makes the whole tree pending, even when this binding's own flags are clear.
    if (donationHeaderLayout.hasPendingBindings()) {
      return true;
    }
    if (makeDonationBodyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, so the caller can tell the value
    // was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORs in the bit so that a pending full invalidation (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the viewModel property first, then schedules a rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The children get the same owner, so any lifecycle-aware data they bind follows the same
    // lifecycle as this binding.
    donationHeaderLayout.setLifecycleOwner(lifecycleOwner);
    makeDonationBodyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // No expression reads the view model, so the only work left is running the children's pending
    // bindings.
    executeBindingsOn(donationHeaderLayout);
    executeBindingsOn(makeDonationBodyLayout);
  }
}
