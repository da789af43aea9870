/*
 * Sends a single analytics event recording whether the disposable option is on or off. It reads
 * the repository's current cart, shop and stamps discount, plus the widget view model's screen
 * type and name. Every value is read at call time, so the event reflects whatever the repository
 * holds when this is called.
 */
package com.renretix.checkout.businesslogic.tracking

import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.results.CartItemsResult
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global

object GreenWidgetTracking {
    private const val GREEN_CONFIG_CHOSEN = "order_green_config.chosen"
    private const val ACTION = "action"
    private const val ON = "on"
    private const val OFF = "off"
    private const val SHOP_ID = "shopId"
    private const val CART_GUID = "cartGuid"
    private const val CART_VALUE = "cartValue"
    private const val CART_STATUS = "cartStatus"
    private const val COMPLETED = "completed"
    private const val MIN_ORDER_VALUE = "minOrderValue"
    private const val STAMPS_ORDER_VALUE = "stampsFreeOrderValue"
    private const val SHOP_MIN_ORDER_VALUE = "shopMinimumOrderValue"
    private const val CART_QUANTITY = "cartQuantity"
    private const val CART_SUBTOTAL = "cartSubTotal"

    @JvmStatic
    fun trackGreenChosen(
        checkoutStateRepository: CheckoutStateRepository,
        greenWidgetViewModel: GreenWidgetViewModel
    ) {
        val cart = checkoutStateRepository.cartResult


        val hasAppliedGreen = checkoutStateRepository.isDisposableOptionSelected
        // Without a cart, the cart guid falls back to "NOT_SET". Shop fields stay null without a
        // selected shop. Cart quantity sums each item's quantity over an empty list when items are
        // absent, so that case gives 0; items with quantities 2 and 3 give 5.
        TrackingManager.createEvent(GREEN_CONFIG_CHOSEN)
            .addProperty(ACTION, if (hasAppliedGreen) ON else OFF)
            .addProperty(SHOP_ID, checkoutStateRepository.selectedShop?.id)
            .addProperty(CART_GUID, cart?.guid ?: "NOT_SET")
            .addProperty(CART_VALUE, cart?.foodItemsAmount)
            .addProperty(CART_SUBTOTAL, cart?.foodAmountNoDiscount)
            .addProperty(
                CART_STATUS, if (cart?.foodItemsAmount.toNotNullable()
                <  checkoutStateRepository.selectedShop?.minDeliveryAmount.toNotNullable())
                    {
                        // Reached when the food amount is below the shop minimum, for example 8.0
                        // against 10.0.
                        MIN_ORDER_VALUE
                    } else {
                        // Reached when the amount meets or exceeds the minimum, for example 10.0
                        // or 12.0 against 10.0.
                        COMPLETED
                    })
            .addProperty(STAMPS_ORDER_VALUE, checkoutStateRepository.stampsDiscount)
            .addProperty(SHOP_MIN_ORDER_VALUE, checkoutStateRepository.selectedShop?.minDeliveryAmount)
            .addProperty(CART_QUANTITY, checkoutStateRepository.cartResult?.items.orEmpty()
                .fold(0) { acc: Int, cartItem: CartItemsResult ->
                     acc + cartItem.quantity.toNotNullable()} )
            .addProperty(
                Global.SCREEN_TYPE.value,
                greenWidgetViewModel.trackingScreenType
            )
            .addProperty(
                Global.SCREEN_NAME.value,
                greenWidgetViewModel.trackingScreenName
            )
            .send()
    }

}
