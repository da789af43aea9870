package com.renretix.checkout.businesslogic.tracking

import com.renretix.checkout.extensions.mapToTrackingString
import com.renretix.models.models.shopping.DeliveryDate
import java.io.Serializable

/**
 * What a checkout event tracks about the order: the shop and cart, the payment and discount, and
 * its delivery time (whether it is pre-ordered, as soon as possible, its interval and the times
 * offered). Each add returns the same event, so they chain.
 */
class CheckoutEvent : Serializable {
    var businessType: String? = null
        private set
    var cartValue: Double = 0.0
        private set
    var currencyCode: String? = null
        private set
    var shopId: Long? = null
        private set
    var cartGuid: String? = null
        private set
    var orderContent: String? = null
        private set
    var paymentMethod: String? = null
        private set
    var discount: String? = null
        private set
    var orderPreOrder: Boolean = false
        private set
    var asap: Boolean = false
        private set
    var orderPreOrderDetail: IntervalDate? = null
        private set
    var orderPreOrderOptions: String = ""
        private set
    val localTimestamp: Long = System.currentTimeMillis()

    fun addBusinessType(businessType: String?) = apply { this.businessType = businessType }

    fun addCartValue(cartValue: Double) = apply { this.cartValue = cartValue }

    fun addCurrency(currencyCode: String?) = apply { this.currencyCode = currencyCode }

    fun addShopId(shopId: Long?) = apply { this.shopId = shopId }

    fun addCartGuid(cartGuid: String?) = apply { this.cartGuid = cartGuid }

    fun addOrderContent(orderContent: String?) = apply { this.orderContent = orderContent }

    fun addPaymentMethod(paymentMethod: String?) = apply { this.paymentMethod = paymentMethod }

    fun addDiscount(discount: String?) = apply { this.discount = discount }

    fun isOrderPreOrder(orderPreOrder: Boolean) = apply { this.orderPreOrder = orderPreOrder }

    fun isASAP(asap: Boolean) = apply { this.asap = asap }

    fun addOrderPreOrderDetail(interval: IntervalDate?) = apply { this.orderPreOrderDetail = interval }

    fun addOrderPreOrderOptions(options: List<DeliveryDate>) = apply {
        this.orderPreOrderOptions = options.mapToTrackingString()
    }
}
