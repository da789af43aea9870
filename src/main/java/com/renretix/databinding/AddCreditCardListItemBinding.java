/*
 * Gives callers typed fields for the button, linear layout and header text of
 * add_credit_card_list_item, plus static factories that either inflate that layout or wrap a tree
 * already inflated from it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its twin. Every path therefore ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the object returned is the
 * subclass set up for that layout.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

/**
 * Binding for R.layout.add_credit_card_list_item: the card list's footer (its header and add-card button); no variables.
 */
public abstract class AddCreditCardListItemBinding extends ViewDataBinding {
  @NonNull
  public final PeyaButton buttonCreditCardAddCardListItem;

  @NonNull
  public final LinearLayout linearLayoutCreditCardListItem;

  @NonNull
  public final TextView textViewHeaderPaymentMethodOnlineCreditCard;

  /**
   * Only subclasses call this, handing over views already found in the tree; the fields are final,
   * so these references stay fixed for the life of the binding.
   */
  protected AddCreditCardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaButton buttonCreditCardAddCardListItem, LinearLayout linearLayoutCreditCardListItem,
      TextView textViewHeaderPaymentMethodOnlineCreditCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreditCardAddCardListItem = buttonCreditCardAddCardListItem;
    this.linearLayoutCreditCardListItem = linearLayoutCreditCardListItem;
    this.textViewHeaderPaymentMethodOnlineCreditCard = textViewHeaderPaymentMethodOnlineCreditCard;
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
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the top view.
    return ViewDataBinding.<AddCreditCardListItemBinding>inflateInternal(inflater, R.layout.add_credit_card_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCreditCardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the top view without parent layout parameters, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<AddCreditCardListItemBinding>inflateInternal(inflater, R.layout.add_credit_card_list_item, null, false, component);
  }

  public static AddCreditCardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCreditCardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a tree inflated from add_credit_card_list_item for the lookup to
    // find this layout's binding.
    return (AddCreditCardListItemBinding)bind(component, view, R.layout.add_credit_card_list_item);
  }
}
