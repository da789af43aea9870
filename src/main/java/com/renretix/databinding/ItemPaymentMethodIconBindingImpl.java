/*
 * Holds a bitmask of pending changes. When the framework runs executeBindings, it hands the
 * ImageView at mapped slot 1 the current URL and placeholder through ViewExtensionKt.imageUrl.
 * Setters store the value, OR in their bit under the object lock, notify observers and request a
 * rebind, while invalidateAll replaces the mask with the full-invalidation bit. executeBindings
 * reads and clears the mask in one locked step, so a setter that runs during a rebind either lands
 * before the snapshot or leaves its bit for the next pass.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Loads one payment method's icon of a shop card, with its placeholder, through the
 * networkImage/placeHolder binding adapter. Dirty bits: 0x1 the image, 0x2 the placeholder and
 * 0x4 a full invalidation.
 */
public class ItemPaymentMethodIconBindingImpl extends ItemPaymentMethodIconBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;

  /**
   * Starts with all bits set, so the binding counts as pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemPaymentMethodIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root LinearLayout, 1 the ImageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemPaymentMethodIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    this.container.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Forces a first bind, so imageUrl runs even if neither setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, since 0x4 alone already passes the 0x7 test in executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for ids this layout does not declare, so callers can tell the value was
    // ignored.
    boolean variableSet = true;
    if (com.renretix.BR.networkImage == variableId) {
      setNetworkImage((java.lang.String) variable);
    }
    else if (com.renretix.BR.placeHolder == variableId) {
      // The Integer is unboxed for the int setter, so the value must not be null.
      setPlaceHolder((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setNetworkImage(@Nullable java.lang.String networkImage) {
    this.mNetworkImage = networkImage;
    synchronized(this) {
      // Set under the same lock as executeBindings, so the bit is not lost when the mask is
      // cleared.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.renretix.BR.networkImage);
    super.requestRebind();
  }

  public void setPlaceHolder(int placeHolder) {
    this.mPlaceHolder = placeHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.renretix.BR.placeHolder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together; setter calls after this point leave fresh bits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x7 covers both variable bits and the full bit, and any one of them reloads with both
    // current values. For example, a mask of 0x2 from a placeholder change still passes the URL
    // again.
    if ((dirtyFlags & 0x7L) != 0) {
      com.renretix.shoplist.cells.shopcategory.grocerieslist.model.ViewExtensionKt.imageUrl(this.mboundView1, mNetworkImage, mPlaceHolder);
    }
  }
}
