/*
 * Gives typed access to the views of the activity_payment_chooser layout and holds the
 * PaymentChooserViewModel they bind to. Every static bind and inflate overload ends in a
 * ViewDataBinding call with that same layout resource. The overloads without a component argument
 * pass DataBindingUtil's default component. Since the class is abstract, a concrete subclass has
 * to supply setViewModel.
 */
package com.renretix.paymentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.paymentui.R;
import com.renretix.paymentui.businesslogic.viewmodels.PaymentChooserViewModel;

public abstract class ActivityPaymentChooserBinding extends ViewDataBinding {
   @NonNull
   public final CustomPrimaryToolbar customPrimaryToolbar;
   @NonNull
   public final LinearLayout linearLayoutPaymentMethodOnlineCreditCardChooser;
   @NonNull
   public final LinearLayout llPaymentChooserInfo;
   @NonNull
   public final RecyclerView rvPaymentChooser;
   @NonNull
   public final TextView tvPaymentChooserHeaderTitle;
   @NonNull
   public final TextView tvPaymentChooserInfoStepThree;
   /**
    * Read back by getViewModel unchanged; it stays null until a subclass assigns it, so callers
    * must handle a null model.
    */
   @Bindable
   protected PaymentChooserViewModel mViewModel;

   /**
    * Stores each view reference exactly as passed; the first three arguments go straight to
    * ViewDataBinding, which uses _localFieldCount to size its tracking of observed fields.
    */
   protected ActivityPaymentChooserBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomPrimaryToolbar customPrimaryToolbar, LinearLayout linearLayoutPaymentMethodOnlineCreditCardChooser, LinearLayout llPaymentChooserInfo, RecyclerView rvPaymentChooser, TextView tvPaymentChooserHeaderTitle, TextView tvPaymentChooserInfoStepThree) {
      super(_bindingComponent, _root, _localFieldCount);
      this.customPrimaryToolbar = customPrimaryToolbar;
      this.linearLayoutPaymentMethodOnlineCreditCardChooser = linearLayoutPaymentMethodOnlineCreditCardChooser;
      this.llPaymentChooserInfo = llPaymentChooserInfo;
      this.rvPaymentChooser = rvPaymentChooser;
      this.tvPaymentChooserHeaderTitle = tvPaymentChooserHeaderTitle;
      this.tvPaymentChooserInfoStepThree = tvPaymentChooserInfoStepThree;
   }

   /**
    * Left to the concrete binding; the annotation allows null, which clears the model.
    */
   public abstract void setViewModel(@Nullable PaymentChooserViewModel viewModel);

   @Nullable
   public PaymentChooserViewModel getViewModel() {
      return this.mViewModel;
   }

   public static ActivityPaymentChooserBinding bind(@NonNull View view) {
      // Fills in the default binding component, so ordinary code can avoid the deprecated
      // two-argument overload.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityPaymentChooserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // The layout id tells the base class which binding to build for the view, and the cast
      // assumes the view came from activity_payment_chooser.
      return (ActivityPaymentChooserBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_payment_chooser);
   }

   @NonNull
   public static ActivityPaymentChooserBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityPaymentChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityPaymentChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // Passes a null parent and attachToRoot false, so the returned root has no parent until the
      // caller adds it to a hierarchy.
      return (ActivityPaymentChooserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_chooser, (ViewGroup)null, false, bindingComponent);
   }

   @Deprecated
   @NonNull
   public static ActivityPaymentChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // With attachToRoot true the inflated layout is added to root; with false, root only
      // supplies layout params and the caller attaches the view.
      return (ActivityPaymentChooserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_chooser, root, attachToRoot, bindingComponent);
   }
}
