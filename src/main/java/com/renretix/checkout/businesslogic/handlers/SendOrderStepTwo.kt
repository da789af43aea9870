package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.RecentlyOrderedResponseType
import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.checkout.services.repositories.GetRecentlyOrdered
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * The recently-ordered check: when the user ordered from this shop a moment ago, the screen is asked
 * whether to order again and the chain waits (ValidateAndSendOrder.continueFromRecentlyOrder goes on
 * at step three); otherwise step three runs now.
 */
class SendOrderStepTwo(
    stepThree: SendOrderStepThree,
    private val checkOutViewModel: CheckOutViewModel,
    private val getRecentlyOrdered: GetRecentlyOrdered,
    private val shopDataRepository: ShopDataRepository,
) : SendOrderStep() {

    init {
        setNextStep(stepThree)
    }

    override suspend fun isValid() {
        val shopId = shopDataRepository.getSelectedShop()?.id
        if (shopId != null && getRecentlyOrdered(shopId)) {
            checkOutViewModel.setRecentlyOrdered(RecentlyOrderedResponseType.RECENTLY_ORDERED)
        } else {
            goNext()
        }
    }
}
