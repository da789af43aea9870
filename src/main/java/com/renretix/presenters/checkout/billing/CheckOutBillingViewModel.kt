/*
 * Supplies the checkout row for billing. The subtitle and option text are built from the
 * repository's dynamic billing map on every call. A null map is read as empty. The tap listener,
 * enabled flag and cell type are just kept for the table that shows the row.
 */
package com.renretix.presenters.checkout.billing

import android.content.Context
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel
import com.renretix.presenters.checkout.CheckOutCellViewModel
import com.renretix.presenters.checkout.CheckoutTapPropertyListener

/**
 * The billing row: the first two billing details the user gave (a company's number and name when given).
 */
class CheckOutBillingViewModel(private val context: Context,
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

    override fun getTitle(): String = context.getString(R.string.checkout_billing_title)

    /**
     * If both company keys are present, they are shown as number then name: {companyNumber=20,
     * companyName=Foo} gives "20 Foo". Otherwise the first two values are joined with a space, in
     * the map's iteration order. One entry gives its value alone, and an empty map gives "".
     */
    override fun getSubtitle(): String = checkoutStateRepository.getDynamicUserBilling().orEmpty().let { billing ->
        if (billing.containsKey(COMPANY_NUMBER) && billing.containsKey(COMPANY_NAME)) {
            "${billing[COMPANY_NUMBER]} ${billing[COMPANY_NAME]}"
        } else {
            // take(2) caps the text at two values whatever the map's size.
            billing.values.take(2).joinToString(" ")
        }
    }

    /**
     * Shows "add" while the map is null or empty, and "edit" once it has any entry.
     */
    override fun getOptionTitle(): String = if (checkoutStateRepository.getDynamicUserBilling().isNullOrEmpty()) context.getString(R.string.add) else context.getString(R.string.edit)

    override fun isEnable(): Boolean = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun getCellType(): CheckOutCellViewModel.CheckOutCellType? = type

    override fun setCellType(type: CheckOutCellViewModel.CheckOutCellType) {
        this.type = type
    }

    /**
     * The keys getSubtitle looks for in the billing map.
     */
    private companion object {
        const val COMPANY_NUMBER = "companyNumber"
        const val COMPANY_NAME = "companyName"
    }
}
