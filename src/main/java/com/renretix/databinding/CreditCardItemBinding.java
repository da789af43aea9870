/*
 * Gives typed fields for the eight views of credit_card_item and two bound values, a
 * CreditCardActionsListener and a CreditCard, with static factories that inflate the layout or
 * wrap a tree inflated from it. Each value has an abstract setter for the subclass to implement
 * and a getter that only returns the protected field. What the getters see therefore depends on
 * the subclass storing it. Factories without a component pass
 * DataBindingUtil.getDefaultComponent() on to their twins.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.plus.view.CreditCardActionsListener;

/**
 * Typed holder for R.layout.credit_card_item: one saved card (its number's suffix, expiration and
 * whether it is the selected one), with the listener its row's click goes to.
 */
public abstract class CreditCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardItemLayout;

  @NonNull
  public final TextView cardNumberSuffix;

  @NonNull
  public final RadioButton cardSelectedRadioButton;

  @NonNull
  public final TextView expirationDateText;

  @NonNull
  public final LinearLayout llRbtnIvContainer;

  @NonNull
  public final TextView tvCreditCardExpirationLabel;

  @NonNull
  public final TextView tvCreditCardItemSecret;

  @Bindable
  protected CreditCardActionsListener mListener;

  /**
   * The same holds for creditCard: its BR id comes from the annotation, and nothing in this class
   * assigns it.
   */
  @Bindable
  protected CreditCard mCreditCard;

  /**
   * Arguments arrive in alphabetical order of the view names, from cardImage to
   * tvCreditCardItemSecret, and each goes to the field of the same name.
   */
  protected CreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, ConstraintLayout cardItemLayout, TextView cardNumberSuffix, RadioButton cardSelectedRadioButton, TextView expirationDateText, LinearLayout llRbtnIvContainer, TextView tvCreditCardExpirationLabel, TextView tvCreditCardItemSecret) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.cardItemLayout = cardItemLayout;
    this.cardNumberSuffix = cardNumberSuffix;
    this.cardSelectedRadioButton = cardSelectedRadioButton;
    this.expirationDateText = expirationDateText;
    this.llRbtnIvContainer = llRbtnIvContainer;
    this.tvCreditCardExpirationLabel = tvCreditCardExpirationLabel;
    this.tvCreditCardItemSecret = tvCreditCardItemSecret;
  }

  /**
   * Null is allowed by the annotation; getListener only reads back whatever the subclass stored in
   * mListener.
   */
  public abstract void setListener(@Nullable CreditCardActionsListener listener);

  @Nullable
  public CreditCardActionsListener getListener() {
    return mListener;
  }

  /**
   * Null is allowed here too; getCreditCard returns the field as the subclass left it.
   */
  public abstract void setCreditCard(@Nullable CreditCard creditCard);

  @Nullable
  public CreditCard getCreditCard() {
    return mCreditCard;
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit cast throws ClassCastException if the layout resolves to a binding of another
    // class.
    return (CreditCardItemBinding)inflateInternal(inflater, R.layout.credit_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: no parent layout parameters, and the caller attaches the top view
    // itself.
    return (CreditCardItemBinding)inflateInternal(inflater, R.layout.credit_card_item, null, false, component);
  }

  public static CreditCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a credit_card_item tree for the lookup to return this layout's
    // binding.
    return (CreditCardItemBinding)bind(component, view, R.layout.credit_card_item);
  }
}
