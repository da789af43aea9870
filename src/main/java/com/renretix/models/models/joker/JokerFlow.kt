package com.renretix.models.models.joker

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's run through a Joker offer. Whether the user accepted the offer, whether the flow
 * finished (an order was placed with it) and the shop it was for are kept for the whole app.
 *
 * A flow made from the offers the user got ([token], [finishTime], [offerId], the chosen
 * [offerCode] and the [tiers]) is available until it finishes. [discount] is the amount the cart
 * reached; [actualDiscount] is the discount of the highest tier that amount reaches.
 */
class JokerFlow() : Serializable {
    @SerializedName("available")
    var isAvailable: Boolean = false

    var token: String? = null
    var finishTime: Long = 0L
    var offerId: Long = 0L
    var offerCode: Long = 0L
    var tiers: List<Tier> = emptyList()
    var blockedOffers: Boolean = false
    var book: Boolean = false
    var discount: Double = 0.0

    constructor(token: String?, finishTime: Long, offerId: Long, offerCode: Long, tiers: List<Tier>) : this() {
        this.token = token
        this.finishTime = finishTime
        this.offerId = offerId
        this.offerCode = offerCode
        this.tiers = tiers
        this.isAvailable = true
    }

    val actualDiscount: Double
        get() = tiers.filter { discount >= it.amount }.maxByOrNull { it.amount }?.discount ?: 0.0

    /**
     * The lowest tier above [amount]; the highest tier when the amount already reaches them all.
     */
    fun getNextTier(amount: Double): Tier =
        tiers.filter { it.amount > amount }.minByOrNull { it.amount } ?: tiers.maxByOrNull { it.amount } ?: Tier()

    fun existNextTier(amount: Double): Boolean = tiers.any { it.amount > amount }

    companion object {
        @JvmStatic
        var isAccepted: Boolean = false

        @JvmStatic
        var isFinished: Boolean = false

        @JvmStatic
        var shopId: Long? = null

        /**
         * Set once the offers are first asked for.
         */
        @JvmStatic
        var initializer: Boolean = false
    }
}
