/*
 * Concrete info-tags binding. The constructor maps the tree into five slots (the root plus four
 * TextViews), then invalidates everything. Setting the delivery icon, either directly or through
 * setVariable with BR.deliveryIcon, stores the drawable, ORs bit 0x1 into the flags and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes the flags and, if either bit
 * is set, places the current icon on textDeliveryByPeya.
 */
package com.renretix.shoplist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

public class LayoutInfoTagsBindingImpl extends LayoutInfoTagsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers for each id in the mapBindings array; they must match the casts in the private
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_delivery_by_partner, 1);
    sViewsWithIds.put(R.id.text_delivery_by_peya, 2);
    sViewsWithIds.put(R.id.text_new_partner, 3);
    sViewsWithIds.put(R.id.text_partner_discount, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a changed icon and bit 0x2 a full invalidate. Starting at -1 sets both.
   */
  private long mDirtyFlags = -1L;

  public LayoutInfoTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at index 0 and the four ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutInfoTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of ORing, but 0x2 alone still passes the 0x3 test in executeBindings,
      // so the icon is reapplied.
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
    // Only BR.deliveryIcon is accepted. Any other id returns false and changes nothing. A non-null
    // value that is not a Drawable throws ClassCastException at the cast.
    if (com.renretix.shoplist.BR.deliveryIcon == variableId) {
      setDeliveryIcon((android.graphics.drawable.Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDeliveryIcon(@Nullable android.graphics.drawable.Drawable deliveryIcon) {
    this.mDeliveryIcon = deliveryIcon;
    synchronized(this) {
      // ORs in 0x1 so that a pending full invalidate (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Property listeners are told first; then the rebind is scheduled that copies the icon into
    // the view.
    notifyPropertyChanged(com.renretix.shoplist.BR.deliveryIcon);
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
      // The flags are swapped out under the lock; anything set after this point waits for the next
      // pass.
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits. After setDeliveryIcon alone the flags are 0x1, and after invalidateAll
    // they are 0x2; either value runs the update, and a null icon clears the start drawable.
    if ((dirtyFlags & 0x3L) != 0) {
      // The delivery icon sits at the start of the delivered-by-the-app tag.
      this.textDeliveryByPeya.setCompoundDrawablesRelativeWithIntrinsicBounds(mDeliveryIcon, null, null, null);
    }
  }
}
