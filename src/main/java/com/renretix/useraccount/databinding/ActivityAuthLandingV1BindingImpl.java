/*
 * Connects the auth landing layout to its view model. The constructor casts the views that
 * mapBindings found into the base fields, then calls invalidateAll. setVm stores the model, sets a
 * dirty bit and asks for a rebind. executeBindings later clears the flags and attaches click
 * listeners that forward to whichever model is held at that moment. When no model is set, a rebind
 * attaches nothing.
 */
package com.renretix.useraccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.useraccount.BR;
import com.renretix.useraccount.R;

/**
 * The layout binds its login buttons' clicks to the view model (android:onClick="@{() -> vm.onFacebookClicked()}",
 * Google's and the e-mail's alike); the variables are also held for the code that reads them back.
 */
public class ActivityAuthLandingV1BindingImpl extends ActivityAuthLandingV1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits start set, so the binding counts as pending before the constructor's invalidateAll
   * runs; 0x1 marks a new vm and 0x2 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    // The values are slots in the bindings array; slot 0 is the root, which is found by its tag
    // rather than by an id.
    sViewsWithIds.put(R.id.logo, 2);
  }

  public ActivityAuthLandingV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the toolbar and the logo.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityAuthLandingV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]);
    this.bgImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; executeBindings reads mVm directly instead of testing which bit
      // is set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, telling the caller that this layout has no such variable.
    if (BR.vm == variableId) {
      setVm((com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change in one can cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Read before the flags are cleared, so the listeners keep this model even if setVm replaces
    // it later; that replacement schedules its own rebind.
    final com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel vm = mVm;
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (vm != null) {
      getRoot().findViewById(R.id.facebookLoginBtn).setOnClickListener(v -> vm.onFacebookClicked());
      getRoot().findViewById(R.id.googleLoginBtn).setOnClickListener(v -> vm.onGoogleClicked());
      getRoot().findViewById(R.id.emailLoginBtn).setOnClickListener(v -> vm.onEmailClicked());
    }
  }
}
