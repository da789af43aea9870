package com.renretix.shoplist.ui.interaction

import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.shopping.RefineOptions
import com.renretix.services.restaurantmanager.interfaces.ShopFiltersManager

/**
 * What the filter screens (refine, categories) ask of the screen that opens them: its filters and
 * where the user's choices go.
 */
interface FiltersInteraction {
    fun getFiltersConfig(): ShopFiltersManager
    fun onRefineApply(refineOptions: RefineOptions, channelSelected: ChannelForRefine? = null)
    fun onCategoryReset()
    fun onCategorySelected(category: FoodCategoryViewModel, position: Int, origin: OpenOrigin?)
}
