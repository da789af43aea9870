/*
 * Builds a plain alert with the chat-disabled title and message and a single accept button. The
 * null listener means the button only dismisses the dialog.
 */
package com.renretix.chat.view.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.chat.R

/** Tells the user the rider chat can't be used for this order. */
class ChatDisableDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chat_disabled_title)
            .setMessage(R.string.chat_disabled_message)
            .setPositiveButton(R.string.chat_dialog_accept, null)
            .create()

    companion object {
        fun newInstance() = ChatDisableDialog()
    }
}
