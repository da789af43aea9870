package com.renretix.feedback.commons

import android.content.Context
import com.renretix.baseui.extensions.getActivity
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.feedback.businesslogic.handlers.FeedbackFlowHandler

/**
 * Implementation of the FeedbackFlows interface.
 */
internal class FlowImpl(
    private val feedbackFlowHandler: FeedbackFlowHandler,
) : FeedbackFlows {

    /**
     * Starts the feedback web review flow.
     * @param context Android context.
     * @param feedbackData Data for the feedback review.
     * @param isFromDeeplink Whether the flow was opened from a deeplink.
     */
    override fun goToFeedbackWebReview(context: Context, feedbackData: HashMap<String, String>, isFromDeeplink: Boolean) {
        // The handler works with an Activity, so the given context is resolved to its activity
        // before the flow starts.
        val activity = context.getActivity()
        // The feedback data and the deeplink flag are passed on unchanged.
        feedbackFlowHandler.startReviewFlow(activity, feedbackData, isFromDeeplink)
    }
}
