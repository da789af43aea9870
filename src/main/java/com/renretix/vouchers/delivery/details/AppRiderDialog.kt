package com.renretix.vouchers.delivery.details

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renretix.vouchers.R

/**
 * Explains that orders with this coupon are delivered by the app's own riders.
 */
class AppRiderDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.coupon_app_rider_title)
            .setMessage(R.string.coupon_app_rider_message)
            .setPositiveButton(R.string.accept) { _, _ -> dismiss() }
            .create()
}
