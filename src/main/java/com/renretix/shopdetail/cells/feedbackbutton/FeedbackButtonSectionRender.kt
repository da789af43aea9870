/*
 * Renders the feedback button section as a list row. It inflates the section layout, and a tap
 * hands the section's options to a click callback set from outside. A tracking callback runs on
 * each bind.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import android.view.View
import android.view.ViewGroup
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.Session
import com.renretix.models.models.shopdetail.FeedbackButtonMessage

class FeedbackButtonSectionRender(val session: Session) : ViewRenderer<FeedbackButtonSectionUIModel, View>(
    FeedbackButtonSectionUIModel::class) {

    /**
     * Both callbacks stay null until their setters are called, and while null, binding and tapping
     * do nothing for them.
     */
    private var notifyTracking: (() -> Unit)? = null
    private var onClickFeedbackButton: ((ArrayList<FeedbackButtonMessage>) -> Unit)? = null

    override fun create(parent: ViewGroup): View = inflate(R.layout.feedback_button_section, parent)

    fun setNotifyTracking(notifyTracking: () -> Unit) {
        this.notifyTracking = notifyTracking
    }

    fun setOnClickFeedbackButton(onClickFeedbackButton: (ArrayList<FeedbackButtonMessage>) -> Unit) {
        this.onClickFeedbackButton = onClickFeedbackButton
    }

    override fun bind(view: View, model: FeedbackButtonSectionUIModel, position: Int) {
        view.setOnClickListener {
            // The options are read from the bound model when the tap happens, not when the row is
            // bound.
            onClickFeedbackButton?.invoke(model.feedbackButtonFwfResult.options)
        }

        // This runs on every bind, so rebinding the same row fires it again.
        notifyTracking?.invoke()
    }
}
