/*
 * Shows a dialog with the app_init_clear_data message and one accept button, and forwards the tap
 * to a DialogClick listener. create stores the listener, sends a modal_loaded tracking event with
 * modalType error_401, builds a horizontal, non-cancelable CustomDialogFragment and shows it. The
 * listener field is read only when the button is clicked, so each create call replaces the
 * receiver of later taps.
 */
package com.renretix.access

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.renretix.R
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.extensions.pairOf

class ExpiredDataDialogManager(private val context: Context, private val trackingManager: TrackingManager) {

    /**
     * Holds only the most recently created fragment; each create call overwrites it.
     */
    private var dialogFragment: CustomDialogFragment? = null
    private var listener: DialogClick? = null

    private fun getButtons(): List<CustomDialogButton> {
        val buttons = mutableListOf<CustomDialogButton>()
        buttons.add(
            CustomDialogButton(
                context.getString(R.string.dialog_accept),
                object : CustomDialogButtonListener {
                    override fun onDialogButtonClick() {
                        // Read at click time, so the listener from the latest create call receives
                        // the tap.
                        listener?.onExpiredDataAcceptDialog()
                    }
                }
            )
        )

        return buttons
    }

    fun create(fm: FragmentManager, listener: DialogClick) {
        this.listener = listener
        // Sent before the dialog is built, so the event is logged even if showing fails.
        TrackingManager.createEvent("modal_loaded").addProperties(pairOf(
                "modalType", "error_401"
        )).send()
        dialogFragment = CustomDialogFragment.newInstance(CustomDialogConfiguration()
                .setMessage(context.getString(R.string.app_init_clear_data))
                .setOrientation(CustomDialogButtonOrientation.HORIZONTAL)
                .setButtons(getButtons())
                .setCancelable(false))
        // The class name is the fragment tag, so the dialog can be looked up by that name in the
        // FragmentManager.
        dialogFragment?.let { it.show(fm, ExpiredDataDialogManager::class.java.name) }
    }

    interface DialogClick {
        fun onExpiredDataAcceptDialog()
    }
}
