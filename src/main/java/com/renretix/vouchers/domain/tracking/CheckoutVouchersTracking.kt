/*
 * Fills voucher tracking event properties with checkout context: cart size and value, which kinds
 * of discount apply, the chosen payment method and the shop. Every value is read from the checkout
 * and payment repositories at the moment the event is built. Missing data is written as "(not
 * set)" rather than left out. The lateinit origin must be assigned before getOrigin is called, or
 * reading it throws.
 */
package com.renretix.vouchers.domain.tracking

import android.text.TextUtils

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.CartItemsResult
import com.renretix.models.results.GetCartResult

class CheckoutVouchersTracking(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository
) : VouchersTracking() {
    /**
     * The renamed JVM getter stops the property's generated getter from clashing with the
     * overridden getOrigin function, which has the same JVM signature.
     */
    @get:JvmName("getOriginValue")
    lateinit var origin: String

    override fun getOrigin(): String = origin

    override fun addCartProperties(properties: HashMap<String, Any>) {
        properties["cartQuantity"] = countCartProducts(checkoutStateRepository.cartResult)
        // Cart value is the food items amount minus the voucher discount, so 500 minus 50 gives
        // 450. Without a cart it is "(not set)".
        properties["cartValue"] =
            if (checkoutStateRepository.cartResult != null) {
                checkoutStateRepository.cartResult?.let { it.foodItemsAmount - checkoutStateRepository.voucherDiscount }
                    ?: "(not set)"
            } else {
                "(not set)"
            }
        properties["cartSubTotal"] = checkoutStateRepository.cartResult?.foodItemsAmount ?: "(not set)"
        properties["discountType"] = getDiscountTypes()
        properties["paymentMethodSelected"] = resolvePaymentMethod(paymentStateRepository.paymentState.selectedPaymentMethod)
    }

    override fun addShopProperties(properties: HashMap<String, Any>) {
        properties["shopId"] = checkoutStateRepository.shopId ?: "(not set)"
        properties["shopName"] = checkoutStateRepository.selectedShop?.name.orNoSet()
    }

    /**
     * Sums the quantities instead of counting cart lines, so lines of 3 and 1 give 4. A null cart
     * gives 0.
     */
    private fun countCartProducts(cart: GetCartResult?): Int {
        val items = cart?.items ?: emptyList()
        var quantity = 0
        for (item: CartItemsResult in items) {
            quantity += item.quantity
        }
        return quantity
    }

    /**
     * Collects every discount kind that applies and joins them with commas, as in
     * "voucher,stamps". Nothing is added without a selected shop, and an empty list yields "(not
     * set)".
     */
    private fun getDiscountTypes(): String {
        var discountTypes = String.empty()
        val discountListTypes = mutableListOf<String>()
        if (checkoutStateRepository.selectedShop != null) {
            checkoutStateRepository.selectedVoucherCode?.run {
                discountListTypes.add(DISCOUNT_TYPE_VOUCHER)
            }
            // Any shop discount other than exactly 0 marks the order as promotional.
            if (checkoutStateRepository.selectedShop?.discount != 0) {
                discountListTypes.add(DISCOUNT_TYPE_PROMOTIONAL)
            }
            checkoutStateRepository.selectedShop?.stamps?.run {
                if (isFreeStamp(this)) {
                    discountListTypes.add(DISCOUNT_TYPE_STAMP)
                }
            }
        }
        when {
            discountListTypes.isEmpty() -> discountTypes = "(not set)"
            else -> {
                discountTypes = TextUtils.join(",", discountListTypes)
            }
        }
        return discountTypes
    }

    /**
     * Only strictly more stamps than needed counts as free, so 5 had against 5 needed does not.
     */
    private fun isFreeStamp(stamp: Stamp): Boolean {
        return stamp.has > stamp.needed
    }

    /**
     * Only the Spanish description is checked. If it contains the text "online" the result is
     * online, and any other text gives on delivery. A missing method or description gives "(not
     * set)".
     */
    private fun resolvePaymentMethod(paymentMethod: PaymentMethod?): String {
        paymentMethod?.let { currentPaymentMethod ->
            currentPaymentMethod.descriptionES?.let { descriptionES ->
                return if (!descriptionES.contains(PAYMENT_METHOD_ONLINE)) {
                    PAYMENT_METHOD_ON_DELIVERY
                } else {
                    PAYMENT_METHOD_ONLINE
                }
            }
        }
        return "(not set)"
    }

    companion object {
        const val DISCOUNT_TYPE_VOUCHER = "voucher"
        const val DISCOUNT_TYPE_PROMOTIONAL = "promotional"
        const val DISCOUNT_TYPE_STAMP = "stamps"
        const val PAYMENT_METHOD_ON_DELIVERY = "on_delivery"
        const val PAYMENT_METHOD_ONLINE = "online"
    }
}
