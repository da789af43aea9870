/*
 * Binds the newsfeed banner card layout: a LinearLayout root holding a PeyaCard, an ImageView and
 * a TextView, each exposed as a final field. inflate creates the view from the layout and hands it
 * to bind. bind resolves the three children by id and throws with the resource name of the first
 * one it cannot find.
 */
package com.renretix.notification_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renretix.baseui.views.PeyaCard;
import com.renretix.notification_center.R;

public final class CardviewNewsfeedBannerFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PeyaCard cvNewsFeedBanner;

  @NonNull
  public final ImageView imgNewsfeedBanner;

  @NonNull
  public final TextView tvTermsAndCond;

  private CardviewNewsfeedBannerFullBinding(@NonNull LinearLayout rootView,
      @NonNull PeyaCard cvNewsFeedBanner, @NonNull ImageView imgNewsfeedBanner,
      @NonNull TextView tvTermsAndCond) {
    this.rootView = rootView;
    this.cvNewsFeedBanner = cvNewsFeedBanner;
    this.imgNewsfeedBanner = imgNewsfeedBanner;
    this.tvTermsAndCond = tvTermsAndCond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewNewsfeedBannerFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewNewsfeedBannerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still resolves the root's layout params against parent; passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cardview_newsfeed_banner_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewNewsfeedBannerFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run card, image, text, and findViewById searches the whole subtree, so an id
      // nested inside the card is still found.
      id = R.id.cv_news_feed_banner;
      PeyaCard cvNewsFeedBanner = rootView.findViewById(id);
      if (cvNewsFeedBanner == null) {
        break missingId;
      }

      id = R.id.img_newsfeed_banner;
      ImageView imgNewsfeedBanner = rootView.findViewById(id);
      if (imgNewsfeedBanner == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_cond;
      TextView tvTermsAndCond = rootView.findViewById(id);
      if (tvTermsAndCond == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root type
      // differs, even after every child lookup succeeded.
      return new CardviewNewsfeedBannerFullBinding((LinearLayout) rootView, cvNewsFeedBanner,
          imgNewsfeedBanner, tvTermsAndCond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
