/*
 * Row model for the payment method. Logo, subtitle and action label are read from the injected
 * PaymentState's selected method on every call, so they follow changes to the selection without
 * the row being rebuilt. The title is a fixed string. The tap listener, enabled flag and cell type
 * are held locally.
 */
package com.renretix.presenters.checkout.paymentmethod

import android.content.Context
import com.renretix.R
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.models.payment.PaymentState
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The payment method row: the method chosen for this order and its logo.
 */
class CheckOutPaymentMethodViewModel : CheckOutActionableBaseCellViewModel {

    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    /**
     * Both dependencies come from the injection component, not the constructor.
     */
    private val context: Context by PeyaKoinJavaComponent.inject(Context::class.java)

    private val paymentState: PaymentState by PeyaKoinJavaComponent.inject(PaymentState::class.java)

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    /**
     * An empty string results when no method is selected or the selected method has no image URL.
     */
    override fun getLogoUrl(): String = paymentState.selectedPaymentMethod?.imageURL.orEmpty()

    override fun getTitle(): String = context.getString(R.string.checkout_payment_method_title)

    /**
     * Prefers descriptionES and falls back to name when descriptionES is null. For example, a
     * method with descriptionES null and a name set shows its name; no selected method gives an
     * empty subtitle.
     */
    override fun getSubtitle(): String = paymentState.selectedPaymentMethod?.let { it.descriptionES ?: it.name }.orEmpty()

    /**
     * Edit label once any method is selected, add label otherwise.
     */
    override fun getOptionTitle(): String = if (paymentState.selectedPaymentMethod != null) context.getString(R.string.edit) else context.getString(R.string.add)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
