package com.renretix.checkout.businesslogic.handlers

/**
 * Taps on the voucher rows of the checkout's ticket.
 */
interface TicketRowActions {
    fun onVoucherDiscountClicked()

    fun onAddVoucherClicked()
}
