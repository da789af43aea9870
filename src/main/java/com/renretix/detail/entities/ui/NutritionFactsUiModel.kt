package com.renretix.detail.entities.ui

/**
 * The nutrition-facts cell of a product: the back-label picture it opens and its title.
 */
data class NutritionFactsUiModel(
    val url: String?,
    val title: String
)
