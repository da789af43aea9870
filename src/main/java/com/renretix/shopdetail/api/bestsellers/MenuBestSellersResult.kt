/*
 * Response model whose menuProducts list Gson fills from the JSON "data" field, next to WSResult's
 * fields.
 */
package com.renretix.shopdetail.api.bestsellers

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.WSResult

class MenuBestSellersResult : WSResult() {
    @SerializedName("data")
    lateinit var menuProducts: ArrayList<MenuProduct>
}
