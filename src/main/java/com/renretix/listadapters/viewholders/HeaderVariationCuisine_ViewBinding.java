/*
 * Binds the cuisine header's card container, name TextView and image ImageView to the holder's
 * fields by id, and nulls them on unbind. Construction fails if any of the three views is missing
 * or of another type, e.g. a cuisine_container that is not a MaterialCardView.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.renretix.R;

public class HeaderVariationCuisine_ViewBinding implements Unbinder {
  private HeaderVariationCuisine target;

  @UiThread
  public HeaderVariationCuisine_ViewBinding(HeaderVariationCuisine target, View source) {
    this.target = target;

    target.cuisineCardContainer = Utils.findRequiredViewAsType(source, R.id.cuisine_container, "field 'cuisineCardContainer'", MaterialCardView.class);
    target.cuisineTextView = Utils.findRequiredViewAsType(source, R.id.cuisine_name, "field 'cuisineTextView'", TextView.class);
    target.cuisineImageView = Utils.findRequiredViewAsType(source, R.id.image_view_cuisine, "field 'cuisineImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderVariationCuisine target = this.target;
    // Target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuisineCardContainer = null;
    target.cuisineTextView = null;
    target.cuisineImageView = null;
  }
}
