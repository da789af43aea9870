/*
 * Binds the onClick and title variables of filter_channel_button to its views. Setters record a
 * bit in mDirtyFlags and request a rebind; executeBindings later takes and clears the bits in one
 * locked step and updates only the views whose bits are set. Bit 0x1 is onClick, 0x2 is title and
 * 0x4 stands for everything after invalidateAll.
 */
package com.renretix.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

public class FilterChannelButtonBindingImpl extends FilterChannelButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array mapBindings returns; slot 0 is the root FrameLayout read
    // below.
    sViewsWithIds.put(R.id.ivFilterChannelIcon, 1);
    sViewsWithIds.put(R.id.llFilterChannelButtonMain, 2);
    sViewsWithIds.put(R.id.tvFilterChannelName, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public FilterChannelButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterChannelButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    if (com.renretix.home.BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else if (com.renretix.home.BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      // An id not handled here returns false, letting the caller know the variable was not set.
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized(this) {
      // The lock makes this OR and the read-and-clear in executeBindings atomic, so a bit set
      // during a pass is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.renretix.home.BR.onClick);
    super.requestRebind();
  }

  public void setTitle(@Nullable java.lang.String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.renretix.home.BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is onClick or everything: after only setTitle the flags are 0x2, 0x2 & 0x5 is 0 and the
    // listener is left alone, while 0x2 & 0x6 is 2 and the text is set.
    if ((dirtyFlags & 0x5L) != 0) {
      this.llFilterChannelButtonMain.setOnClickListener(mOnClick);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterChannelName, mTitle);
    }
  }
}
