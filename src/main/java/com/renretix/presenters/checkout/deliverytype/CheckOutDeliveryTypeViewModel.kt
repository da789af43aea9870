/*
 * Supplies the checkout row that shows the selected delivery type. It reads the repository on
 * every call, so the subtitle and option text follow the current selection. The listener, enabled
 * flag and cell type are kept for the table that shows the row.
 */
package com.renretix.presenters.checkout.deliverytype

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.DeliveryType
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The delivery type row: delivery or pick-up.
 */
class CheckOutDeliveryTypeViewModel(private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository) : CheckOutActionableBaseCellViewModel {

    /**
     * A tap does nothing until a listener is set.
     */
    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    /**
     * Stays null until setCellType is called.
     */
    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    override fun getTitle(): String = context.getString(R.string.checkout_delivery_type_title)

    /**
     * Covers both types and null, so a type added to the enum makes this when fail to compile
     * until handled; no selection gives an empty subtitle.
     */
    override fun getSubtitle(): String = when (checkoutStateRepository.getSelectedDeliveryType()) {
        DeliveryType.DELIVERY -> context.getString(R.string.checkout_details_delivery_type_delivery)
        DeliveryType.PICK_UP -> context.getString(R.string.checkout_details_delivery_type_pick_up)
        null -> ""
    }

    /**
     * Shows "edit" once any type is selected and "add" while none is.
     */
    override fun getOptionTitle(): String = if (checkoutStateRepository.getSelectedDeliveryType() != null) context.getString(R.string.edit) else context.getString(R.string.add)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
