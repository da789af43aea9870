package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A food category as the filters and the cuisines swimlane show it: its name, how many shops
 * have it, its image and whether the user picked it.
 */
class FoodCategoryViewModel(
    val id: Long,
    val total: Int,
    val name: String,
    val imageUrl: String?
) : Serializable {
    var isSelected: Boolean = false
}
