package com.renretix.listadapters.orderstatus.receipt.viewmodels

/**
 * A totals line of a receipt as its row shows it: the title, the amount, and typeView, the row's
 * style (0 amount, 1 discount, 2 total, 3 shipping, 4 other charge, 5 plus discount).
 */
data class ReceiptTicketViewModel(val title: String, val amount: Double, val typeView: Int)
