package com.renretix.shoplist.cells.launcher

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.RepeatOrderBasicInfo

/**
 * The launcher's verticals: the ones the country offers, whether courier is rolled out, whether
 * the rest open in a bottom sheet and which business type is highlighted.
 */
data class VerticalsLauncherUiModel(
    val verticals: List<Vertical>,
    val isCourierRollOut: Boolean,
    val isEnableVerticalBottomSheet: Boolean,
    val businessTypeToHighlightItem: String?
)

/**
 * The user's last orders that can be placed again.
 */
data class RepeatableOrdersUiModel(val orders: List<RepeatOrderBasicInfo>)

/**
 * The button at the end of the launcher that goes to the restaurants, with how many there are.
 */
data class GotoRestaurantUiModel(val countRestaurant: Int)

/**
 * The header that names the vertical a list shows.
 */
data class VerticalHeaderUiModel(val vertical: Vertical)
