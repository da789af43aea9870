package com.renretix.converters.orderstatus.receipt

/**
 * Turns an order's receipt into the rows its screen shows, with the texts its wrapper gives.
 * The receipt screen's presenter (presenters.orderstatus.receipt, out of the build until its
 * receipt model is in) asks it for the ticket and footer rows.
 */
class OrderStatusReceiptConverter(val wrapper: OrderStatusReceiptWrapper)
