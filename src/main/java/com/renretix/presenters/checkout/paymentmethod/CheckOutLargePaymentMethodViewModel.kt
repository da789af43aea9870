package com.renretix.presenters.checkout.paymentmethod

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The large payment method row; its view holder shows the payment method widget itself. The table
 * maker adds it without a cell type, so it carries its own.
 */
class CheckOutLargePaymentMethodViewModel : CheckOutActionableBaseCellViewModel {

    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    private var type: CheckOutCellViewModel.CheckOutCellType? = CheckOutCellViewModel.CheckOutCellType.PAYMENT_METHOD

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    override fun getTitle(): String = ""

    override fun getSubtitle(): String = ""

    override fun getOptionTitle(): String = ""

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
