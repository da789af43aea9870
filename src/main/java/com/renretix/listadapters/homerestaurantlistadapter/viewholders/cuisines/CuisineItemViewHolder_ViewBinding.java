/*
 * Fills a cuisine card holder's fields through ButterKnife. The constructor finds the name text,
 * the image and the container by id and assigns them to the holder. Each lookup is required, so a
 * layout that lacks one of those ids, or holds a view of another type, fails at binding time.
 * unbind nulls the three fields and forgets the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;

public class CuisineItemViewHolder_ViewBinding implements Unbinder {
  private CuisineItemViewHolder target;

  @UiThread
  public CuisineItemViewHolder_ViewBinding(CuisineItemViewHolder target, View source) {
    this.target = target;

    target.cuisineNameTextView = Utils.findRequiredViewAsType(source, R.id.cuisine_name, "field 'cuisineNameTextView'", TextView.class);
    target.cuisineImageView = Utils.findRequiredViewAsType(source, R.id.image_view_cuisine, "field 'cuisineImageView'", ImageView.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.cuisine_item_container, "field 'categoryContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuisineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuisineNameTextView = null;
    target.cuisineImageView = null;
    target.categoryContainer = null;
  }
}
