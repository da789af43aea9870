/*
 * Finds campaigns of a branded banner product by searching its nullable campaign list. It looks
 * for the campaign that `isBeforePrice` accepts for the product price, the first percentage
 * discount with a positive value, and a free-shipping campaign. It also derives the discounted
 * price.
 */
package com.renretix.ncr_banners.extensions

import com.renretix.models.models.ncr.CampaignItem
import com.renretix.models.models.shopping.product.isBeforePrice
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct

internal fun BrandedBannerProduct.getBeforePriceCampaign(): CampaignItem? = campaigns?.find { it.isBeforePrice(price) }

internal fun BrandedBannerProduct.getDiscountCampaign(): CampaignItem? =
    campaigns?.find { it.type == "percentageDiscount" && (it.value?.toDouble() ?: 0.0) > 0 }

/**
 * Subtracts value percent of price, so price 200 with value 15 gives 200 - 30 = 170. It is null
 * when there is no positive percentageDiscount campaign.
 */
internal fun BrandedBannerProduct.getDiscountCampaignPrice(): Double? =
    getDiscountCampaign()?.let { campaign ->
        campaign.value?.toDouble()?.let { discount ->
            price.minus(price.times(discount).div(100))
        }
    }

internal fun BrandedBannerProduct.getFreeShippingFeeCampaign(): CampaignItem? =
    campaigns?.find { it.type == "freeShippingFee" }

/**
 * Null and empty campaign lists both give false.
 */
internal fun BrandedBannerProduct.hasFreeShippingFee(): Boolean =
    !campaigns.isNullOrEmpty() && campaigns.find { it.type == "freeShippingFee" } != null
