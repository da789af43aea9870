/*
 * Each setter ORs in its bit, 0x1 for message and 0x2 for showDescription, and invalidateAll sets
 * 0x4. executeBindings snapshots and clears the mask under the lock, then updates only the views
 * whose own bit or the full bit is set. The root LinearLayout sits in mapped slot 0 and the two
 * TextViews in slots 1 and 2.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renretix.BR;

/**
 * Sets the message's text and shows or hides the description; a null showDescription hides it.
 */
public class LayoutEmptySearchImageBindingImpl extends LayoutEmptySearchImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LayoutEmptySearchImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots with no id map: root, message view, description view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutEmptySearchImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Ensures the first pass sets both views even if no setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    // Returns false for ids this layout does not declare, so callers can tell the value was
    // ignored.
    boolean variableSet = true;
    if (BR.message == variableId) {
      setMessage((java.lang.String) variable);
    } else if (BR.showDescription == variableId) {
      setShowDescription((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    synchronized (this) {
      // Under the same lock as executeBindings, so the bit is not lost when the mask is cleared.
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified before the rebind is requested.
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }

  @Override
  public void setShowDescription(@Nullable Boolean showDescription) {
    this.mShowDescription = showDescription;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showDescription);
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
      // Snapshot and reset together; later setter calls leave fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is the message bit or the full bit, so a mask of 0x2 leaves the text untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, mMessage);
    }
    // 0x6 is the showDescription bit or the full bit; a mask of 0x1 skips this view.
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox turns null into false, so null and false both give GONE, which also removes the
      // view's space from layout.
      this.mboundView2.setVisibility(ViewDataBinding.safeUnbox(mShowDescription) ? View.VISIBLE : View.GONE);
    }
  }
}
