package com.renretix.vouchers.delivery.details

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.model.City

/**
 * Lists every city where the coupon is valid.
 */
class CitiesMoreInfoDialog(private val cities: List<City>) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.str_some_cities)
            .setMessage(getString(R.string.str_cities, UiUtils.getCityNamesForDialog(cities)))
            .setPositiveButton(R.string.accept) { _, _ -> dismiss() }
            .create()
}
