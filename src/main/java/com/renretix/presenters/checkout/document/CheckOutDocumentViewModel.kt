/*
 * Supplies the checkout row for the user's identity document. Its title depends on the selected
 * country's code. The subtitle and option text come from the document stored in the checkout
 * repository. Each getter reads the repositories again on every call, so the row follows later
 * changes to the country or the document.
 */
package com.renretix.presenters.checkout.document

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The identity document row, named as the selected country names its document.
 */
class CheckOutDocumentViewModel(private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository) : CheckOutActionableBaseCellViewModel {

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

    /**
     * Five country codes each select their own title string. Any other code, including no selected
     * country (null code), falls back to the generic identifier string. The comparison is exact,
     * so a code in another case also falls back.
     */
    override fun getTitle(): String = context.getString(
        when (locationDataRepository.getSelectedCountry()?.code) {
            "ar" -> R.string.checkout_document_cell_arg
            "py" -> R.string.checkout_document_cell_par
            "uy" -> R.string.checkout_document_cell_uy
            "cl" -> R.string.checkout_document_cell_chi
            "bo" -> R.string.checkout_document_cell_bol
            else -> R.string.checkout_identifier_modal
        }
    )

    /**
     * No stored document gives an empty subtitle.
     */
    override fun getSubtitle(): String = checkoutStateRepository.getSelectedUserDocument().orEmpty()

    /**
     * Shows "add" for a null or empty document and "edit" otherwise.
     */
    override fun getOptionTitle(): String = if (checkoutStateRepository.getSelectedUserDocument().isNullOrEmpty()) context.getString(R.string.add) else context.getString(R.string.edit)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }
}
