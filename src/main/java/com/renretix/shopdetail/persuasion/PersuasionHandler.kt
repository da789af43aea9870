/*
 * Decides whether a restaurant's detail screen shows a persuasion section, and with which message.
 * getPersuasionSectionViewModel reads the message from the flag result and checks the shop and
 * session. It also requires the load count in currentState to be exactly 1 and tracks the A/B
 * flag. If both flags are enabled, it builds a model for the shop's strongest category. Afterwards
 * it raises the load count whenever the shop conditions hold. The check must run before this
 * increment, because it reads the count's old value.
 */
package com.renretix.shopdetail.persuasion

import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.pesuasion.PersuasionMessage
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.ShopDetailContextWrapper
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionViewModel

class PersuasionHandler(
    private val shopDetailContextWrapper: ShopDetailContextWrapper,
    private val session: Session) {

    /**
     * The precondition passes only while the count equals 1. Since each qualifying load raises it,
     * later loads stop passing once it goes above 1.
     */
    private val MIN_QUANTITY_SHOP_DETIAL_LOADED = 1

    /**
     * Placeholder in flag messages, replaced by the shop name in getMessage.
     */
    private val SHOP_NAME = "[SHOP_NAME]"

    fun getPersuasionSectionViewModel(shop: Shop, currentState: CurrentState): PersuasionSectionViewModel? {
        var persuasionSectionViewModel: PersuasionSectionViewModel? = null
        val persuasionMessage = getPersuasionMessage(currentState.fwfPersuasionMessage)
        if (getPrecondition(shop, currentState, persuasionMessage)) {
            // Tracking happens once the precondition passes, even if the flags then turn out
            // disabled.
            trackingFlag(currentState.fwfPersuasionMessageAbTest)
            if (conditionFlags(currentState)) {
                persuasionSectionViewModel = getModel(shop, persuasionMessage)
            }
        }
        val businessType = shop.businessType
        // Runs whether or not a model was built, so the count rises on every qualifying load.
        incrementShopDetailLoadedQuantity(businessType, currentState, shop, persuasionMessage)
        return persuasionSectionViewModel
    }

    private fun trackingFlag(fwfPersuasionMessageAbTest: FwfResult?) {
        fwfPersuasionMessageAbTest?.let {
            shopDetailContextWrapper.trackFwfResult(it)
        }
    }

    private fun getPersuasionMessage(fwfPersuasionMessage: FwfResult?): PersuasionMessage? {
        var persuasionMessage: PersuasionMessage? = null
        // A null flag result gives a null message, which fails the precondition and skips the
        // increment.
        fwfPersuasionMessage?.let {
            persuasionMessage = PersuasionMessage.getPersuasionMessage(it)
        }
        return persuasionMessage
    }

    private fun getPrecondition(shop: Shop, currentState: CurrentState, persuasionMessage: PersuasionMessage?): Boolean {
        persuasionMessage?.let {
            val businessType = shop.businessType
            return (isRestaurant(businessType)
                    && !shop.isClosed
                    && !session.isJokerAvailable
                    && getQuantityShopDetailLoadedPrecondition(currentState)
                    && isRatingScore(shop.generalScore, it.minScore))
        }
        return false
    }

    private fun getQuantityShopDetailLoadedPrecondition(currentState: CurrentState): Boolean {
        return currentState.quantityShopDetailLoaded == MIN_QUANTITY_SHOP_DETIAL_LOADED
    }

    private fun isRatingScore(shopScore: Double, minRatingScore: Double): Boolean {
        // A score equal to the minimum passes.
        return (shopScore >= minRatingScore)
    }

    private fun incrementShopDetailLoadedQuantity(businessType: BusinessType, currentState: CurrentState, shop: Shop, persuasionMessage: PersuasionMessage?) {
        // Same conditions as getPrecondition, but without the count check.
        if (isRestaurant(businessType)
            && !shop.isClosed
            && !session.isJokerAvailable) {
                persuasionMessage?.let {
                if (isRatingScore(shop.generalScore, it.minScore)) {
                    currentState.addQuantityShopDetailLoaded()
                }
            }
        }
    }

    private fun isRestaurant(businessType: BusinessType): Boolean {
        return (businessType == BusinessType.RESTAURANT)
    }

    private fun conditionFlags(currentState: CurrentState): Boolean {
        // A missing flag or a null isEnabled counts as disabled. Both flags must be enabled.
        return currentState.fwfPersuasionMessageAbTest?.isEnabled?:false &&
                currentState.fwfPersuasionMessage?.isEnabled?:false

    }

    private fun getModel(shop: Shop, persuasionMessage: PersuasionMessage?): PersuasionSectionViewModel? {
        persuasionMessage?.let {
            // Ties go to the earlier branch. For example, food 4.5, speed 4.5 and service 4.0
            // picks FOOD.
            return if (shop.food >= shop.speed && shop.food >= shop.service) {
                PersuasionSectionViewModel(PersuasionType.FOOD, getMessage(it.foodMessage, shop.name))
            } else if (shop.speed >=shop.food && shop.speed >= shop.service) {
                PersuasionSectionViewModel(PersuasionType.SPEED, getMessage(it.speedMessage, shop.name))
            } else if (shop.service >= shop.food && shop.service >= shop.speed) {
                PersuasionSectionViewModel(PersuasionType.SERVICE, getMessage(it.serviceMessage, shop.name))
            } else {
                // If we did not found which category is bigger we show the food message
                PersuasionSectionViewModel(PersuasionType.FOOD, getMessage(it.foodMessage, shop.name))
            }
        }
        return null
    }

    private fun getMessage(message: String, shopName: String): String {
        // Replaces every occurrence of the placeholder. For example, "Try [SHOP_NAME]" with name
        // "Casa Roma" gives "Try Casa Roma".
        return message.replace(SHOP_NAME, shopName)
    }
}
