package com.renretix.checkout.view.customviews.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.checkout.R
import com.renretix.checkout.databinding.CheckoutDialogSomethingWentWrongBinding

/**
 * Tells the user that the screen could not load (the service failed), with a button that closes
 * the message.
 */
class SomethingWentWrongDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CheckoutDialogSomethingWentWrongBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.accept) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
