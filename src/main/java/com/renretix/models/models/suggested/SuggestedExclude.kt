/*
 * Parses the variation string of an FwfResult as JSON into a list of Long ids to exclude.
 */
package com.renretix.models.models.suggested

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.renretix.models.fwf.FwfResult

class SuggestedExclude {
    /**
     * Starts empty, so JSON without an exclude key still yields a list.
     */
    var exclude: List<Long> = ArrayList()

    companion object {
        @JvmStatic
        fun getBanner(result: FwfResult): SuggestedExclude? {
            var suggestedExclude: SuggestedExclude? = null
            try {
                suggestedExclude = GsonInstrumentation.fromJson(
                    Gson(),
                    result.variation,
                    SuggestedExclude::class.java
                )
            } catch (e: Exception) {
                // Any exception, such as malformed JSON, is only printed, leaving the result null.
                System.err.println(e.message)
            }

            return suggestedExclude
        }
    }
}
