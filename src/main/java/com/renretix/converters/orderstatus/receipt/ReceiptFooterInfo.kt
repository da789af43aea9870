package com.renretix.converters.orderstatus.receipt

/**
 * The foot of an order's receipt: how it was paid, where it went, the total paid and the cash
 * back it earned.
 */
data class ReceiptFooterInfo(val paymentMethod: String, val address: String, val total: Double, val cashBack: Double)
