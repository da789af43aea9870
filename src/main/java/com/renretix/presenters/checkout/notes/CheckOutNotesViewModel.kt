/*
 * Row model for the notes text input. Its subtitle is read from the checkout state repository on
 * each call, so it follows the notes stored there. The tap listener, enabled flag and cell type
 * are held locally.
 */
package com.renretix.presenters.checkout.notes

import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The notes for the shop, typed in the text-input row; they are kept in the checkout state.
 */
class CheckOutNotesViewModel : CheckOutActionableBaseCellViewModel {

    /**
     * Null until setOnTapListener is called; before then onTap is a no-op.
     */
    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    /**
     * Null until setCellType is called; getCellType returns null before that.
     */
    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    /**
     * Taken from the injection component rather than the constructor, unlike the phone and time
     * rows.
     */
    private val checkoutStateRepository: CheckoutStateRepository by PeyaKoinJavaComponent.inject(CheckoutStateRepository::class.java)

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    override fun getTitle(): String = ""

    /**
     * Null notes give an empty subtitle.
     */
    override fun getSubtitle(): String = checkoutStateRepository.getNotes().orEmpty()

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
