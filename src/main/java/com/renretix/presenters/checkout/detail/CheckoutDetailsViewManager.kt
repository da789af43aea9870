/*
 * Acts as a placeholder row model for the revamped details cell. It always reports the
 * REVAMP_DETAILS cell type, every setter and onTap ignore their input, every text getter returns
 * null, and isEnable always returns false.
 */
package com.renretix.presenters.checkout.detail

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

class CheckoutDetailsViewManager: CheckOutActionableBaseCellViewModel {
    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType = CheckOutCellViewModel.CheckOutCellType.REVAMP_DETAILS

    /**
     * Ignored, so the reported type cannot change.
     */
    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType?) {}

    override fun onTap() {}

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {}

    override fun getLogoUrl(): String? { return null}

    override fun getTitle(): String? {return null}

    override fun getSubtitle(): String? {return null}

    override fun getOptionTitle(): String? {return null}

    override fun isEnable(): Boolean = false

    override fun setEnable(enabled: Boolean) {}

}
