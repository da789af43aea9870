/*
 * Turns the two-button dialog's model and its two handlers into view state. Each of the three
 * setters stores its value, sets its own bit in mDirtyFlags under the lock, notifies listeners and
 * requests a rebind. executeBindings swaps the bits out and tests one mask per group of views,
 * each mask also holding the first-pass bit 0x8 set by invalidateAll, so the first pass writes all
 * four views and both listeners.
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
 * Shows the model's title, description and button texts, and hands each click handler to its button. Bit 0 is the model, bit 1 the negative handler, bit 2 the positive handler, bit 3 the first pass.
 */
public class DialogTwoButtonsBindingImpl extends DialogTwoButtonsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // No id table is needed; mapBindings finds the four bound views by their layout tags and fills
    // slots 1 to 4 after the root.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogTwoButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogTwoButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots follow the layout order title, description, negative, positive, while the parent
    // takes them alphabetically, hence the crossed indices.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to find the views.
    this.mboundView0.setTag(null);
    this.dialogTitle.setTag(null);
    this.dialogDescription.setTag(null);
    this.dialogNegativeButton.setTag(null);
    this.dialogPositiveButton.setTag(null);
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces, not adds to, the bits: after this only the first-pass bit is set, and the next
      // pass will refresh everything.
      mDirtyFlags = 0x8L;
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
    // Routes a BR id to the matching typed setter; an unknown id returns false and leaves all
    // state as it was.
    if (BR.model == variableId) {
      setModel((com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel) variable);
    } else if (BR.onNegativeClick == variableId) {
      setOnNegativeClick((android.view.View.OnClickListener) variable);
    } else if (BR.onPositiveClick == variableId) {
      setOnPositiveClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel model) {
    // The field is written before the bit is set, so a pass that sees the bit also sees the new
    // model.
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setOnNegativeClick(@Nullable android.view.View.OnClickListener onNegativeClick) {
    this.mOnNegativeClick = onNegativeClick;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onNegativeClick);
    super.requestRebind();
  }

  @Override
  public void setOnPositiveClick(@Nullable android.view.View.OnClickListener onPositiveClick) {
    this.mOnPositiveClick = onPositiveClick;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onPositiveClick);
    super.requestRebind();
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
    // Local copies fix each value for this pass; a setter running meanwhile sets its bit again for
    // a later pass.
    com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel model = mModel;
    android.view.View.OnClickListener onNegativeClick = mOnNegativeClick;
    android.view.View.OnClickListener onPositiveClick = mOnPositiveClick;
    java.lang.String modelTitle = null;
    java.lang.String modelDescription = null;
    java.lang.String modelNegativeText = null;
    java.lang.String modelPositiveText = null;

    // 0x9 is the model bit plus the first-pass bit. Example: after only setOnPositiveClick the
    // flags are 0x4, and 0x4 & 0x9 = 0, so the four texts are skipped.
    if ((dirtyFlags & 0x9L) != 0) {
      // A null model leaves all four strings null, so the views show no text.
      if (model != null) {
        // read model.title(), model.description(), model.negativeText(), model.positiveText()
        modelTitle = model.title();
        modelDescription = model.description();
        modelNegativeText = model.negativeText();
        modelPositiveText = model.positiveText();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, modelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogDescription, modelDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogNegativeButton, modelNegativeText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogPositiveButton, modelPositiveText);
    }
    // 0xa is the negative-handler bit plus the first-pass bit; with flags 0x4, 0x4 & 0xa = 0 and
    // the negative button keeps its listener.
    if ((dirtyFlags & 0xaL) != 0) {
      // api target 1

      this.dialogNegativeButton.setOnClickListener(onNegativeClick);
    }
    // 0xc is the positive-handler bit plus the first-pass bit; with flags 0x4 the test gives 0x4
    // and only this listener is set.
    if ((dirtyFlags & 0xcL) != 0) {
      // api target 1

      this.dialogPositiveButton.setOnClickListener(onPositiveClick);
    }
  }
}
