/*
 * Fills the favourites binding from four slots and keeps the list's adapter in step with the view
 * model. setViewModel stores the value, sets dirty bit 0x1, notifies BR.viewModel and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes a copy of the flags under the
 * lock and clears them; when either bit is set it passes viewModel.adapter to the list, or sets a
 * null adapter when there is no view model.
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

public class UserFavoritesBindingImpl extends UserFavoritesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot order does not follow field order: swipe_refresh_layout is 2 and favorites_recycler is
    // 3, so the constructor reads the list from bindings[3].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_primary_toolbar, 1);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.favorites_recycler, 3);
  }

  /**
   * All bits set, so the first pass runs, and its 0x3 test passes, before any view model is given.
   */
  private long mDirtyFlags = -1L;

  public UserFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots hold the root and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UserFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 stands for a full invalidation; the 0x3 mask in executeBindings includes it, so the
      // adapter is applied again.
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
    // Only BR.viewModel is accepted; a value of another type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.favorites.FavoritesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.favorites.FavoritesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x1 records that the view model changed, which alone is enough to reapply the adapter.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners of this binding that viewModel changed.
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
      // Copying and clearing inside the lock means a change made during the pass sets fresh bits
      // for the next one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the null check and the adapter call see the same object.
    com.renretix.favorites.FavoritesViewModel viewModel = mViewModel;
    // app:adapter="@{viewModel.adapter}" on the favourites list
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is not zero, so this
      // branch runs.
      if (viewModel != null) {
        com.renretix.extensions.BindingAdapterKt.setAdapter(this.favoritesRecycler, viewModel.adapter);
      } else {
        // With no view model, the list's adapter is set to null.
        this.favoritesRecycler.setAdapter(null);
      }
    }
  }
}
