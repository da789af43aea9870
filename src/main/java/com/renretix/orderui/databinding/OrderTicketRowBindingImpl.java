/*
 * Concrete binding for the ticket row. The constructor finds the five views by id, stores the
 * binding on the root and marks a pass pending. setVariable routes the onAction id to setOnAction,
 * which only stores the listener. The layout has no expressions, so a binding pass only resets the
 * dirty flag.
 */
package com.renretix.orderui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderui.BR;
import com.renretix.orderui.R;

public class OrderTicketRowBindingImpl extends OrderTicketRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so the five ids take slots 1 to 5, in the order the constructor reads
    // them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.orderRowAction, 1);
    sViewsWithIds.put(R.id.orderRowAmount, 2);
    sViewsWithIds.put(R.id.orderRowContainer, 3);
    sViewsWithIds.put(R.id.orderRowDescription, 4);
    sViewsWithIds.put(R.id.orderRowLogo, 5);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderTicketRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the root plus the five views with ids; the size must cover the highest slot, which is
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OrderTicketRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value marks a pass pending; the write is made under the lock, and
      // requestRebind runs after the lock is released.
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
    // Only the onAction id is taken; any other id returns false. The cast lets null through but
    // throws ClassCastException for an object that is not an OnClickListener.
    if (BR.onAction == variableId) {
      setOnAction((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * It sets no dirty bit and requests no rebind, so this call alone leaves the views as they are.
   */
  @Override
  public void setOnAction(@Nullable android.view.View.OnClickListener onAction) {
    // Stored for the views that read it; the layout has no binding expressions.
    this.mOnAction = onAction;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change from one leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions to evaluate; clearing the flag makes hasPendingBindings false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
