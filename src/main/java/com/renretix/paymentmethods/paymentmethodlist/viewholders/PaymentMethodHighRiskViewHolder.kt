/*
 * A view holder for high-risk payment method rows whose bind and selection overrides all have
 * empty bodies. The row therefore keeps whatever its inflated layout shows and reacts to neither
 * binding nor selection.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders

import android.view.View

import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodHighRiskViewModel
import com.renretix.utils.payment.CardUtils.CardLocationType

class PaymentMethodHighRiskViewHolder(view: View) : BasePaymentMethodVH<PaymentMethodHighRiskViewModel>(view) {

    override fun bindView(viewModel: PaymentMethodHighRiskViewModel?, basePaymentMethodListVM: BasePaymentMethodListVM?) {
    }

    /**
     * The base setSelected is not called here, so none of the base selection handling runs for
     * this row.
     */
    override fun setSelected(isSelected: Boolean) {
    }

    override fun bindView(
        viewModel: PaymentMethodHighRiskViewModel?,
        basePaymentMethodListVM: BasePaymentMethodListVM?,
        cardLocationType: CardLocationType?
    ) {
    }
}
