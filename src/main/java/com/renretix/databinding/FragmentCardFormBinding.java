/*
 * Exposes the card form layout's views and its three bound variables, and creates bindings for
 * that layout. Every inflate and bind overload passes the layout id to ViewDataBinding, which
 * builds the concrete binding and hands the mapped views to the protected constructor. The
 * variable setters are abstract, so the subclass decides which of them mark views dirty and
 * schedule a rebind. The getters only read back the protected fields that those setters fill.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.R;
import com.renretix.baseui.utils.ui.FontsUtil;
import com.renretix.checkout.cardform.viewmodel.CardFormEventViewModel;
import com.renretix.checkout.cardform.viewmodel.CardFormViewModel;

/**
 * Binding for fragment_card_form, with the variables viewModel, eventViewModel and fontsUtil.
 */
public abstract class FragmentCardFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout cardNumberField;

  @NonNull
  public final TextInputEditText cardNumberTextField;

  @NonNull
  public final ImageView cardScanButton;

  @NonNull
  public final TextInputLayout documentField;

  @NonNull
  public final TextInputEditText documentTextField;

  @NonNull
  public final TextInputLayout expirationField;

  @NonNull
  public final TextInputEditText expirationTextField;

  @NonNull
  public final TextInputLayout holderNameField;

  @NonNull
  public final TextInputEditText holderNameTextField;

  @NonNull
  public final TextView paymentHeader;

  @NonNull
  public final RecyclerView paymentOptionRecyclerView;

  @NonNull
  public final TextInputLayout securityCodeField;

  @NonNull
  public final TextInputEditText securityCodeTextField;

  @Bindable
  protected CardFormViewModel mViewModel;

  @Bindable
  protected CardFormEventViewModel mEventViewModel;

  @Bindable
  protected FontsUtil mFontsUtil;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The views arrive
   * already cast, in this parameter order, which is not the order of their slots in the mapped
   * array: paymentHeader comes before the recycler here.
   */
  protected FragmentCardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout cardNumberField, TextInputEditText cardNumberTextField, ImageView cardScanButton,
      TextInputLayout documentField, TextInputEditText documentTextField, TextInputLayout expirationField,
      TextInputEditText expirationTextField, TextInputLayout holderNameField, TextInputEditText holderNameTextField,
      TextView paymentHeader, RecyclerView paymentOptionRecyclerView, TextInputLayout securityCodeField, TextInputEditText securityCodeTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberField = cardNumberField;
    this.cardNumberTextField = cardNumberTextField;
    this.cardScanButton = cardScanButton;
    this.documentField = documentField;
    this.documentTextField = documentTextField;
    this.expirationField = expirationField;
    this.expirationTextField = expirationTextField;
    this.holderNameField = holderNameField;
    this.holderNameTextField = holderNameTextField;
    this.paymentHeader = paymentHeader;
    this.paymentOptionRecyclerView = paymentOptionRecyclerView;
    this.securityCodeField = securityCodeField;
    this.securityCodeTextField = securityCodeTextField;
  }

  /**
   * Abstract, so each subclass decides what becomes dirty. Null is accepted.
   */
  public abstract void setViewModel(@Nullable CardFormViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, with no rebind or copy.
   */
  @Nullable
  public CardFormViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventViewModel(@Nullable CardFormEventViewModel eventViewModel);

  @Nullable
  public CardFormEventViewModel getEventViewModel() {
    return mEventViewModel;
  }

  public abstract void setFontsUtil(@Nullable FontsUtil fontsUtil);

  @Nullable
  public FontsUtil getFontsUtil() {
    return mFontsUtil;
  }

  /**
   * Fills in the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, which may be null, instead of the default.
    return ViewDataBinding.<FragmentCardFormBinding>inflateInternal(inflater, R.layout.fragment_card_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardFormBinding>inflateInternal(inflater, R.layout.fragment_card_form, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_card_form instead of inflating a new one.
   */
  public static FragmentCardFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id producing a binding of this type.
    return (FragmentCardFormBinding)bind(component, view, R.layout.fragment_card_form);
  }
}
