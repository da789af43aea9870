/*
 * Gives typed access to the views and the view model of the order review layout. The constructor
 * receives the root and each view with an id, and keeps them in public final fields. The
 * ReviewViewModel is held in mViewModel and changes only through setViewModel, which a subclass
 * implements. The static inflate and bind methods pass R.layout.activity_order_review to
 * ViewDataBinding, using the default DataBindingComponent unless one is given. The binding
 * returned is whatever DataBinderMapperImpl builds for that layout.
 */
package com.renretix.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.baseui.components.views.error.CustomErrorView;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.review.R;
import com.renretix.review.businesslogic.viewmodels.ReviewViewModel;
import com.renretix.review.view.customviews.AnswerReviewView;

/**
 * Binding for R.layout.activity_order_review: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class ActivityOrderReviewBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of their ids, the same order as the constructor's view
   * parameters. A view added to the layout takes the matching place in both lists.
   */
  @NonNull
  public final RadioButton buttonNegativeReview;

  @NonNull
  public final RadioButton buttonPositiveReview;

  @NonNull
  public final CardView cvButtonContainer;

  @NonNull
  public final AppCompatEditText editTextReview;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ImageView imageViewReview;

  @NonNull
  public final AppCompatImageView imageViewStar1;

  @NonNull
  public final AppCompatImageView imageViewStar2;

  @NonNull
  public final AppCompatImageView imageViewStar3;

  @NonNull
  public final AppCompatImageView imageViewStar4;

  @NonNull
  public final AppCompatImageView imageViewStar5;

  @NonNull
  public final TextInputLayout inputLayoutReview;

  @NonNull
  public final ConstraintLayout mainConstrainLayout;

  @NonNull
  public final PeyaButton needHelpButton;

  @NonNull
  public final AnswerReviewView pollReviewAnswer;

  @NonNull
  public final RadioGroup radioGroupReview;

  @NonNull
  public final LinearLayout restaurantNameContainer;

  @NonNull
  public final FrameLayout reviewOptions;

  @NonNull
  public final NestedScrollView scrollViewReviewOrder;

  @NonNull
  public final PeyaButton sendReview;

  @NonNull
  public final TextView textViewCharacterCount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewRestaurantName;

  @NonNull
  public final TextView textViewReviewMessageResult;

  @NonNull
  public final AppCompatTextView textViewReviewQuestion;

  @NonNull
  public final TextView textViewReviewTitle;

  @NonNull
  public final TextView textViewTotalCount;

  @NonNull
  public final FrameLayout tipWidgetLayout;

  @NonNull
  public final Toolbar toolbarReview;

  @Bindable
  protected ReviewViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each of the 29 view parameters is stored in
   * the final field of the same name, so the views stay fixed for the binding's life.
   */
  protected ActivityOrderReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton buttonNegativeReview,
      RadioButton buttonPositiveReview,
      CardView cvButtonContainer,
      AppCompatEditText editTextReview,
      CustomErrorView errorView,
      ImageView imageViewReview,
      AppCompatImageView imageViewStar1,
      AppCompatImageView imageViewStar2,
      AppCompatImageView imageViewStar3,
      AppCompatImageView imageViewStar4,
      AppCompatImageView imageViewStar5,
      TextInputLayout inputLayoutReview,
      ConstraintLayout mainConstrainLayout,
      PeyaButton needHelpButton,
      AnswerReviewView pollReviewAnswer,
      RadioGroup radioGroupReview,
      LinearLayout restaurantNameContainer,
      FrameLayout reviewOptions,
      NestedScrollView scrollViewReviewOrder,
      PeyaButton sendReview,
      TextView textViewCharacterCount,
      TextView textViewDate,
      TextView textViewRestaurantName,
      TextView textViewReviewMessageResult,
      AppCompatTextView textViewReviewQuestion,
      TextView textViewReviewTitle,
      TextView textViewTotalCount,
      FrameLayout tipWidgetLayout,
      Toolbar toolbarReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegativeReview = buttonNegativeReview;
    this.buttonPositiveReview = buttonPositiveReview;
    this.cvButtonContainer = cvButtonContainer;
    this.editTextReview = editTextReview;
    this.errorView = errorView;
    this.imageViewReview = imageViewReview;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.inputLayoutReview = inputLayoutReview;
    this.mainConstrainLayout = mainConstrainLayout;
    this.needHelpButton = needHelpButton;
    this.pollReviewAnswer = pollReviewAnswer;
    this.radioGroupReview = radioGroupReview;
    this.restaurantNameContainer = restaurantNameContainer;
    this.reviewOptions = reviewOptions;
    this.scrollViewReviewOrder = scrollViewReviewOrder;
    this.sendReview = sendReview;
    this.textViewCharacterCount = textViewCharacterCount;
    this.textViewDate = textViewDate;
    this.textViewRestaurantName = textViewRestaurantName;
    this.textViewReviewMessageResult = textViewReviewMessageResult;
    this.textViewReviewQuestion = textViewReviewQuestion;
    this.textViewReviewTitle = textViewReviewTitle;
    this.textViewTotalCount = textViewTotalCount;
    this.tipWidgetLayout = tipWidgetLayout;
    this.toolbarReview = toolbarReview;
  }

  /**
   * Implemented by the concrete binding class, and the only place in this type where mViewModel is
   * replaced.
   */
  public abstract void setViewModel(@Nullable ReviewViewModel viewModel);

  /**
   * Returns null before the first setViewModel call, or after null was set.
   */
  @Nullable
  public ReviewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root with the default component, and attachToRoot decides whether the new view
   * is added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderReviewBinding>inflateInternal(inflater, R.layout.activity_order_review, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false to the same internal inflate the other overloads
    // use.
    return ViewDataBinding.<ActivityOrderReviewBinding>inflateInternal(inflater, R.layout.activity_order_review, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component; the overload below
   * states what the view must carry.
   */
  public static ActivityOrderReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_order_review and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static ActivityOrderReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building, for this layout id, a binding that is an
    // ActivityOrderReviewBinding.
    return (ActivityOrderReviewBinding)bind(component, view, R.layout.activity_order_review);
  }
}
