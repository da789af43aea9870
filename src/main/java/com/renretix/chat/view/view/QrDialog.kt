package com.renretix.chat.view.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.chat.R

/** Shown instead of the QR scanner when paying the rider by QR is not available. */
class QrDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chat_qr_unavailable_title)
            .setMessage(R.string.chat_qr_unavailable_message)
            .setPositiveButton(R.string.chat_dialog_accept, null)
            .create()

    companion object {
        fun newInstance() = QrDialog()
    }
}
