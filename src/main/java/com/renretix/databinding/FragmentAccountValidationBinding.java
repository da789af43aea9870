/*
 * Gives typed access to the seven id views of the account validation form, together with the
 * viewModel variable. The views are a terms checkbox and terms text, a description, two labeled
 * inputs for document type and document, a validate button and a frame container. The
 * implementation binds no expression to any of them, so code holding the binding reads and writes
 * these views directly. The overloads without a component use DataBindingUtil's default component
 * and forward to ViewDataBinding's inflateInternal or to the base bind, passing this layout's id.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.baseui.components.views.edittext.LabeledEditText;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.loyalties.viewmodels.AccountAlliancesViewModel;

/**
 * Binding for R.layout.fragment_account_validation: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class FragmentAccountValidationBinding extends ViewDataBinding {
  /**
   * Not bound to any expression; its checked state is read or set only by code that holds this
   * binding.
   */
  @NonNull
  public final CheckBox accountValidationCheckTerms;

  @NonNull
  public final TextView accountValidationDescription;

  /**
   * This field and accountValidationDocType share a type, so they are told apart only by name and
   * by slot 3 versus slot 4 in the implementation.
   */
  @NonNull
  public final LabeledEditText accountValidationDocInput;

  @NonNull
  public final LabeledEditText accountValidationDocType;

  @NonNull
  public final TextView accountValidationTextTerms;

  /**
   * No binding pass sets a click listener here; it must be wired in code.
   */
  @NonNull
  public final PeyaButton accountValidationValidate;

  /**
   * A FrameLayout with an id; what goes into it is decided outside this binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Stored by setViewModel but read by no binding pass.
   */
  @Bindable
  protected AccountAlliancesViewModel mViewModel;

  /**
   * The parameters follow the implementation's slots 1 through 7, which match the alphabetical
   * order of the view ids.
   */
  protected FragmentAccountValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox accountValidationCheckTerms,
      TextView accountValidationDescription,
      LabeledEditText accountValidationDocInput,
      LabeledEditText accountValidationDocType,
      TextView accountValidationTextTerms,
      PeyaButton accountValidationValidate,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountValidationCheckTerms = accountValidationCheckTerms;
    this.accountValidationDescription = accountValidationDescription;
    this.accountValidationDocInput = accountValidationDocInput;
    this.accountValidationDocType = accountValidationDocType;
    this.accountValidationTextTerms = accountValidationTextTerms;
    this.accountValidationValidate = accountValidationValidate;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable AccountAlliancesViewModel viewModel);

  @Nullable
  public AccountAlliancesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the binding works without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentAccountValidationBinding>inflateInternal(inflater, R.layout.fragment_account_validation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root view without parent layout params.
    return ViewDataBinding.<FragmentAccountValidationBinding>inflateInternal(inflater, R.layout.fragment_account_validation, null, false, component);
  }

  public static FragmentAccountValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_account_validation and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentAccountValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountValidationBinding)bind(component, view, R.layout.fragment_account_validation);
  }
}
