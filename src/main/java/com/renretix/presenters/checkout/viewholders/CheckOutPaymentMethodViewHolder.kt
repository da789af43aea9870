package com.renretix.presenters.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.checkout.OnEditPaymentMethodListener
import com.renretix.checkout.utils.addPaymentMethod
import com.renretix.checkout.view.customviews.CheckoutPaymentMethodWidget
import com.renretix.checkout.view.customviews.PaymentMethodComponent
import com.renretix.models.models.payment.PaymentState
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper

/**
 * The large payment method row (shown when the wallet, a default method or QR payment is on): the
 * method chosen and the part of the total the wallet pays; its action asks the listener to change
 * the method.
 */
class CheckOutPaymentMethodViewHolder(
    itemView: View,
    private val paymentState: PaymentState,
    checkOutContextWrapper: CheckOutContextWrapper,
    private val editPaymentMethodListener: OnEditPaymentMethodListener
) : RecyclerView.ViewHolder(itemView) {

    private val paymentMethodComponent: PaymentMethodComponent = itemView.findViewById(R.id.checkoutPaymentMethodComponent)

    init {
        paymentMethodComponent.findViewById<CheckoutPaymentMethodWidget>(R.id.checkoutPaymentMethodWidget)
            .init { editPaymentMethodListener.onEditPaymentMethod(paymentState.selectedPaymentMethod) }
    }

    fun bind() {
        val paymentMethod = paymentState.selectedPaymentMethod
        paymentMethodComponent.bind(
            addPaymentMethod(
                paymentState,
                paymentMethod?.let { it.descriptionES ?: it.name }.orEmpty(),
                paymentMethod?.imageURL.orEmpty()
            ) { editPaymentMethodListener.onEditPaymentMethod(paymentState.selectedPaymentMethod) }
        )
    }
}
