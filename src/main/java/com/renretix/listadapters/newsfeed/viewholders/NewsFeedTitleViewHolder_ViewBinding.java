/*
 * Binds the two title TextViews of a news feed title row to the holder's fields by their ids, and
 * clears them again on unbind; the constructor fails if either view is missing or is not a
 * TextView.
 */
package com.renretix.listadapters.newsfeed.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clickdelivery.android.domiciliosbogota.R;

public class NewsFeedTitleViewHolder_ViewBinding implements Unbinder {
  private NewsFeedTitleViewHolder target;

  @UiThread
  public NewsFeedTitleViewHolder_ViewBinding(NewsFeedTitleViewHolder target, View source) {
    this.target = target;

    target.tvCategoryTitlePrimary = Utils.findRequiredViewAsType(source, R.id.newsfeed_category_title_primary, "field 'tvCategoryTitlePrimary'", TextView.class);
    target.tvCategoryTitleSecondary = Utils.findRequiredViewAsType(source, R.id.newsfeed_category_title_secondary, "field 'tvCategoryTitleSecondary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFeedTitleViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvCategoryTitlePrimary = null;
    target.tvCategoryTitleSecondary = null;
  }
}
