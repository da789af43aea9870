/*
 * Reads the current shop and cart through the injected repositories and turns them into view state
 * for the order bar. One method decides whether a free-delivery progress model is shown, and the
 * other builds the order summary. The two suspend methods are independent, and the class keeps no
 * state between calls.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.extensions.getAmountFormatted
import com.renretix.detail.entities.domain.SeeOrderInformation
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel
import com.renretix.models.cart.CartRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.repository.ShopDataRepository

private const val INITIAL_QUANTITY = 0L

class SeeOrderInformationRepository(
    private val cartRepository: CartRepository,
    private val shopDataRepository: ShopDataRepository,
    private val locationDataRepository: LocationDataRepository
) {

    suspend fun getInitialProgress(enableFreeDeliveryProgress: Boolean): Pair<Boolean, FreeDeliveryProgressUiModel?> {
        val shop = shopDataRepository.getShop()
        val maxShippingAmount = shop?.maxShippingAmount.toNotNullable()
        // Progress is enabled only when the caller's flag is on and the shop's maximum shipping
        // amount is positive. For example, a flag of true with an amount of 0 returns (false,
        // null).
        val isProgressEnable = enableFreeDeliveryProgress && maxShippingAmount > 0
        val progress = if (isProgressEnable) {
            FreeDeliveryProgressUiModel(locationDataRepository.getCurrency(), maxShippingAmount)
        } else null

        return Pair(isProgressEnable, progress)
    }
    suspend fun getOrderInformation(): SeeOrderInformation {
        val cartInfo = cartRepository.getCartInfo()
        val amountFormatted = cartInfo.getAmountFormatted()
        val quantity = cartInfo.quantityProduct.toNotNullable()

        return SeeOrderInformation(
            text = amountFormatted,
            show = quantity > INITIAL_QUANTITY,
            totalAmount = cartInfo.totalAmount,
            quantityProduct = quantity.toInt()
        ).apply {
            // The branded campaign fields are not constructor parameters, so they are copied onto
            // the result after it is built.
            brandedCampaignState = cartInfo.brandedCampaign.state
            brandedCampaignMessage = cartInfo.brandedCampaign.message
        }
    }
}
