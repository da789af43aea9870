/*
 * Wraps the newsfeed category title layout, a ConstraintLayout root with a primary and a secondary
 * TextView. bind finds both by id and builds the holder, or throws a NullPointerException naming
 * the first missing id. Both inflate overloads go through bind, so no holder is returned with a
 * null child.
 */
package com.renretix.notification_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renretix.notification_center.R;

public final class CardviewNewsfeedCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newsfeedCategoryTitlePrimary;

  @NonNull
  public final TextView newsfeedCategoryTitleSecondary;

  private CardviewNewsfeedCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newsfeedCategoryTitlePrimary,
      @NonNull TextView newsfeedCategoryTitleSecondary) {
    this.rootView = rootView;
    this.newsfeedCategoryTitlePrimary = newsfeedCategoryTitlePrimary;
    this.newsfeedCategoryTitleSecondary = newsfeedCategoryTitleSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewNewsfeedCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewNewsfeedCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView afterwards, not by the inflater; with a null parent and
    // true, that call throws.
    View root = inflater.inflate(R.layout.cardview_newsfeed_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewNewsfeedCategoryTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The primary title is checked first, so when both are missing the error names
      // newsfeed_category_title_primary.
      id = R.id.newsfeed_category_title_primary;
      TextView newsfeedCategoryTitlePrimary = rootView.findViewById(id);
      if (newsfeedCategoryTitlePrimary == null) {
        break missingId;
      }

      id = R.id.newsfeed_category_title_secondary;
      TextView newsfeedCategoryTitleSecondary = rootView.findViewById(id);
      if (newsfeedCategoryTitleSecondary == null) {
        break missingId;
      }

      return new CardviewNewsfeedCategoryTitleBinding((ConstraintLayout) rootView,
          newsfeedCategoryTitlePrimary, newsfeedCategoryTitleSecondary);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message,
    // and it throws itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
