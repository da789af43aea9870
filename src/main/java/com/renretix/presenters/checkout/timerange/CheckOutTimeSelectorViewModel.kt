/*
 * Row model for the delivery time. Subtitle and action label come from the selected delivery time
 * in the checkout state repository, read on each call. The title is fixed. The tap listener,
 * enabled flag and cell type are held locally.
 */
package com.renretix.presenters.checkout.timerange

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The delivery time row: as soon as possible or the scheduled time chosen.
 */
class CheckOutTimeSelectorViewModel(private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository) : CheckOutActionableBaseCellViewModel {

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

    override fun getTitle(): String = context.getString(R.string.checkout_delivery_time_title)

    /**
     * An empty subtitle results when no time is selected or the selected time's scheduleToShow is
     * null.
     */
    override fun getSubtitle(): String = checkoutStateRepository.getSelectedDeliveryTime()?.scheduleToShow.orEmpty()

    /**
     * Any selected time gives the edit label, even one with no scheduleToShow. This is the same
     * null test that DeliveryTimeValidator applies.
     */
    override fun getOptionTitle(): String = if (checkoutStateRepository.getSelectedDeliveryTime() != null) context.getString(R.string.edit) else context.getString(R.string.add)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
