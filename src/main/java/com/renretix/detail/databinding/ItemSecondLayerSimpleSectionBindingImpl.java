/*
 * Implements the simple section row from three views: the root, the title TextView found by id,
 * and a second TextView in slot 2 that shows the product count. Each of the four setters stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears the
 * mask under the lock. It then updates the title text, the root's click listener, the count view's
 * visibility and the count text, each only when its bit or the full-refresh bit 0x10 is set.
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

public class ItemSecondLayerSimpleSectionBindingImpl extends ItemSecondLayerSimpleSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only textTitle has an id. The root and the count TextView are located without one in slots 0
    // and 2, so mapBindings is asked for 3 slots.
    sViewsWithIds.put(R.id.textTitle, 1);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemSecondLayerSimpleSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSecondLayerSimpleSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of all four masks below, so a full refresh applies every value, nulls
        // included.
        mDirtyFlags = 0x10L;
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
    if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.showQuantityProducts == variableId) {
      // The cast accepts null, which executeBindings later turns into a hidden count.
      setShowQuantityProducts((java.lang.Boolean) variable);
    }
    else if (BR.quantityProducts == variableId) {
      setQuantityProducts((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }
  @Override
  public void setShowQuantityProducts(@Nullable Boolean showQuantityProducts) {
    this.mShowQuantityProducts = showQuantityProducts;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showQuantityProducts);
    super.requestRebind();
  }
  @Override
  public void setQuantityProducts(@Nullable String quantityProducts) {
    this.mQuantityProducts = quantityProducts;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.quantityProducts);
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
    String title = mTitle;
    // 0x11 is title (0x1) plus 0x10.
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, title);
    }
    View.OnClickListener onClick = mOnClick;
    // 0x12 is onClick (0x2) plus 0x10. A null listener removes any listener from the root.
    if ((dirtyFlags & 0x12L) != 0) {
      this.mboundView0.setOnClickListener(onClick);
    }
    Boolean showQuantityProducts = mShowQuantityProducts;
    // 0x14 is showQuantityProducts (0x4) plus 0x10. safeUnbox turns null into false, so the count
    // is GONE unless the value is TRUE, and GONE also frees its space in the layout.
    if ((dirtyFlags & 0x14L) != 0) {
      this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showQuantityProducts) ? View.VISIBLE : View.GONE);
    }
    String quantityProducts = mQuantityProducts;
    // 0x18 is quantityProducts (0x8) plus 0x10. The text is set even while the view is GONE, so it
    // is already correct once the view is shown. Example: setQuantityProducts alone leaves the
    // mask at 0x8, so only this step runs.
    if ((dirtyFlags & 0x18L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, quantityProducts);
    }
  }
  /**
   * All ones until the constructor's invalidateAll narrows the mask to 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): onClick
      flag 2 (0x4L): showQuantityProducts
      flag 3 (0x8L): quantityProducts
      flag 4 (0x10L): null
    flag mapping end*/
}
