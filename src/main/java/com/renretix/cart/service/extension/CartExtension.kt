/*
 * Converts cart results between two parallel model families: the shared
 * `com.renretix.models.results` types and the cart service's repository models. `toNewCartResult`
 * and `toOldCartResult` copy a cart field by field, routing its items, rewards and delivery time
 * through private per-type converters. Nullable lists, maps and payment methods are replaced with
 * empty or default values on the way. `toOldCartResult` also attaches brand campaign information.
 * The object keeps no state, so its functions can be called in any order.
 */
package com.renretix.cart.service.extension

import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.cart.service.repository.models.CartItemsResult
import com.renretix.cart.service.repository.models.DeliveryTimeResult
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.Reward
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.BrandCampaignInformation
import com.renretix.models.results.DiscountsResult
import com.renretix.models.results.PaymentMethodResult

internal object CartExtension {

    /**
     * Copies every discount into a fresh list, so a null input becomes an empty list rather than
     * null.
     */
    private fun getDiscountResult(discounts: ArrayList<DiscountsResult>?): ArrayList<DiscountsResult> {
        val discountResult = arrayListOf<DiscountsResult>()
        discounts?.forEach { discount ->
            discountResult.add(discount)
        }
        return discountResult
    }

    /**
     * A null payment method becomes a placeholder with id 0, an empty payment info map and the
     * values from `String.empty()` and `Double.default()`. Otherwise the fields are copied into a
     * new instance, and `paymentInfo` goes through `orEmpty().toMap()` so the result never holds
     * null there.
     */
    private fun getPaymentMethodResult(paymentMethod: PaymentMethodResult?): PaymentMethodResult {
        return paymentMethod?.let {
            PaymentMethodResult(
                paymentMethod.id,
                paymentMethod.name,
                paymentMethod.paymentInfo.orEmpty().toMap(),
                paymentMethod.notes,
                paymentMethod.amount
            )
        } ?: PaymentMethodResult(
            0, String.empty(), emptyMap(), String.empty(), Double.default()
        )
    }

    @JvmStatic
    fun guidsNotAvailable(items: ArrayList<CartItemsResult>?): List<CartItemsResult> {
        val nonAvailableItems = mutableListOf<CartItemsResult>()
        items?.let {
            items.forEach {
                // Every item whose availability string differs from the name of `Availability.YES`
                // is collected, and that includes a null availability. With a null list the result
                // is empty.
                if (it.availability != Availability.YES.name) {
                    nonAvailableItems.add(it)
                }
            }
        }
        return nonAvailableItems
    }

    /**
     * Maps a nullable list into a new `ArrayList`, so a null source gives an empty list rather
     * than null.
     */
    private fun <A, B> ArrayList<A>?.toOtherClass(transformation: (A) -> B): ArrayList<B> =
        ArrayList((this ?: emptyList()).map { a ->
            transformation(a)
        })

    /**
     * The arguments are positional. The new item type takes `description` after `availability`,
     * while the old type in `toOldCartItemsResult` takes it right after `subtotal`. Reordering
     * either call would silently move values into the wrong fields. Null option groups become an
     * empty list.
     */
    private fun toNewCartItemsResult(source: com.renretix.models.results.CartItemsResult): CartItemsResult = CartItemsResult(
        source.guid,
        source.product,
        source.name,
        source.quantity,
        source.subtotal,
        source.optionGroups ?: emptyList(),
        source.subtotalNoDiscount,
        source.notes,
        source.availability,
        source.description,
        source.isDonationProduct,
    )

    private fun toOldCartItemsResult(source: com.renretix.cart.service.repository.models.CartItemsResult):
            com.renretix.models.results.CartItemsResult = com.renretix.models.results.CartItemsResult(
        source.guid,
        source.product,
        source.name,
        source.quantity,
        source.subtotal,
        source.description,
        source.optionGroups ?: emptyList(),
        source.subtotalNoDiscount,
        source.notes,
        source.availability,
        source.isDonationProduct
    )

    /**
     * Copies a reward from the shared model to the repository model in the same field order.
     * `toOldReward` does the reverse.
     */
    private fun toNewReward(source: com.renretix.models.results.Reward): com.renretix.cart.service.repository.models.Reward =
        com.renretix.cart.service.repository.models.Reward(
            source.amount,
            source.id,
            source.name,
            source.paidBy,
            source.type,
            source.value,
            source.valueType,
        )

    private fun toOldReward(source: com.renretix.cart.service.repository.models.Reward): com.renretix.models.results.Reward =
        com.renretix.models.results.Reward(
            source.amount,
            source.id,
            source.name,
            source.paidBy,
            source.type,
            source.value,
            source.valueType,
        )

    /**
     * Inside `with(cart)`, `this` is the source cart. The positional arguments must follow the
     * target constructor's order exactly, because neighbouring fields of the same type would swap
     * without a compile error. Null items and rewards become empty lists, null tags an empty map,
     * and a null `registeredDate` goes through `orEmpty()`.
     */
    @JvmStatic
    fun toNewCartResult(cart: com.renretix.models.results.GetCartResult): com.renretix.cart.service.repository.models.GetCartResult = with(cart) {
        com.renretix.cart.service.repository.models.GetCartResult(
            this.guid,
            this.address,
            this.restaurant,
            this.deliveryZone,
            this.needsToAdd,
            this.items.toOtherClass { toNewCartItemsResult(it) },
            getDiscountResult(this.discounts),
            this.lat,
            this.lng,
            this.minDeliveryAmount,
            this.menu,
            this.ttl,
            this.discount,
            this.pickUp,
            getPaymentMethodResult(this.paymentMethod),
            this.notes,
            this.tags.orEmpty().toMap(),
            this.foodAmountNoDiscount,
            this.foodItemsAmount,
            this.foodTaxAmount,
            this.foodAmount,
            this.shippingAmountNoDiscount,
            this.shippingTaxAmount,
            this.shippingAmount,
            this.total,
            this.taxes,
            this.voucher,
            this.deliveryTime.toNewDeliveryTimeResult(),
            this.addressPhone,
            this.useWalletBalance,
            this.walletBalanceToUse,
            this.walletBalanceRemaining,
            this.registeredDate.orEmpty(),
            this.businessType,
            this.orderSubtotal,
            this.productWarning,
            this.rewards.toOtherClass { toNewReward(it) }
        )
    }

    @JvmStatic
    fun toOldCartResult(cart: GetCartResult): com.renretix.models.results.GetCartResult = with(cart) {
        // The campaign code and message are read through the `safe…` accessors before the result
        // is built. They are then set as a property in `apply`, not passed to the constructor.
        val campaignInformation = BrandCampaignInformation(
            this.safeBrandCampaignDiscountCode(),
            this.safeBrandCampaignDiscountMessage()
        )
        com.renretix.models.results.GetCartResult(
            this.guid,
            this.address,
            this.restaurant,
            this.deliveryZone,
            this.needsToAdd,
            this.items.toOtherClass { toOldCartItemsResult(it) },
            getDiscountResult(this.discounts),
            this.lat,
            this.lng,
            this.minDeliveryAmount,
            this.menu,
            this.ttl,
            this.discount,
            this.pickUp,
            getPaymentMethodResult(this.paymentMethod),
            this.notes,
            this.tags.orEmpty().toMap(),
            this.foodAmountNoDiscount,
            this.foodItemsAmount,
            this.foodTaxAmount,
            this.foodAmount,
            this.shippingAmountNoDiscount,
            this.shippingTaxAmount,
            this.shippingAmount,
            this.total,
            this.taxes,
            this.voucher,
            this.deliveryTime.toOldDeliveryTimeResult(),
            this.addressPhone,
            this.useWalletBalance,
            this.walletBalanceToUse,
            this.walletBalanceRemaining,
            this.registeredDate.orEmpty(),
            this.businessType,
            this.orderSubtotal,
            this.productWarning,
            this.rewards.toOtherClass { toOldReward(it) },
        ).apply {
            // Set after construction, so this value overrides whatever the constructor put into
            // `brandCampaignInformation`.
            brandCampaignInformation = campaignInformation
        }
    }

    /**
     * Copies the description and the min and max minutes across. `toOldDeliveryTimeResult` is its
     * exact mirror.
     */
    private fun com.renretix.models.results.DeliveryTimeResult.toNewDeliveryTimeResult(): DeliveryTimeResult =
        DeliveryTimeResult(
            this.description,
            this.minMinutes,
            this.maxMinutes
        )

    private fun DeliveryTimeResult.toOldDeliveryTimeResult(): com.renretix.models.results.DeliveryTimeResult =
        com.renretix.models.results.DeliveryTimeResult(
            this.description,
            this.minMinutes,
            this.maxMinutes
        )

    /**
     * The subtotal comes from `calculateMenuProductTotal(false)` and the no-discount subtotal from
     * the call with its default argument. A null `prescriptionBehaviour` becomes `String.empty()`.
     * The fifth constructor argument is always null, and the product itself is kept in
     * `menuProduct` next to the given item guid.
     */
    fun MenuProduct.transformToCartDataItem(guid: String): CartItemData {
        return CartItemData(
            this.id.toLong(),
            this.name,
            this.description,
            this.image,
            null,
            calculatedSubTotal = this.calculateMenuProductTotal(false),
            calculatedSubTotalNoDiscount = this.calculateMenuProductTotal(),
            quantity = this.count,
            discount = this.isAppliesDiscount,
            prescriptionBehaviour = this.prescriptionBehaviour ?: String.empty(),
            isImageUploaded = this.isImageUploaded,
            itemGuid = guid,
            menuProduct = this
        )
    }
}
