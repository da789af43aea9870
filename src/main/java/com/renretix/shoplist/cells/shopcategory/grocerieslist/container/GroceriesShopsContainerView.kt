package com.renretix.shoplist.cells.shopcategory.grocerieslist.container

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import com.renretix.shoplist.cells.shopcategory.grocerieslist.item.GroceriesShopUiModel
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.asUiModel

private fun List<Shop>.asGroceriesShopsUiModel(shopperMessageEnabled: Boolean = false, enablePaymentMethod: Boolean = false,
    businessCategories: List<BusinessCategory>): List<GroceriesShopUiModel> {
    return map { shop ->
        val groceriesShopUiModel = shop.asUiModel()
        groceriesShopUiModel.setEnablePaymentMethod(enablePaymentMethod = enablePaymentMethod)
        groceriesShopUiModel.setShopperMessageEnabled(enabled = shopperMessageEnabled)
        // Only a non-empty type other than "NO_SHOPPER" counts. For example, null or "" gives
        // false.
        groceriesShopUiModel.setHasShopperType(hasShopperType = !shop.shopperType.isNullOrEmpty() && shop.shopperType != "NO_SHOPPER")
        groceriesShopUiModel.setCategory(
            category = businessCategories.find { businessCategory -> businessCategory.id == shop.businessCategoryId }?.name
        )
        GroceriesShopUiModel(uiModel = groceriesShopUiModel)
    }
}
