/*
 * Shows a non-cancelable dialog whose layout is data-bound to an OutOfDeliveryZoneViewModel
 * supplied by Koin. The view model is notified once the view is set up, and again when
 * btnEnterAnotherLocation closes the dialog through handleDismissDialog.
 */
package com.renretix.location_flows.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.renretix.baseui.deprecated.dialog.BaseDialogFragment
import com.renretix.location_flows.businesslogic.viewmodels.search.OutOfDeliveryZoneViewModel
import com.renretix.location_flows.databinding.LocationFlowDialogOutOfDeliveryZoneBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class OutOfDeliveryZoneDialog : BaseDialogFragment() {

    private lateinit var binding: LocationFlowDialogOutOfDeliveryZoneBinding
    private val viewModel: OutOfDeliveryZoneViewModel by viewModel()

    private fun handleDismissDialog() {
        viewModel.trackingDialogClose()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = LocationFlowDialogOutOfDeliveryZoneBinding.inflate(inflater)
        binding.viewModel = viewModel
        // With isCancelable false, back presses and outside touches do not dismiss it, so the user
        // closes it with the button.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transparent window background lets the layout's own shape replace the default dialog
        // frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding.btnEnterAnotherLocation.setOnClickListener { handleDismissDialog() }
        // This runs each time the view is created, so a recreated view reports the show again.
        viewModel.trackingDialogShow()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "OutOfDeliveryZoneDialog"

        fun newInstance(): OutOfDeliveryZoneDialog {
            val args = Bundle()
            val fragment = OutOfDeliveryZoneDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
