/*
 * Gates the opening of the feedback web screen. startReviewFlow continues only when the user hash
 * is non-empty. openReviewForm then starts FeedbackWebActivity for a result, but only if the open
 * flag is not set yet. It sets the flag before launching. Only an outside call to
 * setIsReviewWebOpen(false) clears it, so repeated starts while the screen is open do nothing.
 */
package com.renretix.feedback.businesslogic.handlers

import android.app.Activity
import com.renretix.commons.properties.UserProperties
import com.renretix.feedback.view.activities.FeedbackWebActivity

class FeedbackFlowHandler(private val userProperties: UserProperties) {

  private var isReviewWebOpen  = false
  private var shouldNavigateToReview  = false

  fun isReviewWebOpen(): Boolean = isReviewWebOpen

  fun setIsReviewWebOpen(isOpen: Boolean) {
    isReviewWebOpen = isOpen
  }

  fun setShouldNavigateToReview(shouldNavigate: Boolean) {
    shouldNavigateToReview = shouldNavigate
  }

  private fun openReviewForm(sourceActivity: Activity?, feedbackData: HashMap<String, String>, isFromDeeplink: Boolean) {
    // The check and the set happen together here, so the flag is raised before the activity
    // starts.
    if (!isReviewWebOpen()) {
      setIsReviewWebOpen(true)
      sourceActivity?.startActivityForResult(FeedbackWebActivity.getIntent(sourceActivity, feedbackData, isFromDeeplink), 203)
    }
  }

  fun startReviewFlow(sourceActivity: Activity, feedbackData: HashMap<String, String>, isFromDeeplink: Boolean) {
    val userToken = userProperties.userHash()
    if (!userToken.isNullOrEmpty()) {
      openReviewForm(sourceActivity, feedbackData, isFromDeeplink)
    }
  }
}
