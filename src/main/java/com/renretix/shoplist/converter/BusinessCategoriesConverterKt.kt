/*
 * Maps business categories to cuisine items of one display type, building each image URL through
 * ImageUrlProvider; a null list gives an empty list.
 */
@file:JvmName("BusinessCategoriesConverterKt")

package com.renretix.shoplist.converter

import com.renretix.home.ui.component.cuisines.CuisineItemType
import com.renretix.home.ui.component.cuisines.CuisineItemUiModel
import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.servicecore.internal.providers.ImageUrlProvider

/**
 * The dot in the pattern matches any character, so "burger.png" becomes "burger" before the URL is
 * built.
 */
fun List<BusinessCategory>?.asUiModel(cuisineItemType: CuisineItemType, imageUrlProvider: ImageUrlProvider): List<CuisineItemUiModel> {
    return this?.map {
        CuisineItemUiModel(
            id = it.id,
            title = it.name,
            imageUrl = imageUrlProvider.getDHCuisines(it.image.replace("(.jpg)|(.png)".toRegex(), "")),
            index = it.index,
            type = cuisineItemType
        ).apply {
            businessType = it.businessType
        }
    } ?: emptyList()
}
