/*
 * Builds a swimlane cell that ignores its bound model and only forwards taps to an optional
 * callback given at construction.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines

import android.view.View

import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.tracking.TrackingSwimlane

class CuisineViewAllItemViewHolder(itemView: View, private val viewAllCategoriesClickCallback: (() -> Unit)? = null) :
  SwimlaneViewHolder<FoodCategoryViewModel>(itemView) {

  override fun bindView(viewModel: FoodCategoryViewModel?, position: Int, swimlane: TrackingSwimlane?) {
    // Without a callback the listener is still set and makes the row clickable, but a tap does
    // nothing; viewModel, position and swimlane go unused.
    itemView.setOnClickListener { viewAllCategoriesClickCallback?.invoke() }

  }
}
