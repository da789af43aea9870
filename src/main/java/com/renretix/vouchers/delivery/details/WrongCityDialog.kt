package com.renretix.vouchers.delivery.details

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renretix.vouchers.R

/**
 * Tells the user the coupon does not apply in the city of the delivery address.
 */
class WrongCityDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.coupon_wrong_city_message)
            .setPositiveButton(R.string.accept) { _, _ -> dismiss() }
            .create()
}
