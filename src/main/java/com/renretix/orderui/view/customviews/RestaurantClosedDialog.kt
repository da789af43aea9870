/*
 * Builds a non-cancelable dialog telling the user the partner has just closed and offering to
 * search for another one. It has a cancel button and a search button. The configuration is
 * assembled fluently on CustomDialogConfiguration and handed to newInstance, and build returns the
 * result of that call.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.orderui.R

class RestaurantClosedDialog() : CustomDialogFragment() {

    /**
     * Context is used only to resolve the string resources. The cancel button gets addDismissEvent
     * false and negativeDialogButtonListener, while the search button gets addDismissEvent true
     * and customDialogButtonListener.
     */
    fun build(
        context: Context,
        customDialogButtonListener: CustomDialogButtonListener,
        negativeDialogButtonListener: CustomDialogButtonListener
    ): CustomDialogFragment =
        newInstance(
            configuration = CustomDialogConfiguration()
                .setTitle(title = context.getString(R.string.partner_just_closed))
                .setMessage(message = context.getString(R.string.ask_search_another_partner))
                .setButtons(
                    buttons = mutableListOf(
                        CustomDialogButton(
                            text = context.getString(R.string.cancel),
                            dialogButtonListener = negativeDialogButtonListener,
                            addDismissEvent = false
                        ),
                        CustomDialogButton(
                            text = context.getString(R.string.search_another_partner),
                            dialogButtonListener = customDialogButtonListener,
                            addDismissEvent = true
                        )
                    )
                )
                .setCancelable(
                    cancelable = false
                )
        )
}
