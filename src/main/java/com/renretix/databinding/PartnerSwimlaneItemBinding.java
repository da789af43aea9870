/*
 * Gives callers typed, non-null references to the nine views of the partner card layout, plus the
 * static ways to get such a binding: inflate builds a new view tree from
 * R.layout.partner_swimlane_item, while bind wraps a tree that already exists. Each overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. Those twins hand the work to the ViewDataBinding helpers, which create the concrete
 * binding that fills the fields.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.baseui.components.views.ratingview.RatingView;

/**
 * Binding for R.layout.partner_swimlane_item: the views of a partner card (header image, logo, name,
 * discount, rating, delivery time and favourite).
 */
public abstract class PartnerSwimlaneItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView partnerDeliveryTime;

  @NonNull
  public final TextView partnerDiscount;

  @NonNull
  public final ImageView partnerFavorite;

  @NonNull
  public final ImageView partnerHeaderImage;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final LinearLayout partnerMainContainer;

  @NonNull
  public final RatingView partnerRating;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSeparator;

  /**
   * Only subclasses call this, passing views they have already found in the tree; since the fields
   * are final, each view is fixed here for the life of the binding.
   */
  protected PartnerSwimlaneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView partnerDeliveryTime, TextView partnerDiscount, ImageView partnerFavorite,
      ImageView partnerHeaderImage, ImageView partnerLogo, LinearLayout partnerMainContainer,
      RatingView partnerRating, TextView textViewName, TextView textViewSeparator) {
    // _localFieldCount sizes the base class's table of observed fields, one slot per observable
    // the layout watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerDeliveryTime = partnerDeliveryTime;
    this.partnerDiscount = partnerDiscount;
    this.partnerFavorite = partnerFavorite;
    this.partnerHeaderImage = partnerHeaderImage;
    this.partnerLogo = partnerLogo;
    this.partnerMainContainer = partnerMainContainer;
    this.partnerRating = partnerRating;
    this.textViewName = textViewName;
    this.textViewSeparator = textViewSeparator;
  }

  @NonNull
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was last given to DataBindingUtil.setDefaultComponent, and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies LayoutParams for the card's root view even when attachToRoot is
    // false; when attachToRoot is true the card is also added to root.
    return ViewDataBinding.<PartnerSwimlaneItemBinding>inflateInternal(inflater, R.layout.partner_swimlane_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartnerSwimlaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout_ attributes of the card's root view, so it
    // starts without LayoutParams taken from the XML.
    return ViewDataBinding.<PartnerSwimlaneItemBinding>inflateInternal(inflater, R.layout.partner_swimlane_item, null, false, component);
  }

  public static PartnerSwimlaneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartnerSwimlaneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a partner_swimlane_item tree, since the library looks the
    // binding up by that layout id.
    return (PartnerSwimlaneItemBinding)bind(component, view, R.layout.partner_swimlane_item);
  }
}
