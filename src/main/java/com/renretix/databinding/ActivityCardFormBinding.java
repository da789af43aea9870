/*
 * Declares the typed binding for the card form screen. It holds its toolbar and its continue
 * button as final fields set in the constructor, and keeps the CardContainerViewModel in
 * mViewModel. The inflate overloads inflate R.layout.activity_card_form through ViewDataBinding.
 * bind wraps a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil's default, and setViewModel is left to the implementing class.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.checkout.cardform.viewmodel.CardContainerViewModel;

/**
 * Binding for activity_card_form, with the variables viewModel.
 */
public abstract class ActivityCardFormBinding extends ViewDataBinding {
  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  @NonNull
  public final android.widget.Button cardFormContinueButton;

  @Bindable
  protected CardContainerViewModel mViewModel;

  protected ActivityCardFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomPrimaryToolbar customPrimaryToolbar, android.widget.Button cardFormContinueButton) {
    // The count sizes the base class's observer slots, one for each LiveData the implementation
    // registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.cardFormContinueButton = cardFormContinueButton;
  }

  public abstract void setViewModel(@Nullable CardContainerViewModel viewModel);

  @Nullable
  public CardContainerViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null if none was passed.
    return mViewModel;
  }

  @NonNull
  public static ActivityCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated views and, when attachToRoot is true, becomes
    // their parent.
    return ViewDataBinding.<ActivityCardFormBinding>inflateInternal(inflater, R.layout.activity_card_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityCardFormBinding>inflateInternal(inflater, R.layout.activity_card_form, null, false, component);
  }

  public static ActivityCardFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id maps to the card form binding class.
    return (ActivityCardFormBinding)bind(component, view, R.layout.activity_card_form);
  }
}
