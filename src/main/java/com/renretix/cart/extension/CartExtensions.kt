/*
 * Helpers that turn cart UI models into cart data and pick cart items or rewards out of lists.
 */
package com.renretix.cart.extension

import com.renretix.cart.productlist.CartProductUiModel
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.RewardType
import com.renretix.models.results.Reward

import kotlin.jvm.JvmStatic

object CartExtensions {

    @JvmStatic
    fun List<CartProductUiModel>.mapToCartItemData() = map { it.cartItemProduct }

    /**
     * Returns the matching cart items, not guids: an item matches only when both its productId and
     * productGuid equal those of some item to remove.
     */
    @JvmStatic
    fun guidsToRemove(itemsToRemove: List<CartProductUiModel>, itemsFromCart: List<CartItemData>) =
        itemsFromCart.filter { cartItemFromList ->
            itemsToRemove.any { cartItemFromUi ->
                with(cartItemFromUi.cartItemProduct) { productId == cartItemFromList.productId && productGuid == cartItemFromList.productGuid }
            }
        }

    @JvmStatic
    fun getCashBackReward(rewards: ArrayList<Reward>): Reward? =
        rewards.firstOrNull { it.type == RewardType.CASHBACK.name }
}
