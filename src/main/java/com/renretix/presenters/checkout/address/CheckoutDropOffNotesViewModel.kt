/*
 * Supplies the drop-off notes row of the checkout list: a title from string resources, the
 * selected address's notes as the subtitle, and an Add or Edit action label. Every getter asks the
 * repository again, so the row shows the address that is selected at the moment it is read. Taps
 * go to the listener given through setOnTapListener. The enabled flag and the cell type are stored
 * exactly as they are set.
 */
package com.renretix.presenters.checkout.address

import android.content.Context
import com.renretix.R
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

class CheckoutDropOffNotesViewModel(
    private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository
) : CheckOutActionableBaseCellViewModel {

    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    /**
     * Does nothing until setOnTapListener has stored a listener.
     */
    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    override fun getTitle(): String = context.getString(R.string.checkout_drop_off_notes_label)

    override fun getSubtitle(): String? = checkoutStateRepository.getSelectedAddress()?.notes.orEmpty()

    override fun getOptionTitle(): String {
        // Checks for null, not for empty, so notes set to an empty string still show Edit while
        // the subtitle stays blank.
        return if (checkoutStateRepository.getSelectedAddress()?.notes != null) {
            context.getString(R.string.edit)
        } else {
            context.getString(R.string.add)
        }
    }

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
