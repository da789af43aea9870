/*
 * Debounces text changes before asking the repository for suggestions. Each call cancels any
 * pending lookup and schedules a new one 500 ms later, so only the last text typed within that
 * window is queried. Both onTextChanged versions share one runnable and handler, so a call to
 * either cancels the other's pending lookup. From the returned groups, only the items of the group
 * typed "popular" reach the callback.
 */
package com.renretix.suggester.view.wrapper

import android.os.Handler
import com.renretix.suggester.services.dtos.Suggestion
import com.renretix.suggester.services.dtos.TrackingFlag
import com.renretix.suggester.services.repositories.SuggesterRepository

class SuggesterWrapper(
    internal val suggesterRepository: SuggesterRepository
) {
    private var runnable: Runnable? = null
    /**
     * Bound to the looper of the thread that creates the wrapper, which is also where the delayed
     * lookup starts.
     */
    private val handler = Handler()

    @Deprecated("switch to the overloaded version of this method")
    fun onTextChanged(
        text: String,
        businessType: String,
        onLoadSuggestions: (text: String, list: List<Suggestion>) -> Unit
    ) {
        runnable?.also { handler.removeCallbacks(it) }
        runnable = Runnable {
            suggesterRepository.getSuggestions(businessType, text) { list ->
                list?.also {
                    val suggestions =
                        list.find { it.suggestionType == SUGGESTION_TYPE_POPULAR }?.items.orEmpty()
                    onLoadSuggestions(text, suggestions)
                }
            }
        }
        runnable?.let { handler.postDelayed(it, DELAY_TIME) }
    }

    fun onTextChanged(
        text: String,
        businessType: String,
        onLoadSuggestions: (text: String, list: List<Suggestion>, flags:List<TrackingFlag>) -> Unit
    ) {
        runnable?.also { handler.removeCallbacks(it) }
        runnable = Runnable {
            suggesterRepository.getSuggestions(businessType, text) {list, flags ->
                list?.also {
                    val suggestions =
                        list.find { it.suggestionType == SUGGESTION_TYPE_POPULAR }?.items.orEmpty()
                    onLoadSuggestions(text, suggestions, flags)
                }
            }
        }
        runnable?.let { handler.postDelayed(it, DELAY_TIME) }
    }


    companion object {
        private const val DELAY_TIME = 500L
        private const val SUGGESTION_TYPE_POPULAR = "popular"
    }


}
