/*
 * Shows the feedback success toast, and does nothing when the fragment has no context because it
 * is not attached.
 */
package com.renretix.shopdetail

import com.renretix.R
import com.renretix.baseui.components.views.toast.ToastBuilder

class FeedbackSuccessAction(private val fragment: MenuFragment) : () -> Unit {
    override fun invoke() {
        fragment.context?.let {
            ToastBuilder()
                .show(it, it.resources.getString(R.string.feedback_button_success))
        }
    }
}
