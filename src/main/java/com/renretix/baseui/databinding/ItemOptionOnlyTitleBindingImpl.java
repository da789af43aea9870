/*
 * Copies an option's title and selected flag into the row and installs the row's click listener.
 * Setters mark a bit in mDirtyFlags under a lock and request a rebind. executeBindings takes and
 * clears the flags together and updates only the views whose mask matches; each mask includes the
 * first-pass bit 0x4, so the pass after invalidateAll sets every view.
 */
package com.renretix.baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.BR;
import com.renretix.baseui.R;

/**
 * Shows the option's title and selected state; the row takes the item click. Bit 0 is the option, bit 1 the click handler, bit 2 the first pass.
 */
public class ItemOptionOnlyTitleBindingImpl extends ItemOptionOnlyTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemOptionOnlyTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 the root, 1 the radio button, 2 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemOptionOnlyTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.radioButton.setTag(null);
    this.textTitle.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the views are set even if no variable is ever assigned.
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
    // Handles only BR.option and BR.onItemClick; any other id returns false and changes nothing.
    boolean variableSet = true;
    if (BR.option == variableId) {
      setOption((com.renretix.baseui.components.adapters.Option) variable);
    } else if (BR.onItemClick == variableId) {
      setOnItemClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOption(@Nullable com.renretix.baseui.components.adapters.Option option) {
    this.mOption = option;
    synchronized (this) {
      // The bit is ORed under the lock, so a change made during a running pass is kept for the
      // next one.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.option);
    super.requestRebind();
  }

  @Override
  public void setOnItemClick(@Nullable android.view.View.OnClickListener onItemClick) {
    this.mOnItemClick = onItemClick;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onItemClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing here triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renretix.baseui.components.adapters.Option option = mOption;
    android.view.View.OnClickListener onItemClick = mOnItemClick;
    java.lang.String optionTitle = null;
    boolean optionIsSelected = false;

    // 0x5 is the option bit plus the first-pass bit. Example: setOnItemClick alone leaves 0x2, and
    // 0x2 & 0x5 is 0, so the title and radio button are left as they are.
    if ((dirtyFlags & 0x5L) != 0) {
      if (option != null) {
        // read option.title, option.isSelected
        optionTitle = option.getTitle();
        optionIsSelected = option.isSelected();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, optionTitle);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, optionIsSelected);
    }
    // 0x6 is the listener bit plus the first-pass bit; a null listener clears the row's listener.
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      this.mboundView0.setOnClickListener(onItemClick);
    }
  }
  /* flag mapping
      flag 0 (0x1L): option
      flag 1 (0x2L): onItemClick
      flag 2 (0x4L): null
    flag mapping end*/
}
