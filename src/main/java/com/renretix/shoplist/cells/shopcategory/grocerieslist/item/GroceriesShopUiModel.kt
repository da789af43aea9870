package com.renretix.shoplist.cells.shopcategory.grocerieslist.item

import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.ShopUiModel

/** One shop of the groceries list, as its card shows it. */
data class GroceriesShopUiModel(val uiModel: ShopUiModel)
