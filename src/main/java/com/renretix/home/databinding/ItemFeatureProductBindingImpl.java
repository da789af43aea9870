/*
 * Holds the item variable and the views of item_feature_product. setItem stores the model, sets
 * flag bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2; executeBindings takes and clears
 * the flags under the lock and writes nothing to the views.
 */
package com.renretix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

public class ItemFeatureProductBindingImpl extends ItemFeatureProductBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots in the mapBindings array; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.containerFeatureProduct, 1);
    sViewsWithIds.put(R.id.imageProduct, 2);
    sViewsWithIds.put(R.id.textProductName, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemFeatureProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFeatureProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 so the binding is pending from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (com.renretix.home.BR.item == variableId) {
      // A value of another type fails this cast with ClassCastException.
      setItem((com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel) variable);
    }
    else {
      // Ids other than BR.item return false, telling the caller the variable is not used here.
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel item) {
    this.mItem = item;
    synchronized(this) {
      // Locked so this OR cannot race the read-and-clear in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Listeners on the bindable item property are told before the rebind is requested.
    notifyPropertyChanged(com.renretix.home.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
