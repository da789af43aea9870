/*
 * Shows an alert naming a shop that does not deliver to the user's address: getInstance puts the
 * shop's name into the arguments, and onCreateDialog fills it into the message.
 */
package com.renretix.vouchers.delivery.fake.channel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.models.models.shopping.Shop
import com.renretix.vouchers.R

/**
 * Warns that the shop clicked in a coupon's channel does not deliver to the user's address.
 */
class LocationWarningDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.vouchers_location_warning_title)
            .setMessage(getString(R.string.vouchers_location_warning_message, arguments?.getString(SHOP_NAME).orEmpty()))
            .setPositiveButton(R.string.vouchers_location_warning_ok) { _, _ -> dismiss() }
            .create()

    companion object {
        private const val SHOP_NAME = "SHOP_NAME"

        fun getInstance(shop: Shop?): LocationWarningDialog = LocationWarningDialog().apply {
            // A null shop stores a null name, which onCreateDialog turns into an empty string in
            // the message.
            arguments = Bundle().apply { putString(SHOP_NAME, shop?.name) }
        }
    }
}
