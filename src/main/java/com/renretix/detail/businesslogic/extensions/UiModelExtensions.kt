/*
 * Converts detail-screen product and section models into the models used by shared UI components
 * and click tracking. Each function reads its receiver and builds a new object, and no state is
 * kept between calls.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.baseui.utils.subsidized.SubsidizedProductUiModel
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.entities.domain.SimpleMenuSection
import com.renretix.detail.entities.domain.SimpleSection
import com.renretix.detail.entities.network.response.SingleSimpleSectionResult
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.ui.shelve.GroceriesOneClickProductUiModel
import com.renretix.detail.views.component.bestsellercarousel.DefaultBestSellerUiModel
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * A non-empty query means the product was reached through search, so the click is attributed to
 * SEARCH. A null or empty query falls back to SECTION_DETAILS.
 */
internal fun ProductUiModel.asGroceriesOneClickProductUiModel(): GroceriesOneClickProductUiModel =
    GroceriesOneClickProductUiModel(
        productId = productId,
        shopId = shopId,
        data = menuProduct,
        clickedSection = if (query.isNullOrEmpty()) ProductClickedSection.SECTION_DETAILS else ProductClickedSection.SEARCH,
        menuSection = simpleMenuSection.asOriginMenuSection(),
        position = position
    )

/**
 * Only id and name are copied; every other MenuSection field keeps what the no-argument
 * constructor sets.
 */
internal fun SimpleMenuSection.asOriginMenuSection(): MenuSection =
    MenuSection().also {
        it.id = sectionId
        it.sectionName = name
    }

/**
 * Produces one SimpleSection per result, in the same order.
 */
internal fun List<SingleSimpleSectionResult>.asSimpleSectionUIModel() = map {
    SimpleSection(
        id = it.id,
        name = it.name,
        requiereAgeCheck = it.requiresAgeCheck
    )
}

/**
 * Marks the product as subsidized only when subsidizedProduct is present. The current price is
 * used as the discounted price, and the original price goes through toNotNullable, so it is set
 * even when there is no subsidy.
 */
internal fun ProductUiModel.asSubsidized(): SubsidizedProductUiModel {
    val subsidized = menuProduct.subsidizedProduct
    return SubsidizedProductUiModel().also {
        it.isSubsidized = subsidized != null
        it.discountedPrice = price
        it.originalPrice = subsidized?.originalPrice.toNotNullable()
        it.currency = currency
    }
}

/**
 * Best-seller clicks have no real section, so a placeholder MenuSection with id 0 is attached and
 * the click is attributed to MENU.
 */
internal fun DefaultBestSellerUiModel.asGroceriesOneClickProductUiModel(): GroceriesOneClickProductUiModel =
    GroceriesOneClickProductUiModel(
        productId = id,
        shopId = shopId,
        data = originalData,
        clickedSection = ProductClickedSection.MENU,
        menuSection = MenuSection().also { it.id = 0L },
        position = position
    )
