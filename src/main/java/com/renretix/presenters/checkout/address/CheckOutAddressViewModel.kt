/*
 * Supplies the checkout row for the delivery address, or the shop's address when
 * setShopModel(true) is used for pick-up. The title, subtitle and option text all branch on
 * shopModel. They read the repository's current selection on every call and are never cached. The
 * row's tap goes to whichever listener was set last.
 */
package com.renretix.presenters.checkout.address

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The delivery address row, or (as a shop model) the row with the shop's address for a pick-up. Its texts read the
 * repository on every call, so they follow the current selection.
 */
class CheckOutAddressViewModel(private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository) : CheckOutActionableBaseCellViewModel {

    /**
     * Null until setOnTapListener is called; a tap does nothing while it is null.
     */
    private var listener: CheckoutTapPropertyListener? = null

    private var enable = false

    /**
     * Stays null until setCellType is called, so getCellType can return null.
     */
    private var type: CheckOutCellViewModel.CheckOutCellType? = null

    /**
     * False by default, so a row that is never switched shows the delivery address.
     */
    private var shopModel = false

    override fun onTap() {
        this.listener?.onPropertyTap()
    }

    override fun setOnTapListener(listener: CheckoutTapPropertyListener?) {
        this.listener = listener
    }

    override fun getLogoUrl(): String = ""

    /**
     * Picks the pick-up title for a shop model and the shipping title otherwise.
     */
    override fun getTitle(): String = context.getString(if (shopModel) R.string.retirement_address else R.string.shipping_address)

    /**
     * Shows the selected shop's address or the selected delivery address as text; either one
     * missing gives an empty subtitle.
     */
    override fun getSubtitle(): String = if (shopModel) checkoutStateRepository.getSelectedShop()?.shopAddress?.toString().orEmpty() else checkoutStateRepository.getSelectedAddress()?.toString().orEmpty()

    /**
     * A shop model shows no option text. Otherwise it shows "edit" once an address is selected and
     * "add" while none is.
     */
    override fun getOptionTitle(): String = if (shopModel) "" else if (checkoutStateRepository.getSelectedAddress() != null) context.getString(R.string.edit) else context.getString(R.string.add)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }

    fun setShopModel(shopModel: Boolean) {
        this.shopModel = shopModel
    }
}
