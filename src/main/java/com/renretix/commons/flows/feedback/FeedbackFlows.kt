/*
 * Contract for opening the web feedback review; isFromDeeplink defaults to false.
 */
package com.renretix.commons.flows.feedback

import android.content.Context

interface FeedbackFlows {
    fun goToFeedbackWebReview(context: Context, feedbackData: HashMap<String, String>, isFromDeeplink : Boolean = false)
}
