/*
 * Maps four variables onto three views: the root LinearLayout, a TextView and an inner
 * LinearLayout. Each setter stores its value, ORs in its own dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed, so values set between rebinds are applied together in one pass.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A shop card's payment line: the text alone (cash, or the delivery time) when onlyText, else the
 * payment icons through the icons binding adapter. The content description goes on the line.
 * Dirty bits: 0x1 onlyText, 0x2 text, 0x4 contentDescription, 0x8 icons, 0x10 a full invalidation.
 */
public class LayoutPaymentMethodContainerBindingImpl extends LayoutPaymentMethodContainerBinding {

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
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll replaces it with the
   * full-invalidation bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public LayoutPaymentMethodContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, one for each bound view, read back as bindings[0] to bindings[2] below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutPaymentMethodContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x10 rather than OR-ing drops any pending bits for single variables. Nothing is
      // lost, because every mask in executeBindings includes 0x10.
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Dispatches by BR id, and an unknown id returns false. A null onlyText throws
    // NullPointerException when unboxed to boolean, and a value of the wrong type throws
    // ClassCastException.
    boolean variableSet = true;
    if (com.renretix.BR.onlyText == variableId) {
      setOnlyText((java.lang.Boolean) variable);
    }
    else if (com.renretix.BR.text == variableId) {
      setText((java.lang.String) variable);
    }
    else if (com.renretix.BR.contentDescription == variableId) {
      setContentDescription((java.lang.String) variable);
    }
    else if (com.renretix.BR.icons == variableId) {
      setIcons((java.util.List<com.renretix.shoplist.cells.shopcategory.grocerieslist.model.IconUiModel>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnlyText(boolean onlyText) {
    this.mOnlyText = onlyText;
    synchronized(this) {
      // OR-ing keeps the bits that other setters set since the last rebind.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks right away; the view update waits for the scheduled rebind.
    notifyPropertyChanged(com.renretix.BR.onlyText);
    super.requestRebind();
  }

  public void setText(@Nullable java.lang.String text) {
    this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.renretix.BR.text);
    super.requestRebind();
  }

  public void setContentDescription(@Nullable java.lang.String contentDescription) {
    this.mContentDescription = contentDescription;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.renretix.BR.contentDescription);
    super.requestRebind();
  }

  public void setIcons(@Nullable java.util.List<com.renretix.shoplist.cells.shopcategory.grocerieslist.model.IconUiModel> icons) {
    this.mIcons = icons;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.renretix.BR.icons);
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
      // The flags are copied and then zeroed under the lock. A setter that runs during this pass
      // sets a fresh bit and triggers its own later rebind.
      mDirtyFlags = 0;
    }
    // For example, after only setText the flags are 0x2. Then 0x2 & 0x11 is 0, so visibility is
    // skipped, while 0x2 & 0x12 is nonzero, so the text is written. After invalidateAll, 0x10
    // passes every test.
    if ((dirtyFlags & 0x11L) != 0) {
      // The two visibilities are always opposite: onlyText true shows the TextView and hides the
      // icon row, and false does the reverse. GONE also removes the hidden view from layout.
      this.mboundView1.setVisibility(mOnlyText ? android.view.View.VISIBLE : android.view.View.GONE);
      this.mboundView2.setVisibility(mOnlyText ? android.view.View.GONE : android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mText);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The description goes on the root view, not on the TextView or the icon row.
      this.mboundView0.setContentDescription(mContentDescription);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Hands the inner LinearLayout and the current list, which may be null, to
      // ViewExtensionKt.setIcon. This runs whenever icons changes, even while the row is GONE.
      com.renretix.shoplist.cells.shopcategory.grocerieslist.model.ViewExtensionKt.setIcon(this.mboundView2, mIcons);
    }
  }
}
