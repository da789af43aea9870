/*
 * Gson response wrapper: the JSON key "restaurant" fills shop, which stays null when the key is
 * absent.
 */
package com.renretix.detail.services.dto.result

import com.google.gson.annotations.SerializedName
import com.renretix.detail.services.dto.ShopDto

data class GetShopResult(
    @SerializedName("restaurant")
    var shop: ShopDto? = null
)
