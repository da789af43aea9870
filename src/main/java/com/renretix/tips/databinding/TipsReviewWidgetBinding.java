/*
 * Declares the typed handle on the review tip widget: final fields for four tip buttons, the
 * toggle group and the root layout, set once by the constructor, plus the bindable view model
 * slot. The static inflate overloads inflate tips_review_widget through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default one. Subclasses
 * supply setViewModel and keep mViewModel current.
 */
package com.renretix.tips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.tips.R;

/**
 * Typed access to the views of tips_review_widget and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class TipsReviewWidgetBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption1;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption2;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption3;

  @NonNull
  public final com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOptionCustom;

  @NonNull
  public final android.widget.RadioGroup toggleGroup;

  @NonNull
  public final android.widget.LinearLayout widgetLayout;

  @Bindable
  protected com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * view arguments arrive already cast from the mapped bindings array.
   */
  protected TipsReviewWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption1,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption2,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOption3,
      com.renretix.tips.view.customviews.TipSelectionButton tipCheckoutOptionCustom,
      android.widget.RadioGroup toggleGroup,
      android.widget.LinearLayout widgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipCheckoutOption1 = tipCheckoutOption1;
    this.tipCheckoutOption2 = tipCheckoutOption2;
    this.tipCheckoutOption3 = tipCheckoutOption3;
    this.tipCheckoutOptionCustom = tipCheckoutOptionCustom;
    this.toggleGroup = toggleGroup;
    this.widgetLayout = widgetLayout;
  }

  public abstract void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel viewModel);

  @Nullable
  public com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root also supplies the layout params for the widget's top view, and with attachToRoot true the
   * layout is added to it as it is inflated.
   */
  @NonNull
  public static TipsReviewWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsReviewWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipsReviewWidgetBinding>inflateInternal(inflater, R.layout.tips_review_widget, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself,
   * and the layout_ attributes of the top view are not applied against a parent.
   */
  @NonNull
  public static TipsReviewWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsReviewWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipsReviewWidgetBinding>inflateInternal(inflater, R.layout.tips_review_widget, null, false, component);
  }

  /**
   * view must be the root of an inflated tips_review_widget, tagged layout/tips_review_widget_0.
   */
  public static TipsReviewWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipsReviewWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with the tips_review_widget layout id so the matching
    // implementation is built, then narrows the result to this type.
    return (TipsReviewWidgetBinding)bind(component, view, R.layout.tips_review_widget);
  }
}
