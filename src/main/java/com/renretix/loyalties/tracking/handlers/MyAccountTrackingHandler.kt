/*
 * Sends account-screen analytics events through the inherited pushData under MY_ACCOUNT_LOADED,
 * and hands logout to the LoginRegisterGTMHandler singleton with the stored Context. One overload
 * marks the subscription as NOT_SET. The other encodes the whole program list into a single
 * subscription string.
 */
package com.renretix.loyalties.tracking.handlers

import android.content.Context
import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.handlers.gtmtracking.gtmhandlers.LoginRegisterGTMHandler
import com.renretix.loyalties.tracking.wrappers.MyAccountTrackingWrapper
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.tracking.core.Events

@Deprecated("Move to tracking lib")
class MyAccountTrackingHandler(private val context: Context) : BaseGTMHandler(), MyAccountTrackingWrapper {

    companion object {
        const val USER_ID: String = "userId"
        const val USER_TOTAL_ORDERS: String = "userTotalOrders"
        const val SUBSCRIPTION: String = "subscription"

        const val NOT_SET: String = "not_set"

        /**
         * Suffixes for the subscription string: ":1" or ":0" follows each program id, COMA
         * separates entries, and BANNER or LIST ends the last entry.
         */
        const val HAVE_PROGRAM = ":1"
        const val HAS_NO_PROGRAM = ":0"

        const val BANNER = "|Banner"
        const val LIST = "|List"
        const val COMA = ", "
    }

    override fun trackLogout(userId: Long) {
        LoginRegisterGTMHandler.getInstance().logout(context, userId)
    }

    override fun trackMyAccountLoaded(userId: Long) {
        val eventData = hashMapOf<String, Any?>(
            USER_ID to userId.toString(),
            USER_TOTAL_ORDERS to NOT_SET,
            SUBSCRIPTION to NOT_SET
        )

        pushData(eventData, Events.MY_ACCOUNT_LOADED)
    }

    /**
     * Builds entries such as "5:1, 7:0|List" when program 5 is subscribed and 7 is not. A null
     * program appends "null" as its id, and an empty list yields an empty string with no ending
     * suffix.
     */
    override fun trackMyAccountLoaded(userId: Long, subscriptions: List<ProgramSubscriptionResult>) {
        val eventData = hashMapOf<String, Any?>(
            USER_ID to userId.toString(),
            USER_TOTAL_ORDERS to NOT_SET
        )

        val stringBuilder = StringBuilder()
        // i counts processed entries so the last one can be found. hasAnyAlliances is never reset,
        // so by the last entry it reflects the whole list.
        var i = 0
        var hasAnyAlliances = false
        subscriptions.forEach { it ->
            i++
            stringBuilder.append(it.program?.id)
            when {
                it.subscribed -> {
                    hasAnyAlliances = true
                    stringBuilder.append(HAVE_PROGRAM)
                }
                else -> {
                    stringBuilder.append(HAS_NO_PROGRAM)
                }
            }
            // i was already incremented, so it equals size only on the final element, which gets
            // the LIST or BANNER ending instead of a separator.
            when (i) {
                subscriptions.size -> when (hasAnyAlliances) {
                    true -> stringBuilder.append(LIST)
                    else -> stringBuilder.append(BANNER)
                }
                else -> stringBuilder.append(COMA)
            }
        }

        eventData[SUBSCRIPTION] = stringBuilder.toString()
        pushData(eventData, Events.MY_ACCOUNT_LOADED)
    }
}
