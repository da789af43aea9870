@file:JvmName("CartExtensionKt")

package com.renretix.cart.service.extension

import com.renretix.cart.service.repository.models.CartItemsResult
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.models.cart.data.BrandedCampaign
import com.renretix.models.cart.data.BrandedCampaignState

/**
 * Sums quantities rather than counting lines, so quantities 2 and 3 give 5. Null items give 0.
 */
fun GetCartResult.productQuantity(): Int =
    this.items?.sumOf { cartItemsResult -> cartItemsResult.quantity } ?: 0

fun com.renretix.models.results.GetCartResult.productQuantity(): Int =
    this.items?.sumOf { cartItemsResult -> cartItemsResult.quantity } ?: 0

/** This cart in the shape the checkout state keeps. */
fun GetCartResult.toOldCartResult(): com.renretix.models.results.GetCartResult = CartExtension.toOldCartResult(this)

/** The checkout state's cart in the shape the cart service answers with. */
fun com.renretix.models.results.GetCartResult.toNewCartResult(): GetCartResult = CartExtension.toNewCartResult(this)

/** This cart in the shape the checkout state keeps, with its brand campaign's code and message. */
fun GetCartResult.asOldNetworkModelWithBrandInformation(): com.renretix.models.results.GetCartResult =
    CartExtension.toOldCartResult(this)

/** The lines of the cart that can't be ordered now (their availability is not YES). */
fun guidsNotAvailable(items: ArrayList<CartItemsResult>?): List<CartItemsResult> = CartExtension.guidsNotAvailable(items)

/** The brand campaign change as the shared cart models tell it. */
fun BrandCampaign.asSharedModel(): BrandedCampaign = when (this) {
    is BrandCampaign.Apply -> BrandedCampaign(BrandedCampaignState.APPLY, message)
    is BrandCampaign.Removed -> BrandedCampaign(BrandedCampaignState.REMOVE, message)
    BrandCampaign.NotChange -> BrandedCampaign(BrandedCampaignState.NO_CHANGE)
}
