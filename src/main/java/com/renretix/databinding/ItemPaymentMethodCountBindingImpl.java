/*
 * Keeps the count text in a TextView that has no id: setCount stores the string, flags 0x1 and
 * requests a rebind, and executeBindings writes the text. The constructor takes both slots from
 * the mapped array, clears their tags and forces one full rebind, so the text view is written even
 * if no count was ever set.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the count of the payment methods a shop card leaves out ("+3"). Dirty bits: 0x1 is the
 * count and 0x2 a full invalidation.
 */
public class ItemPaymentMethodCountBindingImpl extends ItemPaymentMethodCountBinding {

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
  private final android.widget.TextView mboundView1;

  /**
   * -1 marks all bits dirty until invalidateAll sets 0x2 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ItemPaymentMethodCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the LinearLayout container and 1 the text view; with both tables null,
    // neither is found through an id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemPaymentMethodCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    this.container.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2, which executeBindings treats like a count change.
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
    // Only BR.count is accepted; any other id returns false, and a non-String value fails the cast
    // with ClassCastException.
    if (com.renretix.BR.count == variableId) {
      setCount((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCount(@Nullable java.lang.String count) {
    this.mCount = count;
    synchronized(this) {
      // ORed so a pending 0x2 survives; for example, 0x2 | 0x1 = 0x3, and either bit alone still
      // triggers the write.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.renretix.BR.count);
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
      // Flags are copied and cleared under the lock, so a setCount during this pass sets a bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 & 0x3
    // = 0x2, so mCount, still null, is written as the first text.
    if ((dirtyFlags & 0x3L) != 0) {
      // Goes through the data binding adapter rather than calling TextView.setText directly; the
      // adapter skips the call when the text is unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mCount);
    }
  }
}
