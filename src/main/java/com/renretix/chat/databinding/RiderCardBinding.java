/*
 * Typed access to the rider card layout. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete subclass and passes the three container views to this
 * constructor. The view fields are fixed once built. mViewModel stays null until a subclass's
 * setViewModel stores one, and until then getViewModel returns null.
 */
package com.renretix.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.chat.R;
import com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModel;

/**
 * Binding for R.layout.fragment_rider_card: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class RiderCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentActionMap;

  @NonNull
  public final ConstraintLayout contentChat;

  @NonNull
  public final ConstraintLayout contentQrPay;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected RiderCardViewModel mViewModel;

  protected RiderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentActionMap,
      ConstraintLayout contentChat,
      ConstraintLayout contentQrPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentActionMap = contentActionMap;
    this.contentChat = contentChat;
    this.contentQrPay = contentQrPay;
  }

  /**
   * The implementation stores the view model and wires the three containers' clicks to it; null
   * unwires them.
   */
  public abstract void setViewModel(@Nullable RiderCardViewModel viewModel);

  @Nullable
  public RiderCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RiderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding made for the new views.
    return ViewDataBinding.<RiderCardBinding>inflateInternal(inflater, R.layout.fragment_rider_card, root, attachToRoot, component);
  }

  @NonNull
  public static RiderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root gets no parent layout params and is not attached; the
    // caller adds it.
    return ViewDataBinding.<RiderCardBinding>inflateInternal(inflater, R.layout.fragment_rider_card, null, false, component);
  }

  public static RiderCardBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component with the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_rider_card and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static RiderCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (RiderCardBinding)bind(component, view, R.layout.fragment_rider_card);
  }
}
