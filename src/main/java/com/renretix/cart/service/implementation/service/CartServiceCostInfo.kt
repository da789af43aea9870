/*
 * Every figure is read again from the checkout state's cart result on each access, so nothing is
 * cached and the values follow the latest cart the repository holds. Discount amounts add up all
 * discounts of one type, with the type matched without regard to case. The BIN discount takes only
 * the first match. The session parameter is never used.
 */
package com.renretix.cart.service.implementation.service

import com.renretix.cart.extension.CartExtensions
import com.renretix.cart.service.contract.CartCostInfo
import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.BinDiscountData
import com.renretix.models.results.GetCartResult

/**
 * The amounts of the cart the service last answered (the checkout state's cart result); every
 * figure is 0 without a cart. Discounts are read from the cart's discounts by their type; the
 * voucher and stamps discounts are the ones the checkout state worked out.
 */
class CartServiceCostInfo(
    private val checkoutStateRepository: CheckoutStateRepository,
    @Suppress("UNUSED_PARAMETER") session: Session,
) : CartCostInfo {

    /**
     * A getter rather than a stored value, so each property sees the repository's current cart.
     */
    private val cart: GetCartResult?
        get() = checkoutStateRepository.cartResult

    /**
     * Sums every discount of the type; for example, two VOUCHER entries of 2.0 and 3.5 give 5.5.
     * No match or no cart gives 0.0.
     */
    private fun discount(type: String): Double =
        cart?.discounts.orEmpty().filter { it.type.equals(type, ignoreCase = true) }.sumOf { it.amount }

    override val taxes: Double
        get() = cart?.taxes ?: 0.0

    /**
     * A positive repository value wins; 0.0 or less falls back to the cart's VOUCHER discounts.
     */
    override val voucherDiscount: Double
        get() = checkoutStateRepository.voucherDiscount.takeIf { it > 0.0 } ?: discount(VOUCHER)

    /**
     * A null stamps discount counts as 0.0.
     */
    override val stampsDiscount: Double
        get() = checkoutStateRepository.stampsDiscount ?: 0.0

    override val plusShippingDiscount: Double
        get() = discount(PLUS_SHIPPING)

    /**
     * No rewards, or no cash-back reward among them, gives 0.0.
     */
    override val cashBackAmount: Double
        get() = cart?.rewards?.let { CartExtensions.getCashBackReward(it)?.amount } ?: 0.0

    override val minimumRequired: Double
        get() = cart?.minDeliveryAmount ?: 0.0

    /**
     * Only the first BIN discount is used, and orEmpty turns a null name into an empty one.
     */
    override val bINDiscount: BinDiscountData?
        get() = cart?.discounts?.firstOrNull { it.type.equals(BIN, ignoreCase = true) }
            ?.let { BinDiscountData(it.name.orEmpty(), it.amount) }

    override val brandedCampaign: BrandCampaign
        get() {
            // Returns NotChange at once when there is no cart or no campaign information.
            val campaign = cart?.brandCampaignInformation ?: return BrandCampaign.NotChange
            // Codes are compared without case, so "applied" counts as APPLIED; any other code
            // gives NotChange.
            return when {
                campaign.code.equals(CAMPAIGN_APPLIED, ignoreCase = true) -> BrandCampaign.Apply(campaign.message)
                campaign.code.equals(CAMPAIGN_REMOVED, ignoreCase = true) -> BrandCampaign.Removed(campaign.message)
                else -> BrandCampaign.NotChange
            }
        }

    override val pizzaPizzaTwoXOneDiscount: Double
        get() = discount(TWO_FOR_ONE)

    override val pizzaPizzaHappyHourDiscount: Double
        get() = discount(HAPPY_HOUR)

    override fun cartTotal(): Double = cart?.total ?: 0.0

    override fun productSubTotal(): Double = cart?.orderSubtotal ?: 0.0

    override fun shippingAmount(): Double = cart?.shippingAmount ?: 0.0

    /**
     * For example, shipping 0.0 against an undiscounted 2.5 is true, 0.0 against 0.0 is false, and
     * no cart is false.
     */
    override fun applyFreeDelivery(): Boolean =
        cart?.let { it.shippingAmount <= 0.0 && it.shippingAmountNoDiscount > 0.0 } ?: false

    /**
     * Discount types and campaign codes are compared with these values, ignoring case.
     */
    companion object {
        const val VOUCHER = "VOUCHER"
        const val BIN = "BIN"
        const val PLUS_SHIPPING = "PLUS"
        const val TWO_FOR_ONE = "TWO_FOR_ONE"
        const val HAPPY_HOUR = "HAPPY_HOUR"
        const val CAMPAIGN_APPLIED = "APPLIED"
        const val CAMPAIGN_REMOVED = "REMOVED"
    }
}
