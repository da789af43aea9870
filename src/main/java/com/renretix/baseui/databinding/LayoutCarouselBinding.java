/*
 * Declares the views of a carousel section (a title, a show-more button and a horizontal
 * RecyclerView), its text and button variables, and static methods that inflate or attach the
 * layout. The setters are abstract and implemented by LayoutCarouselBindingImpl. No bound value
 * reaches the list, so anything it shows is set on listFeatureProducts directly.
 */
package com.renretix.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.R;

/**
 * Holds the views of the layout_carousel layout (the section title, its subtitle, the show-more button and the horizontal list) and the carousel's texts.
 */
public abstract class LayoutCarouselBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView buttonTitleAction;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listFeatureProducts;

  @NonNull
  public final android.widget.TextView textFeatureProductSectionTitle;

  @Bindable
  protected java.lang.String mTitleCarousel;

  /**
   * A null or empty value hides the subtitle text view, which has no public field here.
   */
  @Bindable
  protected java.lang.String mSubTitleCarousel;

  /**
   * Defaults to false, so the button stays hidden until this is set to true.
   */
  @Bindable
  protected boolean mWithButtonCarousel;

  /**
   * Applied even while the button is hidden, so the text is already in place when the button is
   * shown.
   */
  @Bindable
  protected java.lang.String mTextButtonCarousel;

  /**
   * The subtitle view is not a parameter; the subclass holds it privately.
   */
  protected LayoutCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView buttonTitleAction, androidx.recyclerview.widget.RecyclerView listFeatureProducts, android.widget.TextView textFeatureProductSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTitleAction = buttonTitleAction;
    this.listFeatureProducts = listFeatureProducts;
    this.textFeatureProductSectionTitle = textFeatureProductSectionTitle;
  }

  public abstract void setTitleCarousel(@Nullable java.lang.String titleCarousel);

  @Nullable
  public java.lang.String getTitleCarousel() {
    return mTitleCarousel;
  }

  public abstract void setSubTitleCarousel(@Nullable java.lang.String subTitleCarousel);

  @Nullable
  public java.lang.String getSubTitleCarousel() {
    return mSubTitleCarousel;
  }

  public abstract void setWithButtonCarousel(boolean withButtonCarousel);

  public boolean getWithButtonCarousel() {
    return mWithButtonCarousel;
  }

  public abstract void setTextButtonCarousel(@Nullable java.lang.String textButtonCarousel);

  @Nullable
  public java.lang.String getTextButtonCarousel() {
    return mTextButtonCarousel;
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCarouselBinding>inflateInternal(inflater, R.layout.layout_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no layout params are applied until the root is added to a container.
    return ViewDataBinding.<LayoutCarouselBinding>inflateInternal(inflater, R.layout.layout_carousel, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_carousel.
   */
  public static LayoutCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCarouselBinding)bind(component, view, R.layout.layout_carousel);
  }
}
