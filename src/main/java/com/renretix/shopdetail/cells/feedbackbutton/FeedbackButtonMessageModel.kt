/*
 * Holds the feedback options to show and whether this emission refreshes them.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import com.renretix.models.models.shopdetail.FeedbackButtonMessage

data class FeedbackButtonMessageModel(val list: MutableList<FeedbackButtonMessage>, val update: Boolean = false)
