/*
 * Shows a bottom sheet with the app's bottom sheet theme and a fixed CVV layout, and its only
 * behaviour is closing itself when the continue button is tapped. Instances come from newInstance,
 * which stores the given bundle as the fragment arguments, and the button is looked up only after
 * inflation, in onViewCreated.
 */
package com.renretix.fintech_checkout.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.fintech_checkout.R

class CvvBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()) = CvvBottomSheetDialog().apply {
            arguments = bundle
        }
    }

    //region - Lifecycle
    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cvv_bottom_sheet_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<PeyaButton>(R.id.bt_continue).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
