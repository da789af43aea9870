/*
 * Holds an info card's header data: name, image, opening status, rating, favourite flag and
 * business type.
 */
package com.renretix.shoplist.view.uimodels.infocard

import com.renretix.models.models.ncr.InfoCardData
import com.renretix.models.models.utils.BusinessType

/**
 * isFavorite is the only var, so favourite state can change on an existing instance.
 */
class HeaderUiModel(
        val name: String,
        val imageUrl: String,
        val infoCardData: InfoCardData?,
        val nextHourOpen: Array<String>,
        val restaurantStatus: Int,
        val ratingQty: Int,
        val ratingAvg: Double,
        val id: Long,
        val isGoldenVip: Boolean,
        val isNew: Boolean,
        var isFavorite: Boolean,
        val isLogged: Boolean,
        val businessType: BusinessType
)
