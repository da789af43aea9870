/*
 * Debounces swimlane tracking: each call schedules a report to ShopDetailTrackingHandler two
 * seconds later and cancels any report still pending. Both public methods share the single pending
 * slot, so a swipe call also drops a pending shown event, and the other way round. Only the last
 * call within the delay is sent.
 */
package com.renretix.shopdetail.tracking

import android.os.Handler
import com.renretix.di.core.PeyaKoinComponent

class SwimlaneTracker : PeyaKoinComponent {
    // Pending delayed event; replaced on each call so only the latest one is sent
    private var runnableShown: Runnable? = null
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates this
     * tracker, and that thread must have one.
     */
    private val handler = Handler()

    companion object {
        private const val DELAY_TIME_LONG = 2000L
        const val SWIMLANE_RECOMMENDED_PRODUCT_TITLE = "recommended_products"
        const val SWIMLANE_DISCOUNT_PRODUCT_TITLE = "product_discounts"
    }

    fun sendSwimlaneShownTracking(
        businessType: String,
        productsId: String,
        shopId: Long,
        position: Int,
        swimlaneTitle: String
    ) {
        // Cancels the earlier report first: three calls 500 ms apart send only the third, 2000 ms
        // after it.
        runnableShown?.let { handler.removeCallbacks(it) }
        runnableShown = Runnable {
            internalSendSwimlaneShownTracking(businessType, shopId, productsId, position, swimlaneTitle)
            // Clears the slot after running, so a later call finds nothing to cancel.
            runnableShown = null
        }
        runnableShown?.let { handler.postDelayed(it, DELAY_TIME_LONG) }
    }

    private fun internalSendSwimlaneShownTracking(
        businessType: String,
        shopId: Long,
        productsId: String,
        position: Int,
        swimlaneTitle: String
    ) {
        ShopDetailTrackingHandler.swimlaneShown(shopId, businessType, productsId, position, swimlaneTitle)
    }

    fun sendSwimlaneTracking(
        businessType: String,
        position: Int,
        shopId: Long,
        swimlaneTitle: String
    ) {
        runnableShown?.let { handler.removeCallbacks(it) }
        runnableShown = Runnable {
            internalSendSwimlaneTracking(businessType, position, shopId, swimlaneTitle)
            runnableShown = null
        }
        runnableShown?.let { handler.postDelayed(it, DELAY_TIME_LONG) }
    }

    private fun internalSendSwimlaneTracking(
        businessType: String,
        position: Int,
        shopId: Long,
        swimlaneTitle: String
    ) {
        ShopDetailTrackingHandler.swimlaneSwiped(shopId, businessType, position, swimlaneTitle)
    }
}
