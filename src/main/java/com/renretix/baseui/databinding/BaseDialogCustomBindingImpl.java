/*
 * Binds the custom dialog layout: a LinearLayout root holding an image, a body with title and
 * message texts, and a row for buttons. The constructor maps the views by id into a six-slot
 * array, hands five of them to the parent, tags the root and marks the binding dirty. Since no
 * variables exist, setVariable turns down every id and executeBindings does nothing beyond
 * resetting the dirty word.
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
 * The layout binds no expressions; CustomDialogFragment fills the views itself, and executeBindings only clears the dirty flags.
 */
public class BaseDialogCustomBindingImpl extends BaseDialogCustomBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to bit 0, the only
   * bit this layout ever uses.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root, so the
    // five ids take slots 1 to 5, which is why mapBindings is asked for 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_dialog_image, 1);
    sViewsWithIds.put(R.id.relative_body, 2);
    sViewsWithIds.put(R.id.custom_dialog_title, 3);
    sViewsWithIds.put(R.id.custom_dialog_message, 4);
    sViewsWithIds.put(R.id.relative_buttons, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BaseDialogCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BaseDialogCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above, not the order of the puts: slot 4 is the message
    // and slot 3 the title, passed in the parent's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
    // No variable id is accepted, so any caller setting a variable on this binding gets false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // no bindings
  }
}
