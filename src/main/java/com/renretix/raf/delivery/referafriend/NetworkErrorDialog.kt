package com.renretix.raf.delivery.referafriend

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renretix.raf.R

/**
 * Tells the user the refer-a-friend data could not be loaded; accepting closes it.
 */
class NetworkErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.raf_network_error)
            .setPositiveButton(R.string.accept) { _, _ -> dismiss() }
            .create()
}
