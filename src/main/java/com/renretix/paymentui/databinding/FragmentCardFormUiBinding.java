/*
 * Abstract binding for the card form fragment's layout. It keeps each input of the form as a
 * TextInputLayout paired with its edit text, along with the scan button and the payment option
 * list. It also holds two bindable variables, a fonts helper and the form's view model, whose
 * setters a subclass implements. The static inflate and bind overloads pass the layout id to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.renretix.paymentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.paymentui.R;

/**
 * Typed access to the views of fragment_card_form_ui and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class FragmentCardFormUiBinding extends ViewDataBinding {
  /**
   * Each TextInputLayout wraps the TextInputEditText with the same prefix; the concrete binding
   * reads and writes text only on the edit texts.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout cardNumberField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText cardNumberTextField;

  /**
   * Its visibility comes from viewModel.scanIconVisibility in the concrete binding.
   */
  @NonNull
  public final android.widget.ImageView cardScanButton;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout expirationField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText expirationTextField;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout holderNameField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText holderNameTextField;

  /**
   * No binding expression touches this list; the concrete class takes it from slot 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView paymentOptionRecyclerView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout securityCodeField;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText securityCodeTextField;

  /**
   * Stored by setFontsUtil in the subclass; getFontsUtil returns it, or null until it is set.
   */
  @Bindable
  protected com.renretix.baseui.utils.ui.FontsUtil mFontsUtil;

  /**
   * Set through setViewModel; the concrete binding reads its LiveData in executeBindings and in
   * the text listeners.
   */
  @Bindable
  protected com.renretix.paymentui.cardform.viewmodel.CardFormViewModel mViewModel;

  /**
   * Parameters follow the field order here, not the slot order: the concrete class passes a
   * _localFieldCount of 5 and slots 2, 3, 4, 5, 6, 9, 10, 1, 7, 8.
   */
  protected FragmentCardFormUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout cardNumberField,
      com.google.android.material.textfield.TextInputEditText cardNumberTextField,
      android.widget.ImageView cardScanButton,
      com.google.android.material.textfield.TextInputLayout expirationField,
      com.google.android.material.textfield.TextInputEditText expirationTextField,
      com.google.android.material.textfield.TextInputLayout holderNameField,
      com.google.android.material.textfield.TextInputEditText holderNameTextField,
      androidx.recyclerview.widget.RecyclerView paymentOptionRecyclerView,
      com.google.android.material.textfield.TextInputLayout securityCodeField,
      com.google.android.material.textfield.TextInputEditText securityCodeTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberField = cardNumberField;
    this.cardNumberTextField = cardNumberTextField;
    this.cardScanButton = cardScanButton;
    this.expirationField = expirationField;
    this.expirationTextField = expirationTextField;
    this.holderNameField = holderNameField;
    this.holderNameTextField = holderNameTextField;
    this.paymentOptionRecyclerView = paymentOptionRecyclerView;
    this.securityCodeField = securityCodeField;
    this.securityCodeTextField = securityCodeTextField;
  }

  public abstract void setFontsUtil(@Nullable com.renretix.baseui.utils.ui.FontsUtil fontsUtil);

  @Nullable
  public com.renretix.baseui.utils.ui.FontsUtil getFontsUtil() {
    return mFontsUtil;
  }

  public abstract void setViewModel(@Nullable com.renretix.paymentui.cardform.viewmodel.CardFormViewModel viewModel);

  @Nullable
  public com.renretix.paymentui.cardform.viewmodel.CardFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentCardFormUiBinding>inflateInternal(inflater, R.layout.fragment_card_form_ui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardFormUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardFormUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent's layout params apply.
    return ViewDataBinding.<FragmentCardFormUiBinding>inflateInternal(inflater, R.layout.fragment_card_form_ui, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_card_form_ui, tagged layout/fragment_card_form_ui_0.
   */
  public static FragmentCardFormUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardFormUiBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding created for this view and layout id; the cast holds because that
    // binding extends this class.
    return (FragmentCardFormUiBinding)bind(component, view, R.layout.fragment_card_form_ui);
  }
}
