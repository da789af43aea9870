/*
 * Wires the sort dialog's title and its cancel and accept listeners into three unnamed views next
 * to the options list. Each setter stores its value, sets its own dirty bit under a lock, notifies
 * property listeners and requests a rebind. executeBindings later takes and clears the bits and
 * touches only the views whose own bit, or the invalidate bit, is set. setVariable maps a BR id to
 * the matching setter, so values passed as variables reach the same path.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.BR;
import com.renretix.detail.R;

public class DialogSortOptionBindingImpl extends DialogSortOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the list has an id; slots 2 to 4 are filled by mapBindings from view tags, making five
    // slots with the root.
    sViewsWithIds.put(R.id.listOfOptions, 1);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public DialogSortOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogSortOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Bit 3 covers all three bindings, so the first rebind applies every value, null ones
    // included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Casts are unchecked: a value of the wrong type for the id throws ClassCastException.
    if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.onCancel == variableId) {
      setOnCancel((android.view.View.OnClickListener) variable);
    }
    else if (BR.onAccept == variableId) {
      setOnAccept((android.view.View.OnClickListener) variable);
    }
    else {
      // Unknown ids leave every value untouched and report false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      // Bits are OR-ed in, so several setters called before one rebind are all applied together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setOnCancel(@Nullable View.OnClickListener onCancel) {
    this.mOnCancel = onCancel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onCancel);
    super.requestRebind();
  }
  @Override
  public void setOnAccept(@Nullable View.OnClickListener onAccept) {
    this.mOnAccept = onAccept;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onAccept);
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
      mDirtyFlags = 0;
    }
    String title = mTitle;
    // 0x9 is the title bit plus the invalidate bit; after only setTitle the flags are 0x1, so 0x1
    // & 0x9 updates the text while 0x1 & 0xa and 0x1 & 0xc skip both listeners.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
    }
    View.OnClickListener onCancel = mOnCancel;
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView3.setOnClickListener(onCancel);
    }
    View.OnClickListener onAccept = mOnAccept;
    // A null listener here clears the click listener on the accept view.
    if ((dirtyFlags & 0xcL) != 0) {
      this.mboundView4.setOnClickListener(onAccept);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): onCancel
      flag 2 (0x4L): onAccept
      flag 3 (0x8L): null
    flag mapping end*/
}
