/*
 * Declares the typed binding for the CVV request screen: one final field per view of that layout
 * and a bindable view model slot, with setViewModel left to the generated implementation. The
 * inflate overloads inflate R.layout.activity_cvv_request through ViewDataBinding.inflateInternal,
 * and bind wraps a view that is already inflated. Both paths reach DataBinderMapperImpl, which
 * creates ActivityCvvRequestBindingImpl only when the root tag is layout/activity_cvv_request_0.
 */
package com.renretix.fintech_checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.baseui.views.PeyaCard;
import com.renretix.fintech_checkout.R;
import com.renretix.fintech_checkout.delivery.checkout.CVVRequestViewModel;

public abstract class ActivityCvvRequestBinding extends ViewDataBinding {
  
  @NonNull
  public final PeyaCard cardDetail;

  @NonNull
  public final TextView cardDetailExpireDate;

  @NonNull
  public final ImageView cardDetailImage;

  @NonNull
  public final TextView cardDetailLast4Numbers;

  @NonNull
  public final TextView cardDetailType;

  @NonNull
  public final PeyaButton confirmButton;

  @NonNull
  public final PeyaCard cvvInputCard;

  @NonNull
  public final EditText cvvInputCardInputEditText;

  @NonNull
  public final ImageView cvvInputCardInputHintImage;

  @NonNull
  public final TextInputLayout cvvInputCardInputLayout;

  @NonNull
  public final TextView cvvInputCardTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read through getViewModel and written by ActivityCvvRequestBindingImpl.setViewModel, which
   * stores the value here before scheduling a rebind.
   */
  @Bindable
  protected CVVRequestViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * ActivityCvvRequestBindingImpl passes 0. Each view argument is stored in the public field of
   * the same name, and the caller passes views already found in the inflated tree.
   */
  protected ActivityCvvRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaCard cardDetail, TextView cardDetailExpireDate, ImageView cardDetailImage,
      TextView cardDetailLast4Numbers, TextView cardDetailType, PeyaButton confirmButton,
      PeyaCard cvvInputCard, EditText cvvInputCardInputEditText, ImageView cvvInputCardInputHintImage,
      TextInputLayout cvvInputCardInputLayout, TextView cvvInputCardTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetail = cardDetail;
    this.cardDetailExpireDate = cardDetailExpireDate;
    this.cardDetailImage = cardDetailImage;
    this.cardDetailLast4Numbers = cardDetailLast4Numbers;
    this.cardDetailType = cardDetailType;
    this.confirmButton = confirmButton;
    this.cvvInputCard = cvvInputCard;
    this.cvvInputCardInputEditText = cvvInputCardInputEditText;
    this.cvvInputCardInputHintImage = cvvInputCardInputHintImage;
    this.cvvInputCardInputLayout = cvvInputCardInputLayout;
    this.cvvInputCardTitle = cvvInputCardTitle;
    this.toolbar = toolbar;
  }

  /**
   * Implemented in ActivityCvvRequestBindingImpl, which stores the value, marks the view model
   * dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CVVRequestViewModel viewModel);

  @Nullable
  public CVVRequestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCvvRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCvvRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCvvRequestBinding>inflateInternal(inflater, R.layout.activity_cvv_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCvvRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCvvRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is never attached, and layout params that a parent would
    // supply are not applied.
    return ViewDataBinding.<ActivityCvvRequestBinding>inflateInternal(inflater, R.layout.activity_cvv_request, null, false, component);
  }

  public static ActivityCvvRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCvvRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper choose the implementation. A view whose tag is not
    // layout/activity_cvv_request_0 makes DataBinderMapperImpl throw IllegalArgumentException, and
    // a view without any tag makes it throw RuntimeException.
    return (ActivityCvvRequestBinding)bind(component, view, R.layout.activity_cvv_request);
  }
}
