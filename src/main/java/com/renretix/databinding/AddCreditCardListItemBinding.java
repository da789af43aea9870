package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.add_credit_card_list_item: the layout has no views with ids and no variables.
 */
public abstract class AddCreditCardListItemBinding extends ViewDataBinding {
  protected AddCreditCardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddCreditCardListItemBinding>inflateInternal(inflater, R.layout.add_credit_card_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddCreditCardListItemBinding>inflateInternal(inflater, R.layout.add_credit_card_list_item, null, false, component);
  }

  public static AddCreditCardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCreditCardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddCreditCardListItemBinding)bind(component, view, R.layout.add_credit_card_list_item);
  }
}
