/*
 * Keeps one TextView showing the shop variable's string form, updating it on the next binding pass
 * after setShop or invalidateAll. Setters record a dirty bit under the instance lock and ask for a
 * rebind. executeBindings takes and clears the bits under the same lock, then reads mShop outside
 * it.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.shoplist.cells.shopcounter.ShopCounterUiModel;

/**
 * Sets the counter's text from shop (its count and title, as ShopCounterUiModel.toString gives
 * them). Bit 0x1 of mDirtyFlags marks a new shop, bit 0x2 a full refresh.
 */
public class LayoutShopCounterBindingImpl extends LayoutShopCounterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LayoutShopCounterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 view slots: the root FrameLayout at 0 and the TextView at 1. Both are found by their
    // binding tags, since sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutShopCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // BR.shop is the only variable; any other id returns false.
    if (com.renretix.BR.shop == variableId) {
      setShop((ShopCounterUiModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setShop(@Nullable ShopCounterUiModel shop) {
    this.mShop = shop;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that shop changed, before the rebind is queued.
    notifyPropertyChanged(com.renretix.BR.shop);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShopCounterUiModel shop = mShop;
    String shopToString = null;
    // Mask 0x3 covers both bits. invalidateAll leaves 0x2, so 0x2 & 0x3 = 2 and the text is
    // refreshed even if shop was never set; setShop adds 0x1.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null shop leaves shopToString null, and that null is passed on to the adapter.
      if (shop != null) {
        shopToString = shop.toString();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shopToString);
    }
  }
}
