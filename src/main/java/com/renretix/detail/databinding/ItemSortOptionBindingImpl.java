/*
 * Binds one sort option row. The option's title and selected state go to a RadioButton, and one
 * click listener goes to both the root and the button. Each setter stores its variable, sets its
 * dirty bit under the lock and requests a rebind. executeBindings later takes and clears the bits
 * and updates only the views whose mask matches. Bits are 0x1 for the option, 0x2 for the listener
 * and 0x4 for a full invalidation. Mask 0x5 guards the text and checked state, and mask 0x6 guards
 * the listeners.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.BR;
import com.renretix.detail.R;
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel;

public class ItemSortOptionBindingImpl extends ItemSortOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view is looked up by id. The two slots, root at 0 and RadioButton at 1, are filled from
    // tagged views, which is why the constructor clears both tags afterwards.
    sViewsWithIds = null;
  }
  // The layout root, which takes the click.
  @NonNull
  private final View mboundView0;
  // The option's title and selected state.
  @NonNull
  private final RadioButton mboundView1;

  public ItemSortOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemSortOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RadioButton) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every pending bit with 0x4, which falls inside both masks in executeBindings,
        // so all views are rebound on the next pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.option == variableId) {
      setOption((com.renretix.detail.entities.ui.shelve.SortOptionUiModel) variable);
    }
    else if (BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOption(@Nullable SortOptionUiModel option) {
    this.mOption = option;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.option);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClick);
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
      // Copying and clearing under the lock means a setter called during this pass sets fresh bits
      // and causes another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SortOptionUiModel option = mOption;
    View.OnClickListener onClick = mOnClick;
    String optionTitle = null;
    boolean optionIsSelected = false;
    // Example: setOption alone leaves 0x1. Since 0x1 & 0x5 is 1, the title and checked state
    // refresh, while 0x1 & 0x6 is 0, so the listeners stay as they are. A null option gives a null
    // title and an unchecked button.
    if ((dirtyFlags & 0x5L) != 0) {
      if (option != null) {
        optionTitle = option.getTitle();
        optionIsSelected = option.isSelected();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, optionTitle);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, optionIsSelected);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The same listener goes on the root and on the RadioButton, so a tap on either reaches it.
      // A null listener removes it from both.
      this.mboundView0.setOnClickListener(onClick);
      this.mboundView1.setOnClickListener(onClick);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): option
      flag 1 (0x2L): onClick
      flag 2 (0x4L): null
    flag mapping end*/
}
