/*
 * Turns the dialog's model and click handler into view state. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the binding's lock and asks for a rebind. executeBindings later
 * copies and clears the bits and updates only the views whose inputs changed. invalidateAll sets
 * the first-pass bit, which both masks in executeBindings include, so the first pass writes every
 * view.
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
 * Shows the model's title, description and button text, and hands the click handler to the button. Bit 0 is the model, bit 1 the click handler, bit 2 the first pass.
 */
public class DialogGenericWithTitleAndDescriptionBindingImpl extends DialogGenericWithTitleAndDescriptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // No id table is needed; mapBindings finds the three bound views by the tags the layout gives
    // them, filling slots 1 to 3 after the root.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogGenericWithTitleAndDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogGenericWithTitleAndDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.dialogTitle.setTag(null);
    this.dialogDescription.setTag(null);
    this.dialogButton.setTag(null);
    // Stores this binding on the root so bind and getBinding can find it again from the view.
    setRootTag(root);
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
    boolean variableSet = true;
    // Dispatches a generic set by BR id to the typed setters; any other id returns false and
    // changes nothing.
    if (BR.model == variableId) {
      setModel((com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel) variable);
    } else if (BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel model) {
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized (this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep one value per field for this pass; a setter that runs meanwhile sets its
    // bit again and so causes a later pass.
    com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel model = mModel;
    android.view.View.OnClickListener onClick = mOnClick;
    java.lang.String modelTitle = null;
    java.lang.String modelDescription = null;
    java.lang.String modelTextButton = null;

    // 0x5 is the model bit plus the first-pass bit: setting only the click handler gives 0x2 & 0x5
    // = 0, so the texts are neither re-read nor re-set.
    if ((dirtyFlags & 0x5L) != 0) {
      // With a null model all three strings stay null, so the views are set to no text rather than
      // skipped.
      if (model != null) {
        // read model.title(), model.description(), model.textButton()
        modelTitle = model.title();
        modelDescription = model.description();
        modelTextButton = model.textButton();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, modelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogDescription, modelDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogButton, modelTextButton);
    }
    // 0x6 is the handler bit plus the first-pass bit; a null handler removes the button's
    // listener.
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      this.dialogButton.setOnClickListener(onClick);
    }
  }
}
