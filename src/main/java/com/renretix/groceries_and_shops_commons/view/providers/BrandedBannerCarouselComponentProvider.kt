package com.renretix.groceries_and_shops_commons.view.providers

import android.view.ViewGroup
import com.renretix.groceries_and_shops_commons.view.providers.impl.BrandedBannersInitializationData

/** Puts the branded banners carousel of a shop into the given container. */
interface BrandedBannerCarouselComponentProvider {
    fun injectComponent(container: ViewGroup, initializationData: BrandedBannersInitializationData)
}
