/*
 * Drives layout_second_layer_view from one Boolean. setLoading or setVariable stores it, marks
 * flag 0 dirty and requests a rebind; executeBindings then shows either the progress bar or the
 * recycler view, never both. Flag 1 marks a full rebind from invalidateAll, which the constructor
 * calls so the first pass applies visibility even if loading was never set. Flag reads and writes
 * happen under the instance lock, while the stored value itself is read outside it.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import com.renretix.detail.BR;
import com.renretix.detail.R;

public class LayoutSecondLayerViewBindingImpl extends LayoutSecondLayerViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressLoading, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;

  public LayoutSecondLayerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutSecondLayerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ProgressBar) bindings[1]
      , (RecyclerView) bindings[2]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone still passes the 0x3 test in executeBindings, so visibility is recomputed
        // from the current value.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.loading == variableId) {
      // The cast throws if the value is not a Boolean; a null passes through.
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoading(@Nullable Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged lets observers of BR.loading react, and requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.loading);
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
    Boolean loading = mLoading;
    boolean isLoading = false;
    int loadingVisibility = 0;
    int listVisibility = 0;
    // Either flag triggers the update. For example, after setLoading alone dirtyFlags is 0x1, and
    // 0x1 & 0x3 is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
      // The spinner shows while the first page loads, the list once it is there.
      isLoading = ViewDataBinding.safeUnbox(loading);
      // safeUnbox turns null into false. With no value set, the spinner is GONE and the list
      // VISIBLE; with TRUE, the spinner is VISIBLE and the list GONE.
      loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
      listVisibility = isLoading ? View.GONE : View.VISIBLE;
      this.progressLoading.setVisibility(loadingVisibility);
      this.recyclerView.setVisibility(listVisibility);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loading
      flag 1 (0x2L): null
    flag mapping end*/
}
