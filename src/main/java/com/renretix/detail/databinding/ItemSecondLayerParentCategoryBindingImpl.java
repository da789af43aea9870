/*
 * Implements the parent category row: mapBindings fills three slots, the root in slot 0 and the
 * RecyclerView and title in slots 1 and 2 by id. setOnExpand and setTitle each store a value, set
 * one dirty bit and request a rebind. executeBindings then takes and clears the mask under the
 * lock and sets the root's click listener and the title text only when their own bit, or the
 * full-refresh bit, is set. The RecyclerView is handed to the base class and not bound here.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.BR;
import com.renretix.detail.R;

public class ItemSecondLayerParentCategoryBindingImpl extends ItemSecondLayerParentCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the constructor: 1 is the RecyclerView and 2 is
    // the title.
    sViewsWithIds.put(R.id.recyclerViewChildren, 1);
    sViewsWithIds.put(R.id.textTitle, 2);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;

  public ItemSecondLayerParentCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSecondLayerParentCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 belongs to no variable but is in both masks below, so a full refresh applies the
        // listener and the title even when they are null.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matched against BR.OnExpand, with a capital O. A caller using any other id gets false back.
    if (BR.OnExpand == variableId) {
      setOnExpand((android.view.View.OnClickListener) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnExpand(@Nullable View.OnClickListener OnExpand) {
    this.mOnExpand = OnExpand;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.OnExpand);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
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
    View.OnClickListener OnExpand = mOnExpand;
    // 0x5 is OnExpand (0x1) plus 0x4. A tap anywhere on the root runs the listener, and null
    // removes it.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView0.setOnClickListener(OnExpand);
    }
    String title = mTitle;
    // 0x6 is title (0x2) plus 0x4. Example: after only setOnExpand the mask is 0x1, so this step
    // is skipped and the text keeps its old value.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
    }
  }
  /**
   * All bits set until the constructor's invalidateAll narrows the mask to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): OnExpand
      flag 1 (0x2L): title
      flag 2 (0x4L): null
    flag mapping end*/
}
