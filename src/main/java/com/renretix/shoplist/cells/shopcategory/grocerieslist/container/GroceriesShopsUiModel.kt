/*
 * Equality and copy use only shops, because both flags are declared outside the constructor.
 */
package com.renretix.shoplist.cells.shopcategory.grocerieslist.container

import com.renretix.models.models.shopping.Shop

data class GroceriesShopsUiModel(val shops: List<Shop>) {
    var enablePaymentMethods: Boolean = false
    var enableShopperMessage: Boolean = false
}
