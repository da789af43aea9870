package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The food category a menu product belongs to (e.g. "Pizzas"), by which similar products are found.
 */
class FoodCategoryTag : Serializable {
    @SerializedName("name")
    var name: String = ""
}
