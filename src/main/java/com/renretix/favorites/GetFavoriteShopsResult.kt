package com.renretix.favorites

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.Shop

/** The user's favourite shops, as the service answers them. */
class GetFavoriteShopsResult(
    @SerializedName("data")
    val shops: List<Shop>? = null
)
