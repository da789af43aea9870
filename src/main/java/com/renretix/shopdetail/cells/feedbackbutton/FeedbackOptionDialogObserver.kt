/*
 * Observes a Boolean and applies it as the enabled state of the buttonAccept button found inside
 * the given view.
 */
package com.renretix.shopdetail.cells.feedbackbutton

import android.view.View
import androidx.lifecycle.Observer
import com.renretix.baseui.views.PeyaButton
import com.renretix.checkout.R

internal class FeedbackOptionDialogObserver(private val view: View) : Observer<Boolean> {
    override fun onChanged(booleanValue: Boolean) {
        view.findViewById<PeyaButton>(R.id.buttonAccept).isEnabled = booleanValue
    }
}
