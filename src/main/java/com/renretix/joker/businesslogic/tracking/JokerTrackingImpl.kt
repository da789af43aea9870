/*
 * Builds analytics events for the joker offer flow and sends them through TrackingManager. Each
 * override collects its properties from the session, the location and checkout repositories and
 * the joker helpers. The private getters find the selected shop by matching offer codes against
 * the session's joker flow offer code. When nothing matches they fall back to "not_set" or -1. The
 * only mutable state is the last reported tier, which keeps sendTierReached from repeating a tier.
 * Some events are sent only while session.isJokerAvailable is true, and the shop-loaded event is
 * sent only when jokerHandler is not the initializer.
 */
package com.renretix.joker.businesslogic.tracking

import com.renretix.commons.flows.joker.JokerHandler
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.joker.JokerTracking
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.joker.JokerOffer
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import java.util.ArrayList
import java.util.Calendar

internal class JokerTrackingImpl(
    private val session: Session,
    private val jokerHelper: JokerHelper,
    private val jokerHandler: JokerHandler,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository,
) : JokerTracking {

    /**
     * Last tier sent by sendTierReached. It starts at -1, so the first call whose tier differs
     * from -1 reports. Nothing in this class resets it, so it lasts for the life of the instance.
     */
    private var jokerTierNumber: Int = -1

    /**
     * Prefers the home address over the entered street and sends the object's toString form. It
     * falls back to "not_set" only when both are null.
     */
    private fun getAddress(): String {
        return when {
            locationDataRepository.homeAddress != null -> locationDataRepository.homeAddress.toString()
            locationDataRepository.enteredStreet != null -> locationDataRepository.enteredStreet.toString()
            else -> NOT_SET
        }
    }

    /**
     * Returns the 1-based index of the matching offer, so a match at index 2 gives 3. The loop
     * never breaks, so if several offers share the code, the last one wins. With no offers or no
     * match, it returns -1.
     */
    private fun getOfferPosition(): Int {
        var position = POSITION_NOT_SET
        session.jokerOffersResult?.offers?.forEachIndexed { index, offer ->
            if (offer.code == session.jokerFlow?.offerCode)
                position = index + 1
        }
        return position
    }

    /**
     * Cuisine of the shop chosen by getShopSelected, or "not_set" when no offer matches or the
     * offer has no shop.
     */
    private fun getShopCuisine(): String {
        val shop = getShopSelected()
        return if (shop.notNull()) shop!!.shopMainCuisine else NOT_SET
    }

    private fun getShopId() = getShopSelected()?.id?.toString() ?: NOT_SET

    /**
     * Takes the first offer whose code equals the flow's offer code, passed through toNotNullable.
     * This can differ from getOfferPosition, which takes the last match.
     */
    private fun getShopSelected(): Shop? {
        return session.jokerOffersResult?.offers?.find {
            it.code == session.jokerFlow?.offerCode.toNotNullable()
        }?.shop
    }

    /**
     * Shop ids are formatted by ArrayList.toString. For example, ids 12 and 34 give "[12, 34]",
     * and null or empty offers give "[]".
     */
    private fun getShopsOffers(offers: List<JokerOffer>?): String {
        val shopsOffers = ArrayList<String>()
        offers?.forEach { offer ->
            shopsOffers.add("${offer.shop?.id.toNotNullable()}")
        }
        return shopsOffers.toString()
    }

    /**
     * Seconds until the flow's finish time, using integer division that truncates. A finish 90,500
     * ms away gives "90", and a finish already passed gives a negative number.
     */
    private fun getTimeLeft(session: Session): String {
        // Stays empty when the session has no joker flow.
        var timeLeft = String.empty()
        session.jokerFlow?.let { jokerFlow ->
            timeLeft = ((jokerFlow.finishTime - Calendar.getInstance().timeInMillis) / MILLIS).toString()
        }

        return timeLeft
    }

    /**
     * The shop id is read from JokerFlow.shopId, not from the offer lookup used by the other
     * events.
     */
    override fun sendAbandonCompleted(fromBack: Boolean) {
        TrackingManager.getEvent(EVENT_ABANDONED_COMPLETED)
            .addProperty(TIME_LEFT, getTimeLeft(session))
            .addProperty(SHOP_ID, JokerFlow.shopId ?: NOT_SET)
            .send()
    }

    override fun sendAbandonStarted() {
        TrackingManager.getEvent(EVENT_ABANDONED_STARTED)
            .addProperty(LOCATION_AREA, locationDataRepository.areaId)
            .addProperty(SHOP_ID, getShopId())
            .addProperty(SHOP_QUANTITY_TOTAL, session.jokerOffersResult?.offers?.size.toNotNullable())
            .addProperty(SHOP_MAIN_CUISINE, getShopCuisine())
            .addProperty(TIME_LEFT, getTimeLeft(session))
            .send()
    }

    /**
     * The caller supplies the shop id, and null is sent as "not_set".
     */
    override fun sendCheckOutLoaded(shopId: Long?) {
        if (session.isJokerAvailable) {
            TrackingManager.getEvent(EVENT_CHECK_OUT_LOADED)
                .addProperty(TIME_LEFT, getTimeLeft(session))
                .addProperty(SHOP_ID, shopId ?: NOT_SET)
                .send()
        }
    }

    override fun sendListLoaded() {
        TrackingManager.getEvent(EVENT_LIST_LOADED)
            .addProperty(LOCATION_COUNTRY, locationDataRepository.selectedCountry?.name)
            .addProperty(LOCATION_CITY, locationDataRepository.selectedCity?.name)
            .addProperty(LOCATION_AREA, locationDataRepository.areaId)
            .addProperty(LOCATION_ADDRESS, getAddress())
            .addProperty(SHOP_QUANTITY_TOTAL, session.jokerOffersResult?.offers?.size.toNotNullable())
            .addProperty(ALREADY_ACCEPTED, if (session.jokerFlow?.book.toNotNullable()) ALREADY_ACCEPTED_TRUE else ALREADY_ACCEPTED_FALSE)
            .addProperty(TIME_LEFT, getTimeLeft(session))
            .addProperty(SHOPS_ID, getShopsOffers(session.jokerOffersResult?.offers))
            .send()
    }

    override fun sendOrderComplete(orderId: Long) {
        if (session.isJokerAvailable) {
            // With no cart result, the tier is computed for an amount of 0.0.
            val foodItemsAmount = checkoutStateRepository.cartResult?.foodItemsAmount ?: 0.0
            TrackingManager.getEvent(EVENT_ORDER_COMPLETE)
                .addProperty(SHOP_ID, getShopId())
                .addProperty(SHOP_MAIN_CUISINE, getShopCuisine())
                .addProperty(TIER_NUMBER, jokerHelper.getTierNumber(foodItemsAmount))
                .addProperty(ORDER_ID, orderId)
                .addProperty(TIME_LEFT, getTimeLeft(session))
                .send()
        }
    }

    override fun sendShopClicked() {
        TrackingManager.getEvent(EVENT_SHOP_CLICKED)
            .addProperty(LOCATION_AREA, locationDataRepository.areaId)
            .addProperty(SHOP_ID, getShopId())
            .addProperty(SHOP_MAIN_CUISINE, getShopCuisine())
            .addProperty(POSITION, getOfferPosition())
            .addProperty(TIME_LEFT, getTimeLeft(session))
            .send()
    }

    override fun sendShopLoaded() {
        // Nothing is sent while the handler reports itself as the initializer.
        if (!jokerHandler.isInitializer()) {
            TrackingManager.getEvent(EVENT_SHOP_LOADED)
                .addProperty(SHOP_ID, getShopId())
                .addProperty(SHOP_MAIN_CUISINE, getShopCuisine())
                .addProperty(TIME_LEFT, getTimeLeft(session))
                .send()
        }
    }

    override fun sendTierReached() {
        if (session.isJokerAvailable) {
            val total = checkoutStateRepository.cartResult?.foodItemsAmount ?: 0.0
            // Reports only tier changes. For cart totals that give tiers 1, 1, 2, only the first
            // and third calls send an event.
            if (jokerTierNumber != jokerHelper.getTierNumber(total)) {
                // The new tier is stored before sending, so the next call with the same total is
                // suppressed.
                jokerTierNumber = jokerHelper.getTierNumber(total)
                TrackingManager.getEvent(EVENT_TIER_REACHED)
                    .addProperty(SHOP_ID, getShopId())
                    .addProperty(SHOP_MAIN_CUISINE, getShopCuisine())
                    .addProperty(TIER_NUMBER, jokerHelper.getTierNumber(total))
                    .addProperty(TIME_LEFT, getTimeLeft(session))
                    .send()
            }
        }
    }

    override fun sendTimeout() {
        TrackingManager.getEvent(EVENT_TIMEOUT)
            .addProperty(LOCATION_AREA, locationDataRepository.areaId)
            .addProperty(SHOP_ID, getShopId())
            .addProperty(TIME_LEFT, getTimeLeft(session))
            .send()
    }

    /**
     * Event names and the property keys attached to them.
     */
    companion object {
        private const val EVENT_ABANDONED_COMPLETED = "joker_abandon_completed"
        private const val EVENT_ABANDONED_STARTED = "joker_abandon_started"
        private const val EVENT_CHECK_OUT_LOADED = "joker_checkout_loaded"
        private const val EVENT_LIST_LOADED = "joker_list_loaded"
        private const val EVENT_ORDER_COMPLETE = "joker_order_complete"
        private const val EVENT_SHOP_CLICKED = "joker_shop_clicked"
        private const val EVENT_SHOP_LOADED = "joker_shop_loaded"
        private const val EVENT_TIER_REACHED = "joker_tier_reached"
        private const val EVENT_TIMEOUT = "joker_timeout"

        /**
         * Position sent when no offer matches the flow's offer code.
         */
        private const val POSITION_NOT_SET = -1
        /**
         * Milliseconds per second, used by getTimeLeft.
         */
        private const val MILLIS = 1000

        private const val ALREADY_ACCEPTED = "jokerAlreadyAccepted"
        /**
         * Numeric flags for jokerAlreadyAccepted, taken from the flow's book flag.
         */
        private const val ALREADY_ACCEPTED_FALSE = 0
        private const val ALREADY_ACCEPTED_TRUE = 1
        private const val LOCATION_ADDRESS = "locationAddress"
        private const val LOCATION_AREA = "locationArea"
        private const val LOCATION_CITY = "locationCity"
        private const val LOCATION_COUNTRY = "locationCountry"
        /**
         * Placeholder sent when the address, shop id or cuisine cannot be resolved.
         */
        private const val NOT_SET = "not_set"
        private const val ORDER_ID = "orderId"
        private const val SHOP_ID = "shopId"
        private const val SHOP_MAIN_CUISINE = "shopMainCuisine"
        private const val SHOP_QUANTITY_TOTAL = "shopQuantityTotal"
        private const val SHOPS_ID = "shopsId"
        private const val TIER_NUMBER = "tierNumber"
        private const val TIME_LEFT = "jokerTimeLeft"
        private const val POSITION = "position"
    }
}
