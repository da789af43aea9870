/*
 * Turns each product of a best-seller carousel into a DefaultBestSellerUiModel, combining product
 * data with carousel-wide values such as shopId, shopDiscount, currency and hidePrices. Campaign
 * price and before-price are looked up once per product and feed both the flags and the
 * getCurrentPrice/getOldPrice pair from MenuProductExtension, so the shown price and the struck
 * price come from the same inputs. Image paths are turned into URLs by the given ImageUrlProvider.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselListUiModel
import com.renretix.detail.views.component.bestsellercarousel.DefaultBestSellerUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.product.getBeforePriceCampaign
import com.renretix.models.models.shopping.product.getDiscountCampaign
import com.renretix.models.models.shopping.product.getDiscountCampaignPrice
import com.renretix.models.models.shopping.product.hasFreeShippingFee
import com.renretix.servicecore.internal.providers.ImageUrlProvider

fun BestSellerCarouselListUiModel.asDefaultBestSellerUiModel(imageUrlProvider: ImageUrlProvider): List<DefaultBestSellerUiModel> =
    items.map { product: MenuProduct ->
        val discountCampaignPrice = product.getDiscountCampaignPrice()
        val beforePrice = product.getBeforePriceCampaign()?.value
        val hasNcrDiscount = discountCampaignPrice != null
        val hasNcrBeforePrice = beforePrice != null
        DefaultBestSellerUiModel().apply {
            id = product.id
            shopId = this@asDefaultBestSellerUiModel.shopId
            // indexOf scans the list for every product and returns the first equal item's index,
            // so equal products get the same position and long lists cost quadratic time.
            position = this@asDefaultBestSellerUiModel.items.indexOf(product)
            name = product.name
            // Price is hidden only when both the carousel flag and the product's own flag are set.
            hidePrice = hidePrices && product.isHidesPrice
            originalData = product
            hasDiscount = product.hasOtherDiscount(shopDiscount)
            this.hasNcrDiscount = hasNcrDiscount
            this.hasNcrBeforePrice = hasNcrBeforePrice
            hasFreeDeliveryFee = product.hasFreeShippingFee()
            price = product.getCurrentPrice(
                discountCampaignPrice = discountCampaignPrice,
                hasBeforePrice = hasNcrBeforePrice,
                shopDiscount = shopDiscount
            )
            oldPrice = product.getOldPrice(
                hasDiscountCampaign = hasNcrDiscount,
                beforePrice = beforePrice,
                shopDiscount = shopDiscount
            )
            discountTag = product.getDiscountCampaign()?.tag ?: ""
            currencySymbol = currency
            // A null or empty image gives an empty string instead of a provider URL.
            image = if (product.image.isNullOrEmpty()) String.empty() else imageUrlProvider.getDHCustomPhotos(product.image)
        }
    }
