/*
 * Concrete binding for fragment_search_auto_complete_v3. It locates six views (the root plus five
 * ids) and accepts one variable, viewModel. setVariable routes BR.viewModel to setViewModel.
 * setViewModel stores the value, ORs in the dirty bit, notifies listeners of BR.viewModel and
 * requests a rebind. executeBindings then clears the flags. mDirtyFlags is read and written only
 * inside synchronized (this).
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
 * The layout declares no variables or expressions, so this binding only locates views and
 * executeBindings only clears the dirty flags.
 */
public class FragmentSearchAutoCompleteV3BindingImpl extends FragmentSearchAutoCompleteV3Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set at first, so the binding is pending until the constructor's invalidateAll sets
   * exactly 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_box_input_layout, 1);
    sViewsWithIds.put(R.id.search_box, 2);
    sViewsWithIds.put(R.id.btn_close, 3);
    sViewsWithIds.put(R.id.empty_note, 4);
    sViewsWithIds.put(R.id.result_recycler, 5);
  }

  public FragmentSearchAutoCompleteV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, plus search_box_input_layout (1), search_box (2), btn_close (3),
    // empty_note (4) and result_recycler (5).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSearchAutoCompleteV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameters come in field order but slots come from sViewsWithIds. For example, btnClose is
    // first but takes bindings[3] because btn_close maps to 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the first dirty state and schedules executeBindings before any view model is supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Only BR.viewModel is accepted. An object that is not an AutoCompleteViewModel throws
    // ClassCastException on the cast, while null passes through and clears the view model.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel) variable);
    } else {
      // Any other id is reported as not set, so callers can tell this binding has no such
      // variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // The OR keeps bits that are already set, so a pending invalidation is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Listeners registered for BR.viewModel hear of the change before the rebind is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // mViewModel is not read here, so setting a view model changes no view through this method.
      mDirtyFlags = 0;
    }
  }
}
