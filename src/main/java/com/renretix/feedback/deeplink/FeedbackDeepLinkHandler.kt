/*
 * Turns a feedback deeplink into the web review flow. The three annotations register the same path
 * for app, host-less and web links.
 */
package com.renretix.feedback.deeplink

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import org.koin.core.inject

@AppDeepLink("/feedback")
@NoHostDeepLink("//feedback")
@WebDeepLink("/feedback")
internal class FeedbackDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {

    /**
     * Resolved lazily from Koin on first use, so the container must already bind FeedbackFlows
     * when a link is handled.
     */
    private val feedbackFlows: FeedbackFlows by inject()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        if (userIsLogged()) {
            feedbackFlows.goToFeedbackWebReview(source, queryParams as HashMap<String, String>, true)
        } else {
            // Without a logged user nothing opens, and a null callback means nothing happens at
            // all.
            failedEvaluation?.invoke()
        }
    }
}
