/*
 * Each call creates a new carousel from the container's context and appends it as the container's
 * last child, so calling twice on one container adds two carousels.
 */
package com.renretix.ncr_banners.view.provider

import android.view.ViewGroup
import com.renretix.groceries_and_shops_commons.view.providers.BrandedBannerCarouselComponentProvider
import com.renretix.groceries_and_shops_commons.view.providers.impl.BrandedBannersInitializationData
import com.renretix.ncr_banners.view.customviews.BrandedBannersCarouselComponent
import com.renretix.ncr_banners.view.uimodels.CarouselComponentInitializeUIModel

/**
 * Adds the shop's branded banners carousel to the container and starts it with the shop.
 */
class BrandedBannerCarouselComponentProviderImpl : BrandedBannerCarouselComponentProvider {
    override fun injectComponent(container: ViewGroup, initializationData: BrandedBannersInitializationData) {
        val component = BrandedBannersCarouselComponent(container.context)
        container.addView(component)
        // The component is bound after addView, so it is already in the hierarchy when it starts
        // loading the shop's banners.
        component.bind(CarouselComponentInitializeUIModel(initializationData.shop, initializationData.reorder, initializationData.origin))
    }
}
