/*
 * Shows a generic title-and-description dialog whose text comes from the injected
 * PickUpTextProvider, and runs a caller-supplied callback when its view is clicked. newInstance
 * wraps the lambda in a PickUpCashDialogInteraction before the fragment is shown, onCreate loads
 * the model, and the click handler dismisses the dialog and then calls the interaction. onDetach
 * clears the interaction, so the fragment no longer holds the callback once it is detached.
 */
package com.renretix.shoplist.view.dialog

import android.os.Bundle
import com.renretix.baseui.databinding.DialogGenericWithTitleAndDescriptionBinding
import com.renretix.baseui.dialogs.GenericDialog
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import org.koin.android.ext.android.inject

internal class PickUpDeliveryPaymentMessage : GenericDialog() {

    private val pickUpTextProvider by inject<PickUpTextProvider>()

    private var interaction: PickUpCashDialogInteraction? = null

    companion object {
        fun newInstance(
            onContinue: () -> Unit
        ) = PickUpDeliveryPaymentMessage().apply {
            this.addPickUpCashDialogInteraction(PickUpCashDialogInteraction { onContinue() })
        }
    }

    fun addPickUpCashDialogInteraction(interaction: PickUpCashDialogInteraction) {
        this.interaction = interaction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setModel(pickUpTextProvider.getDeliveryPaymentMessage())
    }

    override fun onDetach() {
        super.onDetach()
        interaction = null
    }

    override fun onViewCreated(viewDataBinding: DialogGenericWithTitleAndDescriptionBinding) {
        super.onViewCreated(viewDataBinding)
        // The dialog is dismissed before the callback runs; the safe call skips the callback when
        // the interaction is null, for example after onDetach.
        viewDataBinding.setOnClick {
            dismiss()
            interaction?.onContinue()
        }
    }


    fun interface PickUpCashDialogInteraction {
        fun onContinue()
    }
}
