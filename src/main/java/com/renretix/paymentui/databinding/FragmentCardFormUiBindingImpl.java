package com.renretix.paymentui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.paymentui.BR;
import com.renretix.paymentui.R;

/**
 * The layout binds no expressions: the variables are held for the code that reads them back, and
 * executeBindings only clears the dirty flags.
 */
public class FragmentCardFormUiBindingImpl extends FragmentCardFormUiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_option_recycler_view, 1);
    sViewsWithIds.put(R.id.card_number_field, 2);
    sViewsWithIds.put(R.id.card_number_text_field, 3);
    sViewsWithIds.put(R.id.card_scan_button, 4);
    sViewsWithIds.put(R.id.expiration_field, 5);
    sViewsWithIds.put(R.id.expiration_text_field, 6);
    sViewsWithIds.put(R.id.security_code_field, 7);
    sViewsWithIds.put(R.id.securityCodeTextField, 8);
    sViewsWithIds.put(R.id.holder_name_field, 9);
    sViewsWithIds.put(R.id.holder_name_text_field, 10);
  }

  public FragmentCardFormUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentCardFormUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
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
    if (BR.fontsUtil == variableId) {
      setFontsUtil((com.renretix.baseui.utils.ui.FontsUtil) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((com.renretix.paymentui.cardform.viewmodel.CardFormViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFontsUtil(@Nullable com.renretix.baseui.utils.ui.FontsUtil fontsUtil) {
    this.mFontsUtil = fontsUtil;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fontsUtil);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.renretix.paymentui.cardform.viewmodel.CardFormViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
