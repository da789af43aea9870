/*
 * Maps a shop to its menu layout by parsing the layout string of its menuType.
 */
package com.renretix.shopdetail.presenter

import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.models.models.shopping.Shop

private val ShopMenuLayoutMapper: (Shop) -> RestaurantMenuLayout = { shop ->
    RestaurantMenuLayout.fromString(shop.menuType.layout)
}
