/*
 * Runs a time-limited, tiered discount offer. loadOffers fetches offers and stores the result and
 * a derived JokerFlow in the shared Session, and the tier queries compare the cart's food amount
 * against those stored tiers. The offer ends through cancelJokerCountDown, which cancels the alarm
 * for JokerBroadcastReceiver, or through clearData, which also rejects the offer and sets the
 * static JokerFlow.isFinished flag that the receiver reads.
 */
package com.renretix.joker.businesslogic.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.renretix.cart.service.CartManager
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.joker.R
import com.renretix.joker.businesslogic.receivers.JokerBroadcastReceiver
import com.renretix.joker.extensions.timestampFinish
import com.renretix.joker.services.repositories.JokerRepository
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.joker.JokerOffersRequest
import com.renretix.models.models.joker.JokerOffersResult
import com.renretix.models.models.joker.Tier

class JokerHelperImpl(var context: Context,
                      var session: Session,
                      private val cartManager: CartManager,
                      private val jokerRepository: JokerRepository,
                      private val checkoutStateRepository: CheckoutStateRepository,
                      private val locationDataRepository: LocationDataRepository) : JokerHelper, PeyaKoinComponent {

    /**
     * Recomputed on every read from the current cart, so it follows cart changes; toNotNullable
     * turns a missing cart result into an amount.
     */
    private val nextTier: Tier
        get() {
            val getCartResult = checkoutStateRepository.cartResult
            val foodItemsAmount = getCartResult?.foodItemsAmount.toNotNullable()
            return session.getJokerFlow().getNextTier(foodItemsAmount)
        }

    override fun loadOffers(callback: JokerHelper.JokerHelperCallback, request: JokerOffersRequest) {
        // Set before the request, so it stays true even when the call fails.
        JokerFlow.initializer = true
        jokerRepository.getOffers(request,
                { result: JokerOffersResult ->
                    if (result.id > 0) {
                        loadOffersResult(result)
                        callback.onOffersLoaded(true)
                    } else {
                        callback.onOffersLoaded(false)
                    }
                },
                { _, _, _ ->
                    callback.onOffersLoaded(false)
                })
    }

    /**
     * Returns the one-based position of the last tier, in list order, whose amount the total
     * reaches, or 0 if none does; with tiers 100, 200, 300 and a total of 250, the result is 2.
     */
    override fun getTierNumber(amountTotal: Double): Int {
        var tierNumber = 0
        var i = 0
        session.getJokerOffersResult().getTiers().forEach {
            if (amountTotal >= it.getAmount())
                tierNumber = i + 1
            i++
        }
        return tierNumber
    }

    private fun loadOffersResult(offersResult: JokerOffersResult) {
        this.session.setJokerOffersResult(offersResult)
        val timestampFinish = offersResult.getRemainingTime().timestampFinish
        this.session.setJokerFlow(JokerFlow(offersResult.getToken(), timestampFinish, offersResult.getId(), 0L, offersResult.getTiers()))
    }

    private fun reject(offerId: Long, request: JokerBodyRequest) {
        // The outcome is ignored: the success lambda is empty and no error handler is passed.
        jokerRepository.reject(offerId, request, { }, null)
    }

    override fun cancelJokerCountDown(updateJokerExpired: Boolean) {
        if (this.session.isJokerAvailable) {
            val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this.context, JokerBroadcastReceiver::class.java)
            intent.action = JokerBroadcastReceiver.ACTION
            // Cancel only matches an alarm set with an intent of the same receiver, action and
            // request code.
            val alarm = PendingIntent.getBroadcast(this.context, JokerBroadcastReceiver.REQUEST_CODE, intent, 0)
            alarmManager.cancel(alarm)
            // The flag is inverted: passing true skips marking the cart as expired.
            if (!updateJokerExpired) {
                updateJokerExpired()
            }
        }
    }

    override fun clearData() {
        updateJokerExpired()

        val jokerFlow = session.getJokerFlow()

        jokerFlow?.let {
            reject(it.offerId, JokerBodyRequest(it.token))
        }

        // Once the flow is marked finished, JokerBroadcastReceiver ignores a later alarm.
        JokerFlow.isFinished = true
        session.setJokerOffersResult(null)
    }

    override fun existNextTier(): Boolean {
        val getCartResult = checkoutStateRepository.cartResult
        val foodItemsAmount = getCartResult?.foodItemsAmount.toNotNullable()
        return session.isJokerAvailable && session.getJokerFlow().existNextTier(foodItemsAmount)
    }

    override fun getAddMoreJokerText(): String {
        val next = nextTier
        val getCartResult = checkoutStateRepository.cartResult

        val foodItemsAmount = getCartResult?.foodItemsAmount.toNotNullable()

        val addMoreTextOnLabel = context.getString(R.string.joker_cart_add_more)
        // With a next tier of 300, a discount of 50 and 220 in the cart, the text gets 80 and 250;
        // toInt drops fractions.
        return String.format(addMoreTextOnLabel,
                locationDataRepository.currency,
                (next.getAmount() - foodItemsAmount).toInt(),
                locationDataRepository.currency,
                (next.getAmount() - next.getDiscount()).toInt()
        )
    }

    fun updateJokerExpired() {
        val getCartResult = checkoutStateRepository.cartResult
        // Skips the update when there is no cart result or it has no items.
        if (!getCartResult?.items.isNullOrEmpty()) {
            cartManager.updateCartJokerExpired(true)
        }
    }
}
