package com.renretix.command

/**
 * How the payment gateway web page ended: whether it succeeded, the activity result code to
 * return, and the page URL it ended on.
 */
class PaymentGatewayNavigationEvent(val success: Boolean, val result: Int, val url: String)
