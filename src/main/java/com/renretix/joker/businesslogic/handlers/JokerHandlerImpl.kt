/*
 * Shows or hides the joker countdown and tiers views based on session state. Both startJoker
 * overloads go through the private init, which checks session.isJokerAvailable. When it is true,
 * init writes the cart's food amount into the session's joker flow and hands tiers, currency,
 * discount and finish time to a success callback; otherwise it runs a fallback. The two-view
 * overload only drives the time bar countdown, while the four-view overload also fills the tiers
 * bar and shows the time bar only for a positive discount. The four-argument hideJoker delegates
 * the time-bar part to the two-argument one.
 */
package com.renretix.joker.businesslogic.handlers

import android.view.View
import android.widget.LinearLayout
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.flows.joker.JokerHandler
import com.renretix.commons.flows.joker.views.JokerTiersBaseCustomView
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.joker.Tier

class JokerHandlerImpl(
    private val session: Session,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository
) : JokerHandler,
    PeyaKoinComponent {

    /**
     * Set true on the first init call and never reset, so isInitializer reports whether any
     * startJoker call has run.
     */
    private var initializer = false

    private fun init(
        onSuccess: (
            isJokerAvailable: Boolean,
            tiers: List<Tier>,
            currency: String,
            discount: Int,
            finishedTime: Long
        ) -> Unit,
        jokerNotAvailable: () -> Unit
    ) {
        initializer = true
        if (session.isJokerAvailable) {
            val checkoutFoodAmount = checkoutStateRepository.getCartResult()?.foodItemsAmount.toNotNullable()
            // Written before the onSuccess arguments are read, so actualDiscount is taken after
            // this update.
            session.jokerFlow.discount = checkoutFoodAmount
            onSuccess(
                session.isJokerAvailable,
                session.jokerOffersResult.tiers,
                locationDataRepository.currency,
                session.jokerFlow.actualDiscount.toInt(),
                session.jokerFlow.finishTime
            )
        } else {
            jokerNotAvailable()
        }
    }

    override fun isInitializer(): Boolean {
        return initializer
    }

    override fun hideJoker(
        timeBarContainer: LinearLayout?,
        tiersBarContainer: LinearLayout?,
        timeBar: JokerTimerBarBaseCustomView?,
        tiersBar: JokerTiersBaseCustomView?
    ) {
        (tiersBar as View?)?.setGone()
        tiersBarContainer?.setGone()
        // Reuses the two-view overload so both hide paths stop the countdown the same way.
        hideJoker(timeBarContainer, timeBar)
    }

    override fun hideJoker(timeBarContainer: LinearLayout?, timeBar: JokerTimerBarBaseCustomView?) {
        timeBar?.hideCountDown()
        timeBarContainer?.setGone()
    }

    override fun startJoker(
        timeBarContainer: LinearLayout?,
        timeBar: JokerTimerBarBaseCustomView?
    ) {
        init({ _, _, currency, discount, finishedTime ->
            timeBar?.initCountDown(finishedTime, currency, discount)
            timeBarContainer?.setVisible()
        }, {
            timeBar?.hideCountDown()
            timeBarContainer?.setGone()
        })
    }

    override fun startJoker(
        timeBarContainer: LinearLayout?,
        tiersBarContainer: LinearLayout?,
        timeBar: JokerTimerBarBaseCustomView?,
        tiersBar: JokerTiersBaseCustomView?
    ) {
        init({ _, tiers, currency, discount, finishedTime ->
            tiersBar?.setTiersBar(tiers, currency)
            // Empty tiers hide only the container; the tiers view keeps whatever visibility it had
            // before.
            if (tiers.isNotEmpty()) {
                tiersBar?.initCountDown(finishedTime, currency, discount)
                (tiersBar as View?)?.setVisible()
                tiersBarContainer?.setVisible()
            } else {
                tiersBarContainer?.setGone()
            }

            // A zero or negative discount hides the time container. For example, a discount of 0
            // with non-empty tiers leaves only the tiers bar showing.
            if (discount > 0) {
                timeBar?.showText(currency, discount)
                (timeBar as View?)?.setVisible()
                timeBarContainer?.setVisible()
            } else {
                timeBarContainer?.setGone()
            }
        }, {
            timeBar?.hideCountDown()
            // Clears the tiers by passing an empty list instead of hiding the tiers view itself.
            tiersBar?.setTiersBar(arrayListOf(), locationDataRepository.currency)
            timeBarContainer?.setGone()
            tiersBarContainer?.setGone()
        })
    }
}
