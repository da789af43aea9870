/*
 * Declares the typed view handles and view-model slot for the donation_action layout, and leaves
 * the actual value binding to a subclass that implements setViewModel. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.donation_action, and the bind
 * overloads end in the base bind call with that same layout. Both use DataBindingUtil's default
 * component unless one is passed. Callers get an instance this way, then set a view model so the
 * subclass can push its values into the text views.
 */
package com.renretix.donation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.donation.R;
import com.renretix.donation.businesslogic.viewmodels.DonationActionViewModel;

public abstract class DonationActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionEdit;

  @NonNull
  public final ImageView actionLogo;

  @NonNull
  public final Group actionSectionGroup;

  @NonNull
  public final TextView actionTextview;

  @NonNull
  public final LinearLayout donationActionContainer;

  @NonNull
  public final View donationLogoLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView secondaryText;

  @Bindable
  protected DonationActionViewModel mViewModel;

  @NonNull
  public final View view;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observed fields by
   * it; each view argument is stored unchanged in the matching final field.
   */
  protected DonationActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionEdit, ImageView actionLogo, Group actionSectionGroup,
      TextView actionTextview, LinearLayout donationActionContainer,
      View donationLogoLayout, Guideline guideline, TextView mainText, TextView secondaryText,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionEdit = actionEdit;
    this.actionLogo = actionLogo;
    this.actionSectionGroup = actionSectionGroup;
    this.actionTextview = actionTextview;
    this.donationActionContainer = donationActionContainer;
    this.donationLogoLayout = donationLogoLayout;
    this.guideline = guideline;
    this.mainText = mainText;
    this.secondaryText = secondaryText;
    this.view = view;
  }

  @Nullable
  public DonationActionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind; null is accepted and
   * leads to a binding pass with no values.
   */
  public abstract void setViewModel(@Nullable DonationActionViewModel viewModel);

  @NonNull
  public static DonationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DonationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DonationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to it.
    return ViewDataBinding.<DonationActionBinding>inflateInternal(inflater, R.layout.donation_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DonationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<DonationActionBinding>inflateInternal(inflater, R.layout.donation_action, null, false, component);
  }

  public static DonationActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DonationActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from donation_action, since the base bind picks the
    // binding class by that layout id.
    return (DonationActionBinding)bind(component, view, R.layout.donation_action);
  }
}
