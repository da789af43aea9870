/*
 * Maps the seven id views of the validation form into the base class fields and does no binding
 * work beyond that. setViewModel only stores the model, so a change raises no dirty bit and
 * triggers no rebind. invalidateAll sets bit 0x2, and executeBindings just clears the flags. As a
 * result, hasPendingBindings is true from construction until the first pass runs, and false after
 * that unless invalidateAll is called again.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.BR;
import com.renretix.R;

public class FragmentAccountValidationBindingImpl extends FragmentAccountValidationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor; for example, slot 3 is read as
    // a LabeledEditText.
    sViewsWithIds.put(R.id.account_validation_check_terms, 1);
    sViewsWithIds.put(R.id.account_validation_description, 2);
    sViewsWithIds.put(R.id.account_validation_doc_input, 3);
    sViewsWithIds.put(R.id.account_validation_doc_type, 4);
    sViewsWithIds.put(R.id.account_validation_text_terms, 5);
    sViewsWithIds.put(R.id.account_validation_validate, 6);
    sViewsWithIds.put(R.id.fragment_container, 7);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentAccountValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at index 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentAccountValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable field is tracked.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.renretix.baseui.components.views.edittext.LabeledEditText) bindings[3]
        , (com.renretix.baseui.components.views.edittext.LabeledEditText) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.renretix.baseui.views.PeyaButton) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules one pass; since that pass only clears flags, its effect is to bring
    // hasPendingBindings back to false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // executeBindings does not test this bit, so any non-zero value would keep the binding
      // pending.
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
    // A viewModel set through this generic path lands in the same field as a direct setViewModel
    // call.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.loyalties.viewmodels.AccountAlliancesViewModel) variable);
    }
    else {
      // Any other BR id is refused with false and changes nothing.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.loyalties.viewmodels.AccountAlliancesViewModel viewModel) {
    // Stored for the views that read it; the layout has no binding expressions.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No field is read and no view is touched; clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
