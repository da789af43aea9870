/*
 * Wraps the fetched feedback button result for the section renderer.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import com.renretix.models.models.shopdetail.FeedbackButtonFwfResult

class FeedbackButtonSectionUIModel(val feedbackButtonFwfResult: FeedbackButtonFwfResult)
