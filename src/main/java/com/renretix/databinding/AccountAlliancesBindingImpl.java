/*
 * Keeps the alliances list's RecyclerView adapter in step with the view model. setViewModel stores
 * the model, sets dirty bit 0x1, notifies BR.viewModel and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock. When either bit is set, it
 * gives the list the model's alliancesListAdapter, or clears the adapter when the model is null.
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

public class AccountAlliancesBindingImpl extends AccountAlliancesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views take slots 1 to 4 in the order the constructor casts them. Slot 0 is the root.
    sViewsWithIds.put(R.id.alliances_container, 1);
    sViewsWithIds.put(R.id.alliancesList, 2);
    sViewsWithIds.put(R.id.empty_alliance_icon, 3);
    sViewsWithIds.put(R.id.empty_alliance_text, 4);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public AccountAlliancesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AccountAlliancesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the adapter is read once in each binding pass, not observed.
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit. The 0x3 mask in executeBindings covers it along with the
      // viewModel bit.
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
      setViewModel((com.renretix.loyalties.viewmodels.AccountAlliancesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.loyalties.viewmodels.AccountAlliancesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 alone is enough to re-run the adapter binding in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings rather than running it now, so several setter calls before the
    // next frame lead to a single pass.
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
    com.renretix.loyalties.viewmodels.AccountAlliancesViewModel viewModel = mViewModel;
    // app:adapter="@{viewModel.alliancesListAdapter}"
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        com.renretix.extensions.BindingAdapterKt.setAdapter(this.alliancesList, viewModel.getAlliancesListAdapter());
      } else {
        this.alliancesList.setAdapter(null);
      }
    }
  }
}
