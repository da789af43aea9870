/*
 * Shows a coupon's cities in an alert: getInstance stores the list in the arguments bundle, and
 * onCreateDialog reads it back and formats the names through UiUtils.
 */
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
class CitiesMoreInfoDialog : DialogFragment() {
    /**
     * Missing arguments give an empty list.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.str_some_cities)
            .setMessage(getString(R.string.str_cities, UiUtils.getCityNamesForDialog((arguments?.getSerializable(CITIES) as? List<City>).orEmpty())))
            .setPositiveButton(R.string.accept) { _, _ -> dismiss() }
            .create()

    companion object {
        private const val CITIES = "CITIES"

        fun getInstance(cities: List<City>): CitiesMoreInfoDialog = CitiesMoreInfoDialog().apply {
            // The list is copied into an ArrayList because putSerializable takes a Serializable,
            // and List itself is not one.
            arguments = Bundle().apply { putSerializable(CITIES, ArrayList(cities)) }
        }
    }
}
