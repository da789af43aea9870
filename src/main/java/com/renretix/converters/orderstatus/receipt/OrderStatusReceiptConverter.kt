package com.renretix.converters.orderstatus.receipt

import com.renretix.listadapters.orderstatus.receipt.viewmodels.ReceiptTicketViewModel
import com.renretix.models.models.orderstatus.OrderStatusReceipt

/**
 * Turns an order's receipt into the rows its screen shows: the totals lines as ticket rows, and
 * the footer (payment, address, total and cash back).
 */
class OrderStatusReceiptConverter(val wrapper: OrderStatusReceiptWrapper) {

    fun getReceiptTickets(totalDetails: List<OrderStatusReceipt.TotalDetail>): List<ReceiptTicketViewModel> =
        totalDetails.map { ReceiptTicketViewModel(it.description, it.amount, it.type) }

    fun getFooterInfo(receipt: OrderStatusReceipt): ReceiptFooterInfo =
        ReceiptFooterInfo(receipt.paymentMethod.orEmpty(), receipt.address.orEmpty(), receipt.total, receipt.cashBack)
}
