/*
 * Sends the two search-suggestion analytics events after a delay on a Handler, tying them to each
 * other through one shared pending "shown" task. Each "shown" call cancels the pending one and
 * starts a fresh 2000 ms delay, so a burst of calls sends only the last. A click cancels a pending
 * "shown" and sends it at once, then schedules its own event 1000 ms later, so "shown" always goes
 * before the click. Every method must be called on the thread whose Looper the Handler uses.
 */
package com.renretix.suggester.businesslogic.tracking

import android.os.Handler
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.orNoSet
import com.renretix.suggester.services.dtos.Suggestion
import com.renretix.suggester.services.dtos.TrackingFlag
import com.renretix.tracking.TrackingManager

class SuggesterTracking : PeyaKoinComponent {

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, and all
     * delayed sends run on that thread.
     */
    private val handler: Handler = Handler()

    /**
     * Non-null only while a "shown" event is scheduled but not yet sent.
     */
    private var runnableShown: Runnable? = null

    fun sendSearchSuggestionsClicked(
        businessType: String,
        userInput: String,
        suggestions: List<Suggestion>,
        position: Int,
        searched: String,
    ) {
        // Example: shown is called at 0 ms and a click comes at 500 ms, so shown is sent at 500 ms
        // and the click at 1500 ms.
        runnableShown?.let {
            handler.removeCallbacks(it)
            runnableShown = null
            internalSendSearchSuggestionsShown(businessType, userInput, suggestions)
        }
        val runnableClicked = Runnable {
            internalSendSearchSuggestionsClicked(businessType, userInput, suggestions, position, searched)
        }
        handler.postDelayed(runnableClicked, DELAY_TIME_SHORT)
    }

    @Deprecated(
        message = "switch to the overloaded version of this method",
    )
    fun sendSearchSuggestionsShown(
        businessType: String,
        userInput: String,
        suggestions: List<Suggestion>,
    ) {
        sendSearchSuggestionsShown(businessType, userInput, suggestions, null)
    }

    /**
     * Example: calls at 0 ms and 1500 ms cancel the first task, and one event goes out at 3500 ms
     * with the second call's arguments.
     */
    fun sendSearchSuggestionsShown(
        businessType: String,
        userInput: String,
        suggestions: List<Suggestion>,
        flags: List<TrackingFlag>? = null,
    ) {
        runnableShown?.let { handler.removeCallbacks(it) }
        runnableShown = Runnable {
            internalSendSearchSuggestionsShown(businessType, userInput, suggestions, flags)
            // The task clears its own reference after sending, so a later click does not send the
            // same "shown" event again.
            runnableShown = null // for cleaning the reference
        }
        runnableShown?.let { handler.postDelayed(it, DELAY_TIME_LONG) }
    }

    private fun internalSendSearchSuggestionsClicked(
        businessType: String,
        userInput: String,
        suggestions: List<Suggestion>,
        position: Int,
        searched: String,
    ) {
        TrackingManager
            .getEvent("search_suggestions_clicked")
            .addProperty("businessType", businessType.orNoSet())
            .addProperty("origin", "shop_list")
            .addProperty("searchUserInput", userInput)
            .addProperty("autocompleteSuggestionQuantity", suggestions.size)
            .addProperty("position", position)
            .addProperty("searched", searched)
            .addProperty("listedInfo", suggestions.asListedInfoData())
            .send()
    }

    private fun internalSendSearchSuggestionsShown(
        businessType: String,
        userInput: String,
        suggestions: List<Suggestion>,
        backendFlags: List<TrackingFlag>? = null,
    ) {
        TrackingManager
            .getEvent("search_suggestions_shown")
            .addProperty("businessType", businessType.orNoSet())
            .addProperty("origin", "shop_list")
            .addProperty("searchUserInput", userInput)
            .addProperty("autocompleteSuggestionQuantity", suggestions.size)
            .addProperty("listedInfo", suggestions.asListedInfoData())
            .apply {
                // The property is left out when flags are null or empty, not sent as an empty
                // string.
                if (backendFlags?.isNotEmpty() == true) {
                    addProperty("backendFlags", backendFlags.backendFlags())
                }
            }
            .send()
    }

    private fun List<Suggestion>.asListedInfoData(): String {
        // Example: keywords "a" and "b" become "a|b", and an empty list gives an empty string.
        return joinToString("|") { it.keyword }
    }

    private fun List<TrackingFlag>.backendFlags(): String = joinToString("|", transform = { it.backendFlagLabel() })

    companion object {
        private const val DELAY_TIME_SHORT = 1000L
        private const val DELAY_TIME_LONG = 2000L
    }
}
