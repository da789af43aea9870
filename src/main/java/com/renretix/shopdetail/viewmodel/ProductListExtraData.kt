package com.renretix.shopdetail.viewmodel

import com.renretix.models.models.banner.BannerProduct
import com.renretix.models.models.shopdetail.FeedbackButtonFwfResult
import com.renretix.models.models.shopping.MeasurementUnit
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * What the menu list is built with besides the products: sections, units, banner and the
 * feedback-button flag.
 */
data class ProductListExtraData(
    val menuSections: List<MenuSection>,
    val measurementUnits: Map<Long, MeasurementUnit>,
    val bannerUrl: String?,
    val productBanner: BannerProduct?,
    val feedbackButtonFwfResult: FeedbackButtonFwfResult?
)
