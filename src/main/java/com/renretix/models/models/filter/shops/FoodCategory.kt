package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A food category of the country's initial data, with its images.
 */
class FoodCategory : Serializable {
    var id: Long = 0
    var name: String? = null
    var image: String? = null
    var foodCategoryImages: MutableList<FoodCategoryImage> = mutableListOf()

    class FoodCategoryImage : Serializable {
        var name: String? = null
    }
}
