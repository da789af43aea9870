package com.renretix.models.models.shopping.product

import com.renretix.models.models.ncr.CampaignItem

/** The product's percentage-discount campaign, if it has one. */
val MenuProduct.discountCampaign: CampaignItem?
    get() = getDiscountCampaign()

/** The product's before-price campaign, if it has one that exceeds its price. */
val MenuProduct.beforePriceCampaign: CampaignItem?
    get() = getBeforePriceCampaign()

/** The product's free-shipping-fee campaign, if it has one. */
val MenuProduct.freeShippingFeeCampaign: CampaignItem?
    get() = getFreeShippingFeeCampaign()
