/*
 * Shows a QR code payment row with a fixed title taken from a string resource. A tap reports the
 * row to the listener and then checks its radio button. Only the two-argument bindView sets up the
 * title and click handler; the three-argument overload is empty.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.renretix.R
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM
import com.renretix.utils.payment.CardUtils.CardLocationType

class QRExperimentPaymentMethodVH(itemView: View, private val listener: PaymentMethodItemClickListener) :
    BasePaymentMethodVH<BasePaymentMethodListVM>(itemView) {
    override fun bindView(viewModel: BasePaymentMethodListVM?, basePaymentMethodListVM: BasePaymentMethodListVM?) {
        val title: TextView = itemView.findViewById(R.id.tvPaymentOptionTitle)
        title.text = itemView.context.getString(R.string.payment_method_qr_code)
        // Each bind replaces the click listener, so a recycled holder does not pile up handlers.
        itemView.setOnClickListener {
            listener.onQrCodeClicked(this)
            setSelected(true)
        }
    }

    /**
     * The radio button and this holder keep the selection; this holder keeps no model state.
     */
    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        // The radio button is looked up on every call; its checked state is the only visible sign
        // of selection.
        val rbSelected: RadioButton = itemView.findViewById(R.id.rbPaymentOptionSelected)
        rbSelected.isChecked = isSelected
    }

    override fun bindView(
        viewModel: BasePaymentMethodListVM?,
        basePaymentMethodListVM: BasePaymentMethodListVM?,
        cardLocationType: CardLocationType?
    ) {
    }
}
