/*
 * Row model for the contact phone. Subtitle and action label read the selected phone from the
 * checkout state repository on each call, and the title is a fixed string. The tap listener,
 * enabled flag and cell type are held locally.
 */
package com.renretix.presenters.checkout.phone

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The contact phone row: the phone chosen for this order.
 */
class CheckOutPhoneViewModel(private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository) : CheckOutActionableBaseCellViewModel {

    /**
     * Null until setOnTapListener is called; taps are ignored before then.
     */
    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    override fun getTitle(): String = context.getString(R.string.checkout_details_contact_phone_hint)

    /**
     * A null phone shows an empty subtitle.
     */
    override fun getSubtitle(): String = checkoutStateRepository.getSelectedPhoneNumber().orEmpty()

    /**
     * Null and empty both count as no phone and give the add label. A phone of only spaces counts
     * as set here, while DeliveryTypeAndPhoneValidator trims it and rejects it for a pick-up.
     */
    override fun getOptionTitle(): String = if (!checkoutStateRepository.getSelectedPhoneNumber().isNullOrEmpty()) context.getString(R.string.edit) else context.getString(R.string.add)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
