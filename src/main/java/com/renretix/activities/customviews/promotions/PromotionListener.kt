package com.renretix.activities.customviews.promotions

import com.renretix.models.models.banner.BannerPromo

/** Told when a promotion banner is loaded and when it is clicked. */
interface PromotionListener {
    fun onClickPromotion(banner: BannerPromo)

    fun onLoadPromotion(banner: BannerPromo)
}
