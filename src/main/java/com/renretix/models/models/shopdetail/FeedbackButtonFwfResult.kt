/*
 * Parses a feature-flag result's variation string as JSON into a list of feedback button options.
 */
package com.renretix.models.models.shopdetail

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.renretix.models.fwf.FwfResult
import kotlin.jvm.JvmStatic

class FeedbackButtonFwfResult {

    /**
     * Gson fills this field directly; if the JSON has no "options" key, reading it throws because
     * it stays uninitialized.
     */
    @SerializedName("options")
    lateinit var options: ArrayList<FeedbackButtonMessage>

    companion object {
        @JvmStatic
        fun getFeedbackButtonFwfResult(result: FwfResult?): FeedbackButtonFwfResult? {
            // A null result gives null, and any parse exception is printed to stderr and also
            // gives null.
            return result?.run {
                try {
                    Gson().fromJson(variation, FeedbackButtonFwfResult::class.java)
                } catch (e: Exception) {
                    System.err.println(e.message)
                    null
                }
            }
        }
    }
}
