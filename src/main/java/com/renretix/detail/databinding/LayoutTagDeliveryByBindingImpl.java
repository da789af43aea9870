/*
 * Concrete binding for the delivery tag layout. It pushes the message into a TextView, the icon
 * into an ImageView and the click listener onto the root. Each setter stores its value, sets its
 * own bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the
 * flags under the lock, and writes only the views whose bit, or the full-rebind bit 0x10, is set.
 */
package com.renretix.detail.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.BR;
import com.renretix.detail.R;

public class LayoutTagDeliveryByBindingImpl extends LayoutTagDeliveryByBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;

  public LayoutTagDeliveryByBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: the root at 0, and the text and image views at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTagDeliveryByBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask in executeBindings, so after this call all three views are
        // refreshed.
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
    // The id is matched against BR constants. A value of the wrong type throws ClassCastException,
    // and an unknown id returns false without changing anything.
    if (BR.vendorDelivery == variableId) {
      setVendorDelivery((java.lang.Boolean) variable);
    }
    else if (BR.message == variableId) {
      setMessage((java.lang.String) variable);
    }
    else if (BR.iconImage == variableId) {
      setIconImage((android.graphics.drawable.Drawable) variable);
    }
    else if (BR.OnTagClick == variableId) {
      setOnTagClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVendorDelivery(@Nullable Boolean vendorDelivery) {
    // The field is written before the bit, so the scheduled rebind reads the new value. The bit is
    // OR-ed in, which keeps other pending changes.
    this.mVendorDelivery = vendorDelivery;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vendorDelivery);
    // requestRebind schedules executeBindings instead of running it immediately, so several
    // setters in a row cause one pass.
    super.requestRebind();
  }
  @Override
  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }
  @Override
  public void setIconImage(@Nullable Drawable iconImage) {
    this.mIconImage = iconImage;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.iconImage);
    super.requestRebind();
  }
  @Override
  public void setOnTagClick(@Nullable View.OnClickListener OnTagClick) {
    this.mOnTagClick = OnTagClick;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.OnTagClick);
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
      // Zeroing the flags under the lock means a setter that runs during the view updates below
      // marks a fresh rebind instead of being lost.
      mDirtyFlags = 0;
    }
    Boolean vendorDelivery = mVendorDelivery;
    String message = mMessage;
    // The mask 0x12 is the message bit 0x2 plus 0x10. For example, after setMessage alone the
    // flags are 0x2: 0x2 & 0x12 is nonzero, so the text updates, while 0x2 & 0x14 and 0x2 & 0x18
    // are zero, so the icon and listener are left untouched.
    if ((dirtyFlags & 0x12L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, message);
    }
    Drawable iconImage = mIconImage;
    if ((dirtyFlags & 0x14L) != 0) {
      this.mboundView2.setImageDrawable(iconImage);
    }
    View.OnClickListener OnTagClick = mOnTagClick;
    // The mask 0x18 is the listener bit 0x8 plus 0x10. A null OnTagClick removes the root's
    // listener.
    if ((dirtyFlags & 0x18L) != 0) {
      this.mboundView0.setOnClickListener(OnTagClick);
    }
  }
  /**
   * The field starts as all ones, and the constructor's invalidateAll narrows it to 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vendorDelivery
      flag 1 (0x2L): message
      flag 2 (0x4L): iconImage
      flag 3 (0x8L): OnTagClick
      flag 4 (0x10L): null
    flag mapping end*/
}
