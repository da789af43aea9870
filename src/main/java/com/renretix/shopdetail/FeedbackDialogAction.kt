/*
 * Opens the feedback option dialog with the given messages through the fragment's manager, passing
 * a callback that toasts success.
 */
package com.renretix.shopdetail

import com.renretix.models.models.shopdetail.FeedbackButtonMessage
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackOptionDialog

class FeedbackDialogAction(private val fragment: MenuFragment) : (ArrayList<FeedbackButtonMessage>) -> Unit {
    override fun invoke(dialog: ArrayList<FeedbackButtonMessage>) {
        FeedbackOptionDialog.showDialog(
            fragment.fragmentManager,
            dialog,
            FeedbackSuccessAction(fragment)
        )
    }
}
